package com.app.meiyuan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void audioAndDownloadDirectoriesLieUnderTheAppFolder() {
        assertTrue(FileUtils.getAudioPath().endsWith("/meiyuan/audio/"));
        assertTrue(FileUtils.getDownloadDir("12").endsWith("/meiyuan/download/12/"));
        assertTrue(new File(FileUtils.getAudioPath()).isDirectory());
    }

    @Test
    public void textWrittenToACacheFileIsReadBack() {
        File file = FileUtils.createFileIfNotExists(FileUtils.getPath() + "cache.txt");
        FileUtils.writeToFile(file, false, "{\"keywords\":[\"素描\"]}");
        assertEquals("{\"keywords\":[\"素描\"]}", FileUtils.readTxtFile(file.getAbsolutePath()));
        FileUtils.deleteFile(file.getAbsolutePath());
        assertEquals("", FileUtils.readTxtFile(file.getAbsolutePath()));
    }
}
