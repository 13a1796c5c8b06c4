package com.app.meiyuan.multi_image_selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.app.meiyuan.image.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图页：可拍照时先让用户选“拍照”或“从相册选择”，再交给系统相机或系统相册；选中的图片复制到缓存目录，
 * 连同调用方给的已选图片（origin）一起，最多 max_select_count 张，以 "select_result" 返回
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 101;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private int maxCount;
    private boolean multi;
    private ArrayList<String> selected;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        multi = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_MODE, MultiImageSelector.MODE_MULTI) == MultiImageSelector.MODE_MULTI;
        ArrayList<String> origin = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST);
        selected = multi && origin != null ? new ArrayList<>(origin) : new ArrayList<String>();
        if (savedInstanceState != null) {
            String camera = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = camera == null ? null : new File(camera);
            return;
        }
        if (intent.getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true)) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                openCamera();
                            } else {
                                openGallery();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .show();
        } else {
            openGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void openCamera() {
        cameraFile = ImageUtil.createTmpImageFilePath(this);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "com.app.meiyuan.fileProvider", cameraFile)
                : Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi && maxCount - selected.size() > 1);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            add(cameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addUri(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addUri(data.getData());
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    private void addUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            add(uri.getPath());
            return;
        }
        File file = ImageUtil.createTmpImageFilePath(this);
        file = new File(file.getParentFile(), selected.size() + "_" + file.getName());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while (in != null && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            add(file.getAbsolutePath());
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void add(String path) {
        if (!multi) {
            selected.clear();
        }
        if (selected.size() < maxCount && !selected.contains(path)) {
            selected.add(path);
        }
    }
}
