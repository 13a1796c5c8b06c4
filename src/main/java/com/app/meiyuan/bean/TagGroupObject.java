package com.app.meiyuan.bean;

import java.io.Serializable;

public class TagGroupObject implements Serializable {
}
