package com.app.meiyuan.bean;

public class AudioUploadResult {
}
