/*
 * Holds one process-wide CatalogObject and keeps it as pretty-printed JSON in catalog.json under
 * the app's external files directory. Callers get the instance from getInstance. To save, they
 * call setObject and then flush; to restore, they call loadFromCache. clearCache drops only the
 * in-memory copy and leaves the file on disk.
 */
package com.app.meiyuan.tag;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CatalogObject;
import com.app.meiyuan.util.FileUtils;

import java.io.File;

public class Catalog {

    private static Catalog catalog;

    CatalogObject object;

    public static Catalog getInstance() {
        if (catalog == null) catalog = new Catalog();
        return catalog;
    }

    private Catalog() {
    }

    public CatalogObject getObject() {
        return object;
    }

    public void setObject(CatalogObject object) {
        this.object = object;
    }


    public void flush() {
        FileUtils.writeStringToFile(getCacheFile(), JSON.toJSONString(object, true));
    }


    /**
     * A parse exception is swallowed. On that, or on a null parse result, it returns false and
     * keeps the current object.
     */
    public boolean loadFromCache() {
        String str = FileUtils.readTxtFile(getCacheFile().getAbsolutePath());
        CatalogObject ret = null;
        try {
            ret = JSONObject.parseObject(str, CatalogObject.class);
        } catch (Exception e) {
        }
        if (ret == null) {
            return false;
        }
        this.object = ret;
        return true;
    }

    private File getCacheFile() {
        File exDir = BaseApplication.getInstance().getExternalFilesDir(null);
        return new File(exDir, "catalog.json");
    }

    public void clearCache() {
        object = null;
    }

}
