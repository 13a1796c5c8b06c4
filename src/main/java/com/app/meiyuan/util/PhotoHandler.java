/*
 * Keeps a host-owned list of image file paths for an Activity or support Fragment that implements
 * SupportPhotos. Menus offer camera, gallery or delete, and the camera, gallery and crop screens
 * are started for a result. processActivityResult passes each returned image through ImageUtil
 * into a new file and appends that file's path to getPhotos(), so the host has to forward its
 * activity results there. The image being shot or cropped travels through ImageUtil's shared
 * last-photo file, which is set before the camera or crop screen starts and read when its result
 * arrives. At most one menu dialog is held at a time.
 */
package com.app.meiyuan.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.util.List;

public class PhotoHandler {

    /**
     * These are the request codes for the gallery picker, the camera and the crop screen.
     * processActivityResult switches on them, so the host must pass those results on unchanged.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    public static final int CAPTRUER_RESULTCODE = 112;
    public static final int CUTTING_RESULTCODE = 113;
    /**
     * Item order matters: onCaptureImageDialogClick maps index 0 to the camera and 1 to the
     * gallery, and the last item reaches no case.
     */
    private static String[] sCaptureMenuList = new String[]{"拍照", "从相册选择", "取消"};
    private static String[] sDeleteMenuList = new String[]{"删除", "取消"};
    AlertDialog dialog = null;
    /**
     * The host serves as the owner of the path list and, through instanceof checks, as the
     * Activity or Fragment that starts the other screens.
     */
    SupportPhotos context = null;

    public interface SupportPhotos {
        List<String> getPhotos();
        boolean refreshPhotos();
    }


    public PhotoHandler(SupportPhotos context) {
        this.context = context;
    }

