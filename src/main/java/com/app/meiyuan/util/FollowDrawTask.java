/*
 * Throttles Glide image loads into PrImageView widgets so that low-priority loads start only while
 * fewer than MAX_TASK loads are counted, and later ones wait in a queue. startTask is the entry
 * point: low requests pass through isUserTask, which queues them when the count is full, while
 * high requests go straight to loadImage. Each loadImage call raises currentTask, and its Glide
 * callbacks lower it again and call startNexTask, so every finished or failed load can release one
 * queued request. adjustTask pulls a queued image out and loads its large version at once. A
 * shared bottom progress dialog is shown on each load and closed by isDismissDialog.
 */
package com.app.meiyuan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.LoggingListener;
import com.app.meiyuan.mvp.utils.BottomTextProgressDialog;
import com.app.meiyuan.widgets.photoview.MyPhotoViewAttacher;
import com.app.meiyuan.widgets.photoview.PrImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * 跟图任务
 */
public class FollowDrawTask {
    private Context context;
    /**
     * Cap checked only for low-priority requests; high ones are counted but never refused, so
     * currentTask can rise above it.
     */
    private final int MAX_TASK=6;
    //当前任务数
    private int currentTask=0;
    /**
     * Each element is a single-entry map pairing an image bean with the view it goes into. New
     * entries are inserted at index 0 and startNexTask takes the first, so the most recently
     * queued image starts first. adjustTask, isExist and startNexTask cast elements to HashMap, so
     * anything queued must be a HashMap.
     */
    private LinkedList<Map<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView>> task = new LinkedList<>();
    BottomTextProgressDialog progressDialog = null;
    //当前点击图片的地质路径
    private String  currentHighUrl;
    public FollowDrawTask(Context context){
        this.context=context;
    }

    /**
     * 调整任务顺序
     * @param imgBean
     */
    public void adjustTask(FollowDrawDetailObject.DataBean.SectionBean.ImgBean imgBean){
        // Scans from the back and matches by picurl, not by bean identity. Only the first match
        // found is moved; with no match the queue is left unchanged.
        for (int i = task.size() - 1; i >= 0; i--) {
            HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView> tem= (HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView>) task.get(i);
            Set<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> set = tem.keySet();
            Iterator<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> it = set.iterator();
            PrImageView piv = null;
            FollowDrawDetailObject.DataBean.SectionBean.ImgBean img = null;
            // Each map holds one entry, so after the loop img and piv are that entry's bean and
            // view.
            while (it.hasNext()) {
                img = it.next();
                piv = tem.get(img);
            }
            if (TextUtils.equals(imgBean.picurl,img.picurl)) {
                task.remove(i);
                // Starts as high, which bypasses the cap check. For example, with six loads
                // counted this makes seven, and no queued entry starts until the count drops below
                // six again.
                startTask(piv, imgBean, true);
                break;
            }
        }
    }
    /***
     * @param piv
     * @param imgObj
     * 判断开启任务是否允许，否则放入队列
     * @return
     */
    public boolean isUserTask(PrImageView piv, FollowDrawDetailObject.DataBean.SectionBean.ImgBean imgObj) {
        // Returns true when the caller must not load now: the request is queued, or an entry with
        // the same picurl is already waiting. false means a slot is free. This method does not
        // change the count itself.
        if(currentTask>=MAX_TASK){
            if (!isExist(imgObj)) {
                Map<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView> map=new HashMap<>();
                map.put(imgObj,piv);
                linkedTask(map);
            }
            return true;
        }
        return false;
    }
    /**
     * 加入任务队列
     * @param map
     */
    public void linkedTask(Map<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView> map) {
        // Adds to the front, which makes the queue last-in, first-out when startNexTask drains it.
        task.add(0,map);
    }
    /**
     * 判断任务是否存在，不存在就返回false，反之，true
     * @param imgObj
     * @return
     */
    public boolean isExist(FollowDrawDetailObject.DataBean.SectionBean.ImgBean imgObj) {
        for (int i = task.size() - 1; i >= 0; i--) {
            HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView> tem= (HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView>) task.get(i);
            FollowDrawDetailObject.DataBean.SectionBean.ImgBean img = null;
            Set<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> set = tem.keySet();
            Iterator<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> it = set.iterator();
            while (it.hasNext()) {
                img = it.next();
            }

            // Only the picurl is compared, so a waiting entry for the same URL blocks a duplicate
            // even if its view differs.
            if (TextUtils.equals(imgObj.picurl,img.picurl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建任务并且开启任务
     * @param imageViewItem //控件
     * @param imgObj //图片项数据
     * @param isHigh //是否加载高清图
     */
    public void loadImage(final PrImageView imageViewItem, final FollowDrawDetailObject.DataBean.SectionBean.ImgBean imgObj, final boolean isHigh ) {
        // The dialog is shown for every load; isDismissDialog decides when it goes away.
        showBottomProgressDialog();//显示加载底部对话框
        String url = "";
        if (isHigh) {
            url = imgObj.l.url;
        } else {
            url = imgObj.s.url;
        }
        //单机放大处理
        final MyPhotoViewAttacher mAttacher = new MyPhotoViewAttacher(imageViewItem);
        imageViewItem.setDelegate(new PrImageView.Delegate() {
            @Override
            public void onDrawableChanged(Drawable drawable) {
                // Treated as a long image only when the drawable is taller than wide and taller
                // than the screen. For example, 1080x5000 on a 1920-high screen is top-cropped,
                // while 1080x1500 gets a plain update.
                if(drawable!=null&&drawable.getIntrinsicHeight()>drawable.getIntrinsicWidth()&&drawable.getIntrinsicHeight()>Constants.getScreenHeight()){
                    //图片是长图片
                    mAttacher.setIsSetTopCrop(true);
                    mAttacher.setUpdateBaseMatrix();
                }else {
                    //图片不是长图片
                    mAttacher.update();
                }
            }
        });
        // Zoom stays off until the first load succeeds, when onResourceReady turns it on.
        mAttacher.setZoomable(false);
        final String finalUrl = url;
        LoggingListener<String, GlideDrawable> listener = new LoggingListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Each callback releases the slot taken before the request, then lets one queued
                // request take it.
                currentTask--;
                startNexTask();
                isDismissDialog(model);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                currentTask--;
                startNexTask();
                mAttacher.setZoomable(true);
                mAttacher.update();
                // For high requests a second load of imgObj.l.url into the same view follows the
                // first, with its own slot.
                if(isHigh){
                    final String finalImageEndUrl = imgObj.l.url;
                    // The follow-up request for imgObj.l.url counts as a running task of its own
                    // and releases its slot in its own callbacks.
                    currentTask++;
                    Glide.with(context).load(finalImageEndUrl)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .listener(new LoggingListener<String, GlideDrawable>(){
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    currentTask--;
                                    startNexTask();
                                    isDismissDialog(model);
                                    return super.onException(e, model, target, isFirstResource);
                                }
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    mAttacher.setZoomable(true);
                                    mAttacher.update();
                                    currentTask--;
                                    Log.e("Image", "加载完成Hight" + finalImageEndUrl +"Linked大小：" + model+ task.size());
                                    startNexTask();
                                    isDismissDialog(model);
                                    return false;
                                }
                            }).skipMemoryCache(true)
                            .into(imageViewItem);
                }
                // Runs for both low and high loads after the first request ends, before any
                // follow-up request has finished.
                isDismissDialog(model);
                Log.e("Image", "加载完成普通" + finalUrl +"Linked大小：" + model+ task.size());
                return false;
            }
        };
        // The count rises before Glide is called, so a callback that arrives at once still leaves
        // it balanced.
        if (isHigh) {
            currentTask++;
            Glide.with(context).load(url).dontAnimate()
                    .listener(listener)
                    .skipMemoryCache(true).priority(Priority.HIGH).into(imageViewItem);
        } else {
            currentTask++;
            Log.e("Image", "开始加载普通图片" + finalUrl +"Linked大小：" + task.size());
            Glide.with(context).load(url).dontAnimate()
                    .listener(listener)
                    .skipMemoryCache(true).priority(Priority.LOW).into(imageViewItem);
        }
    }

