/*
 * Keeps a favorite toggle on one ImageView in step with the collection state and with other
 * controllers showing the same item. A click checks login, then, depending on status, runs either
 * the cancel request or the add dialog through CollectionDialogUtils. On success the status is
 * flipped and a CollectionStatusEvent is posted on the default EventBus. Redrawing the icon and
 * calling the listener happen only in the subscriber, when an event of type 0 for the same type
 * and id arrives. Callers construct, optionally set icons, bind, and call unRegister when done.
 */
package com.app.meiyuan.mvp.utils.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.event.CollectionStatusEvent;
import com.app.meiyuan.mvp.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description 收藏逻辑处理控制器
 *
 */
public class CollectionControllerUtils {
    private String tID;
    private String type ;
    /**
     * 1 means collected; any other value is treated as not collected.
     */
    private int status ;
    private ImageView collectionImv ;
    private Context context ;
    /**
     * -1 means no custom icon was set, so updateUI falls back to the default drawables.
     */
    private int completeIcon = -1 ;
    private int undoIcon = -1 ;
    private OnStatusChangeListener statusChangeListener;

    private CollectionControllerUtils(){}
    /**
     * Clicks are handled from construction on; before bind, tID and type are null and status is 0.
     */
    public CollectionControllerUtils(Context context,ImageView collectionImv){
        this.collectionImv = collectionImv ;
        this.context = context ;
        collectionImv.setOnClickListener(clickListener);
     }

    /**
     * Call before bind: bind's updateUI is the only immediate redraw, so icons set later show only
     * after the next matching event.
     */
    public CollectionControllerUtils addStatusIcon(int completeIcon ,int undoIcon){
        this.completeIcon = completeIcon ;
        this.undoIcon = undoIcon ;
        return this ;
    }

    /**
     * Registers on the default EventBus, which unRegister undoes; the listener may be null.
     */
    public CollectionControllerUtils bind(String tID ,String type , int status,OnStatusChangeListener statusChangeListener){
        this.tID = tID ;
        this.type = type ;
        this.status = status ;
        this.statusChangeListener = statusChangeListener;
        EventBus.getDefault().register(this);
        updateUI();
        return this ;
    }
    public CollectionControllerUtils bind(String tID ,String type , int status){
        return  bind(tID,type,status,null);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if(!AccountManager.getInstance().isLogin()){
                AccountManager.getInstance().gotoLogin(context);
            }else {
                sendActionRequest();
            }
        }
    };

    /**
     * 发起收藏/取消收藏的请求
     */
    private void sendActionRequest(){
        // An item that is already collected goes straight to the cancel request; otherwise the add
        // dialog is shown.
        if(status == 1){
            new CollectionDialogUtils(context,"").cancelAction(tID, type, new CollectionDialogUtils.CollectionActionStateListener() {
                @Override
                public void startAction() {
                    collectionImv.setEnabled(false);
                }

                @Override
                public void successAction() {
                    // Flips status before posting, so the event carries the new value; for
                    // example, 1 becomes 0 and the event posts 0.
                    changeFavStatus();
                    EventBus.getDefault().post(new CollectionStatusEvent(type, tID,status));
                }

                @Override
                public void failAction() {
                    AppUtils.ToastUtil.showToast(context, "取消失败");
                }

                @Override
                public void endAction() {
                    // The view is null after unRegister, so a request ending later does not touch
                    // it.
                    if(collectionImv!=null) {
                        collectionImv.setEnabled(true);
                    }
                }
            });
        }else{
            new CollectionDialogUtils(context,"").showAddDialog(tID, type, new CollectionDialogUtils.CollectionActionStateListener() {
                @Override
                public void startAction() {
                    collectionImv.setEnabled(false);
                }

                @Override
                public void successAction() {
                    changeFavStatus();
                    EventBus.getDefault().post(new CollectionStatusEvent(type, tID,status));
                }

                // An add failure does nothing here, while a cancel failure shows a toast.
                @Override
                public void failAction() {

                }

                @Override
                public void endAction() {
                    if(collectionImv!=null) {
                        collectionImv.setEnabled(true);
                    }
                }
            });
        }
    }

    private void updateUI(){
        if(collectionImv!=null) {
            if (status==1) {
                if(completeIcon!=-1){
                    collectionImv.setImageResource(completeIcon);
                }else {
                    collectionImv.setImageResource(R.drawable.ic_zp_shoucang_h);
                }
            } else {
                if(undoIcon!=-1){
                    collectionImv.setImageResource(undoIcon);
                }else {
                    collectionImv.setImageResource(R.drawable.ic_zp_shoucang_n);
                }
            }
        }
    }

    /**
     * 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
     */
    private void changeFavStatus() {
        status = status ==1 ? 0 : 1;
    }

    private void notifyListener(){
        if (statusChangeListener!=null){
            statusChangeListener.onStatusChange(status);
        }
    }

    @Subscribe
    public void changeStatusNotify(CollectionStatusEvent event){
        // TextUtils.equals treats two nulls as equal, so an unbound controller matches events with
        // null type and id.
        if(event.getEventType()== 0  && TextUtils.equals(event.getType(),type) && TextUtils.equals(event.gettID(),tID)){
            status = event.getStatus();
            updateUI();
            notifyListener();
            // Posted as plain String events on every matching status change.
            EventBus.getDefault().post("CollectionDetail");
            EventBus.getDefault().post("MeCollection");
        }
    }



    /**
     * 状态改变监听
     * @see #bind(String, String, int, OnStatusChangeListener)
     */
    public interface OnStatusChangeListener{
        void onStatusChange(int favStatus);
    }

    /**
     * After this call, matching events no longer reach this object.
     */
    public void unRegister(){
        collectionImv = null;
        EventBus.getDefault().unregister(this);
    }
}
