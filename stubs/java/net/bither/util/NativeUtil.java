// Stand-in for the bither image compression library (not served): only what the app calls.
// Compresses with Bitmap.compress as JPEG into the given file.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    public static void compressBitmap(Bitmap bitmap, int quality, String fileName, boolean optimize) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Decodes the file and writes it again at the given quality; an unreadable file is left alone. */
    public static void compressFile(File file, int quality, String fileName, boolean optimize) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            compressBitmap(bitmap, quality, fileName, optimize);
            bitmap.recycle();
        }
    }
}
