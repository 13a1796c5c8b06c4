/*
 * Keeps one process-wide CorrectCatalogObject and writes or reads it as pretty-printed JSON in
 * catalog.json under the app's external files directory. Callers use getInstance, then either
 * setObject and flush to save, or loadFromCache to restore.
 */
package com.app.meiyuan.tag;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.util.FileUtils;

import java.io.File;

public class CorrectCatalog {

    private static CorrectCatalog catalog;

    CorrectCatalogObject object;

    public static CorrectCatalog getInstance() {
        if (catalog == null) catalog = new CorrectCatalog();
        return catalog;
    }

    private CorrectCatalog() {
    }

    public CorrectCatalogObject getObject() {
        return object;
    }

    public void setObject(CorrectCatalogObject object) {
        this.object = object;
    }


    public void flush() {
        FileUtils.writeStringToFile(getcacheFile2(), JSON.toJSONString(object, true));
    }


    /**
     * A parse exception is swallowed. On that, or on a null result, it returns false and leaves
     * the held object unchanged; otherwise it replaces that object.
     */
    public boolean loadFromCache() {
        String str = FileUtils.readTxtFile(getcacheFile2().getAbsolutePath());
        CorrectCatalogObject ret = null;
        try {
            ret = JSONObject.parseObject(str, CorrectCatalogObject.class);
        } catch (Exception e) {
        }
        if (ret == null) {
            return false;
        }
        this.object = ret;
        return true;
    }
    private File getcacheFile2() {
        File exDir = BaseApplication.getInstance().getExternalFilesDir(null);
        return new File(exDir, "catalog.json");
    }
}