    /**
     * Throws RuntimeException when the host is neither type. For a Fragment the result is its
     * Activity, which is null once the Fragment is detached.
     */
    private Context getContext() {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof Fragment) {
            return ((Fragment) context).getActivity();
        }
        throw new RuntimeException("context must be an Activity or a Fragment");
    }

    /**
     * Does nothing when the host returns a null list.
     */
    public void add(String photo) {
        if (context.getPhotos() != null) {
            context.getPhotos().add(photo);
        }
    }

    public void deletePhotoAt(int position) {
        List<String> photos = context.getPhotos();

        // An index at or past the end returns and leaves the list and the files unchanged.
        if (position >= photos.size()) {
            String.format("photos index(%d) is large than photo index(%d)", position, photos.size());
            return;
        }

        String photo = photos.get(position);
        File file = new File(photo);
        // The file on disk is removed before its entry. The boolean from delete is ignored, so the
        // entry is dropped either way.
        file.delete();

        photos.remove(position);

    }

    /**
     * Deletes every listed file from disk, then empties the host's list itself.
     */
    public void deletePhotoAll() {
        for (String photo : context.getPhotos()) {
            File file = new File(photo);
            file.delete();
        }
        context.getPhotos().clear();
    }

    /**
     * Opens a chooser for any openable image, and the reply comes back under
     * FILECHOOSER_RESULTCODE. A host of neither type starts nothing.
     */
    public void gotoPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(Intent.createChooser(intent,
                    "选择文件"), FILECHOOSER_RESULTCODE);
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            fragment.startActivityForResult(Intent.createChooser(intent,
                    "选择文件"), FILECHOOSER_RESULTCODE);
        }
    }

    // 拍照
    public void gotoCapture() {
        // The new temp file becomes ImageUtil's last photo file, which the capture and crop
        // branches of processActivityResult read back later.
        File photo = ImageUtil.createTmpImageFilePath(getContext());
        ImageUtil.setLastPhotoFile(photo);
        Uri cameraImageUri;

        // From API 24 the camera app gets a content URI through the FileProvider authority,
        // because that level rejects file URIs passed to other apps. Older versions get a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(getContext(), "com.app.meiyuan.fileProvider", ImageUtil.lastPhotoFile());
        } else {
            cameraImageUri = Uri.fromFile(ImageUtil.lastPhotoFile());
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, CAPTRUER_RESULTCODE);
        } else if (context instanceof Fragment) {
            ((Fragment) context).startActivityForResult(intent, CAPTRUER_RESULTCODE);
        }
    }

    public void processActivityResult(int requestCode, int resultCode, Intent intent) {
        processActivityResult(requestCode, resultCode, intent, false);
    }

    // 处理拍照或者是图片选择的应答
    public void processActivityResult(int requestCode, int resultCode, Intent intent, boolean needCrop) {
        // Cancelled or failed results are dropped, so nothing is added.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File photo = null;
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: // 图库的返回信息
                if (intent == null) {
                    return;
                }
                Uri uri = intent.getData();
                if (uri == null) {
                    return; // 没有选择任何图片
                }
                // Without crop, the picked image goes through compressImageUri into a fresh temp
                // file, and that file's path is appended.
                if(!needCrop){
                    photo = ImageUtil.createTmpImageFilePath(getContext());
                    ImageUtil.compressImageUri(getContext(), uri, photo);
                    this.context.getPhotos().add(photo.getAbsolutePath());
                }else{
                    // With crop, the picked image is first written to a temp file, which is made
                    // the last photo file and sent to the crop screen. The final path is added
                    // later under CUTTING_RESULTCODE.
                    Activity act = null;
                    if (context instanceof Activity) {
                        act = (Activity) context;
                    } else if (context instanceof Fragment) {
                        act = ((Fragment) context).getActivity();
                    }
                    if(act!=null){
                        photo = ImageUtil.createTmpImageFilePath(act);
                        Uri imageUri=null;
                        ImageUtil.compressImageUri(act, uri, photo);
                        ImageUtil.setLastPhotoFile(photo);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(act, "com.app.meiyuan.fileProvider", photo);
                        } else {
                            imageUri = Uri.fromFile(photo);
                        }
                        startPhotoZoom(imageUri);
                    }

                }
                break;
            case CAPTRUER_RESULTCODE: // 拍照返回的图片
                if(!needCrop){
                    // The camera wrote into the last photo file. That file goes to
                    // compressImageFile with a same-named target in the cache directory and the
                    // degree read from the original.
                    photo = ImageUtil.lastPhotoFile();
                    int degree = ImageUtil.readRotateDegree(photo);
                    String name = photo.getName();
                    File file = new File(getContext().getCacheDir(), name);
                    ImageUtil.compressImageFile(photo, file, degree, new WorkSubmitActivity.resultFile() {
                        @Override
                        public void onResult(String result) {

                        }
                    });
                    // The target path is appended as soon as compressImageFile returns. The
                    // callback is empty and is not waited on.
                    this.context.getPhotos().add(file.getAbsolutePath());
                }else{
                    // With crop, the raw camera file goes straight to the crop screen.
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(getContext(), "com.app.meiyuan.fileProvider", ImageUtil.lastPhotoFile());
                    } else {
                        imageUri = Uri.fromFile(ImageUtil.lastPhotoFile());
                    }
                    startPhotoZoom(imageUri);
                }
                break;
            case CUTTING_RESULTCODE:
                // The crop screen wrote into the last photo file (see startPhotoZoom). That file
                // is handled like a camera shot, and the cache-directory path is added only when
                // the list is not null.
                photo = ImageUtil.lastPhotoFile();
                if (photo != null) {
                    int degree = ImageUtil.readRotateDegree(photo);
                    String name = photo.getName();
                    File file = new File(getContext().getCacheDir(), name);
                    ImageUtil.compressImageFile(photo, file, degree, new WorkSubmitActivity.resultFile() {
                        @Override
                        public void onResult(String result) {

                        }
                    });
                    if (context.getPhotos() != null) {
                        context.getPhotos().add(file.getAbsolutePath());
                    }
                }
                break;
        }
    }   /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Starts the system crop action for uri with a square 1:1 frame and a 100 by 100 output.
        // The result returns under CUTTING_RESULTCODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        // Output goes to the last photo file, so gotoCapture or the gallery crop path has to set
        // that file before this runs. When it is null, no output target is given.
        File finalSaveFile = ImageUtil.lastPhotoFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上授予临时读取URI权限

            // Lets the crop app read a content URI passed in on API 24 and above.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (finalSaveFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(finalSaveFile));
        }
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, CUTTING_RESULTCODE);
        } else if (context instanceof Fragment) {
            ((Fragment) context).startActivityForResult(intent, CUTTING_RESULTCODE);
        }

    }

    // 显示拍照或图库选择窗口
    public void showCaptureImageDialog(final int index) {
        // Closing any earlier menu first keeps at most one dialog in the field.
        dismissDialog();
        dialog = new AlertDialog.Builder(getContext()).setItems(sCaptureMenuList,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onCaptureImageDialogClick(index, which);
                    }
                }).create();

        dialog.show();
    }

    /**
     * Only which 0 and 1 act. The cancel item, which 2, matches no case and only closes the menu.
     */
    private void onCaptureImageDialogClick(int index, int which) {
        dismissDialog();
        switch (which) {
            case 0: {
                // Asks for storage read and write plus camera permissions. Only onGranted opens
                // the camera.
                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new AcpListener() {
                    @Override
                    public void onStart(final PermissionRequest request) {
                        // A permission stored as -1 was refused earlier in this flow. In that case
                        // the user is offered app settings instead, and request.onExecute is not
                        // called, so no system prompt appears.
                        for(String permission:Acp.getPermissions()){
                            if(BaseApplication.getInstance().getIntData(permission) == -1){
                                new android.support.v7.app.AlertDialog.Builder(getContext())
                                        .setMessage("权限被拒绝，拍照功能需要读取手机存储权限和拍照权限，此功能将不能正常使用，您可以去设置中打开对应权限")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Acp.startSetting(getContext());
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                // Returns after the first flagged permission, so at most one
                                // settings prompt is shown.
                                return;
                            }
                        }
                        // 用户选择拒绝之前
                        new android.support.v7.app.AlertDialog.Builder(getContext())
                                .setMessage("拍照功能需要读取手机存储权限和拍照权限，如果您拒绝权限申请，此功能将不能正常使用")
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Refusing the explanation flags every permission with -1,
                                        // so later taps go to the settings prompt.
                                        for(String permission:Acp.getPermissions()){
                                            BaseApplication.getInstance().setData(permission,-1);
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only confirming lets the permission request continue to
                                        // the system.
                                        request.onExecute();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    @Override
                    public void onShowRational(PermissionRequest request) {
                        // onShowRational and onDenied flag the permissions the same way, and
                        // nothing in this class resets the flag.
                        for(String permission:Acp.getPermissions()){
                            BaseApplication.getInstance().setData(permission,-1);
                        }
                    }
                    @Override
                    public void onGranted() {
                        gotoCapture();
                    }
                    @Override
                    public void onDenied(List<String> permissions) {
                        for(String permission:Acp.getPermissions()){
                            BaseApplication.getInstance().setData(permission,-1);
                        }
                    }
                });

            }
            break;
            case 1: {
                gotoPhoto();
            }
            break;
        }
    }

    // 显示删除图片窗口
    public void showDeleteImageDialog(final int index) {
        dismissDialog();

        dialog = new AlertDialog.Builder(getContext()).setItems(sDeleteMenuList,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteImageDialogClick(index, which);
                    }
                }).create();

        dialog.show();
    }

    private void onDeleteImageDialogClick(int index, int which) {
        dismissDialog();
        switch (which) {
            case 0: {
                // Deletes the photo at index, then asks the host to redraw through refreshPhotos.
                deletePhotoAt(index);
                context.refreshPhotos();
            }
            break;
            case 1:
                // 取消
                break;
        }
    }

    /**
     * The field is cleared even when the dialog was already closed, so the next menu is always
     * built new.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
