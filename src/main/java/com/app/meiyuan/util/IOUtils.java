package com.app.meiyuan.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略 null 和关闭时的异常
 */
public class IOUtils {

    public static boolean close(Closeable io) {
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
