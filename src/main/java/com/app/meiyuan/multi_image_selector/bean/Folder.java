/*
 * Plain data holder for one image folder: its name, path, cover image, image list and count, with
 * equality decided by the path alone.
 */
package com.app.meiyuan.multi_image_selector.bean;

import android.text.TextUtils;

import java.util.List;

public class Folder {
    public String name; //当前文件夹的名字
    public String path; //当前文件夹的路径
    public Image cover; //第一张图片
    public List<Image> images; //当前文件夹下的所有图片集合
    public int size; // 文件夹中的 图片数

    @Override
    public boolean equals(Object o) {
        // A non-Folder argument fails the cast; the exception is printed and comparison falls back
        // to identity. TextUtils.equals treats two null paths as equal.
        try {
            Folder other = (Folder) o;
            //自定义 equals 方法,文件夹数据 以path 保持唯一性
            return TextUtils.equals(other.path,path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