    /**
     *
     * @param imageViewItem
     * @param imgObj //图片项数据
     * @param isHigh 是否优先加载高清图
     */
    public void startTask(PrImageView imageViewItem, FollowDrawDetailObject.DataBean.SectionBean.ImgBean imgObj, boolean isHigh) {
        // A null view ends the request without queuing it and without touching the count.
        if(imageViewItem==null)
            return;
        if(isHigh){
            loadImage(imageViewItem, imgObj, true);
        }else{
            // A low request that is queued here returns; startNexTask will start it later through
            // this same method.
            if(isUserTask(imageViewItem,imgObj))
                return;
            loadImage(imageViewItem, imgObj, false);
        }
    }
    public void startNexTask() {
        // Starts at most one queued entry per call; every finishing callback calls this once, so
        // the queue drains one per freed slot.
        if (currentTask < MAX_TASK&&task.size()>0) {
            HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView> toFirst = (HashMap<FollowDrawDetailObject.DataBean.SectionBean.ImgBean, PrImageView>)task.getFirst();
            PrImageView piv = null;
            FollowDrawDetailObject.DataBean.SectionBean.ImgBean img = null;
            Set<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> set = toFirst.keySet();
            Iterator<FollowDrawDetailObject.DataBean.SectionBean.ImgBean> it = set.iterator();
            while (it.hasNext()) {
                img = it.next();
                piv = toFirst.get(img);
            }
            // Removed before starting, so isUserTask does not see the entry as already queued and
            // loadImage takes the slot.
            task.removeFirst();
            startTask(piv, img, false);

        }
    }
    public void setHighUrl(String highUrl){
        // Records which model URL closes the dialog when its load ends.
        currentHighUrl=highUrl;
    }

    public void isDismissDialog(String url ){
        // The dialog closes when the load for currentHighUrl ends, even if others still run, or
        // when the count has dropped to zero or below.
        if(TextUtils.equals(currentHighUrl, url)){
            //dialog 的高清图加载完毕， 结束dialog
            dismissBottomProgressDialog();
        }else if(currentTask<=0){
            //全部加载完毕
            dismissBottomProgressDialog();
        }

    }
    public  BottomTextProgressDialog showBottomProgressDialog(){
        if(context==null)
            return null;
        // The dialog is created once and reused; a call while it is visible returns it without
        // showing it again. A null context returns null.
        if(progressDialog==null){
            progressDialog=BottomTextProgressDialog.createDialog(context);
        }else if(progressDialog.isShowing()){
          return  progressDialog ;
        }
        progressDialog.show();
        return  progressDialog ;
    }

    public void dismissBottomProgressDialog() {
        if(progressDialog!=null&&progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void setProgressDialogHint(String hint){
        // Has no effect until showBottomProgressDialog has created the dialog.
        if(progressDialog!=null)
            progressDialog.setHint(hint);
    }
}
