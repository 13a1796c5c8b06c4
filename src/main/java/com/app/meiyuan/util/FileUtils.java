package com.app.meiyuan.util;

import com.app.meiyuan.audio.RecordButton;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.config.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * 本地文件：缓存目录、文本读写、录音合并、下载视频的加密
 */
public class FileUtils {

    /** AMR 文件头 "#!AMR\n"，合并时只保留第一个文件的 */
    private static final int AMR_HEADER_LENGTH = 6;
    /** 付费视频只打乱开头这些字节，播放器即无法打开 */
    private static final int ENCRYPT_LENGTH = 1024;
    /** 加密后的视频旁边放一个同名 .enc 标记文件，避免重复加密或解密 */
    private static final String ENCRYPT_MARK = ".enc";

    /** 临时图片目录（设置中“清除缓存”清空） */
    public static String getPath() {
        return mkdirs(Constants.BASE_PATH + "images/");
    }

    /** 录音与语音缓存目录，文件名直接拼在后面 */
    public static String getAudioPath() {
        return mkdirs(Constants.BASE_PATH + "audio/");
    }

    /** 某课程下载视频的目录，文件名直接拼在后面 */
    public static String getDownloadDir(String lessonid) {
        return mkdirs(Constants.BASE_PATH + "download/" + lessonid + "/");
    }

    private static String mkdirs(String dir) {
        new File(dir).mkdirs();
        return dir;
    }

    public static File createFileIfNotExists(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** 读出整个文本文件（UTF-8），文件不存在或读失败时返回空串 */
    public static String readTxtFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean writeToFile(File file, boolean append, String content) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeStringToFile(File file, String content) {
        return writeToFile(file, false, content);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** 删除文件或整个目录 */
    public static void deleteListRecord(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteListRecord(child);
                }
            }
        }
        file.delete();
    }

    /** 删除这些路径的文件，并清空列表 */
    public static void deleteListRecord(List<String> paths) {
        for (String path : paths) {
            new File(path).delete();
        }
        paths.clear();
    }

    /** 把几段 AMR 录音按顺序接成一个新文件（放在录音目录），完成后回调 */
    public static void mergeAllAmrFiles(List<String> paths, RecordButton.RecordMergeListener listener) {
        File merged = new File(getAudioPath(), System.currentTimeMillis() + ".amr");
        try (FileOutputStream out = new FileOutputStream(merged)) {
            byte[] buf = new byte[4096];
            for (int i = 0; i < paths.size(); i++) {
                try (InputStream in = new FileInputStream(paths.get(i))) {
                    if (i > 0) {
                        in.skip(AMR_HEADER_LENGTH);
                    }
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.recordMergeEnd(merged);
        }
    }

    /** 加密已下载的付费视频（已加密的不再处理） */
    public static boolean encrypt(long id, String path) {
        File mark = new File(path + ENCRYPT_MARK);
        if (mark.exists()) {
            return true;
        }
        if (!xorHead(id, path)) {
            return false;
        }
        try {
            return mark.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 解密视频以便播放（未加密的直接返回 true） */
    public static boolean decrypt(VideoInfo info) {
        File mark = new File(info.getPath() + ENCRYPT_MARK);
        if (!mark.exists()) {
            return new File(info.getPath()).exists();
        }
        return xorHead(info.getId(), info.getPath()) && mark.delete();
    }

    private static boolean xorHead(long id, String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            byte[] head = new byte[(int) Math.min(ENCRYPT_LENGTH, file.length())];
            file.readFully(head);
            for (int i = 0; i < head.length; i++) {
                head[i] ^= (byte) ((id >>> (8 * (i % 8))) ^ (0x5A + i));
            }
            file.seek(0);
            file.write(head);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
