/*
 * Builds the Android dialogs for managing collection folders (creating, renaming and deleting a
 * folder, and adding an item to a folder or moving it to another) and sends the matching server
 * requests, plus one request that cancels a collected item. Every request goes through
 * HttpManager's ApiService on the RxJava io scheduler and delivers its result on the Android main
 * thread. The action requests report progress to an optional CollectionActionStateListener through
 * the null-checked actionStart, actionSuccess, actionFail and actionEnd helpers. The create and
 * rename dialogs share the hint, button and input fields, and the add and move dialogs share the
 * picker dialog, its views, adapter and data, so each newly shown dialog of a pair rebinds those
 * fields and later callbacks act on the latest one. The folder id given to the constructor is read
 * only by the delete and rename requests.
 */
package com.app.meiyuan.mvp.utils.collection;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.framework.adapter.AddCollectionListAdapter;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionActionResultEntity;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.pojo.MeCollectionListEntity;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionDialogUtils {
    private Context context;
    private String folderId;

    //Created
    Dialog createdDialog;
    /**
     * Bound by whichever of showCreatedDialog or showChangeDialog ran last; the request callbacks
     * write server messages into resultHint and re-enable createdAction through these fields, so
     * they always act on the most recently built dialog.
     */
    TextView resultHint;
    TextView createdAction;
    EditText inputName;

    /**
     * Kept in a field so the delete request's success path can dismiss it, although the confirm
     * click already dismisses it right after sending.
     */
    Dialog deleteDialog;

    //change
    Dialog changeDialog;

    //添加到文件夹的dialog
    Dialog addDialog;
    /**
     * Shared by the add and move dialogs; getAddList switches between this empty view and
     * addRecyclerView depending on whether the server returned any folders.
     */
    private View addEmptyView;
    private RecyclerView addRecyclerView;
    AddCollectionListAdapter adapter;
    /**
     * Folder rows of the current add or move picker; item clicks read the name and folder id at
     * the clicked position, and getAddList refills this same list in place.
     */
    List<CollectionFolderInfoData> listData;

    /**
     * Hidden so that every instance is created with a context and a folder id.
     */
    private CollectionDialogUtils() {
    }

    /**
     * context inflates the layouts and shows toasts; folderId matters only to the delete and
     * rename requests, and the add, move and cancel actions take their ids as arguments instead.
     */
    public CollectionDialogUtils(Context context, String folderId) {
        this.context = context;
        this.folderId = folderId;
    }


    /*********************************************创建文件夹*****************************/

    /**
     * 显示创建文件夹的弹窗
     *
     * @return the dialog
     */
    public Dialog showCreatedDialog() {
        // Passing null is fine because every action helper skips a null listener.
        return this.showCreatedDialog(null);
    }

    /**
     * 显示创建文件夹的弹窗
     *
     * @return the dialog
     */
    public Dialog showCreatedDialog(final CollectionActionStateListener listener) {
        // Inflates a fresh layout on each call and rebinds the shared hint, button and input
        // fields, then sizes, shows and returns the dialog; the create request is sent only from
        // the confirm button.
        createdDialog = new Dialog(context, R.style.DialogLoginTip);
        View v = LayoutInflater.from(context).inflate(R.layout.collection_created_dialog, null);
        resultHint = (TextView) v.findViewById(R.id.collection_result_hint);
        createdAction = (TextView) v.findViewById(R.id.collection_created_action);
        inputName = (EditText) v.findViewById(R.id.collection_input_content);
        AppUtils.InputFilterUtils.setEditTextInhibitInputSpace(inputName);
        v.findViewById(R.id.collection_cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdDialog.dismiss();
            }
        });
        createdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is judged on trimmed text, so input made only of whitespace shows the
                // prompt hint and sends nothing.
                if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
                    setResultHint("请输入画夹名");
                    return;
                }
                resultHint.setVisibility(View.INVISIBLE);
                // Disabling the button blocks a second request; the subscriber's onCompleted,
                // reached after a response and also called by hand from onError, enables it again.
                createdAction.setEnabled(false);
                sendCreatedCollection(inputName.getText().toString().trim(), listener);
            }
        });
        createdDialog.setContentView(v);
        WindowManager.LayoutParams params = createdDialog.getWindow().getAttributes();
        // Width is 80% of the screen width truncated to an int, so a 1080-pixel-wide screen gives
        // 864; the height wraps the content.
        params.width = (int) ((Constants.getScreenWidth()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        createdDialog.getWindow().setAttributes(params);
        // Touches outside the dialog do not close it, so a half-typed name is not lost by a stray
        // tap.
        createdDialog.setCanceledOnTouchOutside(false);

        createdDialog.show();
        return createdDialog;
    }

    /**
     * Shows a message in the current hint view; the null check covers a call made before any
     * create or rename dialog has bound resultHint.
     */
    private void setResultHint(String msg) {
        if (resultHint != null) {
            resultHint.setVisibility(View.VISIBLE);
            resultHint.setText(msg);
        }
    }

    /**
     * 发送创建文件夹的请求
     *
     * @param folderName 文件名
     */
    private void sendCreatedCollection(String folderName, final CollectionActionStateListener listener) {
        // trim already dropped leading and trailing line breaks; this removes inner ones too, so
        // "a\nb" is sent as "ab".
        folderName = folderName.replace("\n", "");
        HttpManager.getInstance().create(ApiService.class)
                .createdCollection(folderName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription, before the request goes out, so the
                        // listener hears startAction first.
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        // Shared cleanup for success and failure: the listener gets endAction and
                        // the confirm button is enabled again so the user can retry.
                        actionEnd(listener);
                        if (createdAction != null) {
                            createdAction.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends no onCompleted after onError, so it is called by hand here
                        // to still deliver endAction and re-enable the button after failAction.
                        AppUtils.ToastUtil.showToast(context, "创建失败");
                        actionFail(listener);
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        // errno 0 means success: a toast is shown, the dialog closes and
                        // successAction runs; any other errno keeps the dialog open with the
                        // server's errmsg in the hint so the name can be edited and resent.
                        if (entity != null && entity.getErrno() == 0) {
                            if (createdDialog != null) {
                                AppUtils.ToastUtil.showToast(context, "创建成功");
                            }
                            createdDialog.dismiss();
                            actionSuccess(listener);
                        } else {
                            //当发生错误的时候，则只修改UI
                            actionFail(listener);
                            if (entity.getData() != null) {
                                setResultHint(entity.getData().getErrmsg());
                            }
                        }
                    }
                });
    }

    /****************************************删除画册*******************************/

    /**
     * 显示删除文件夹的弹窗
     */
    public Dialog showDeleteDialog() {
        // Passing null is fine because every action helper skips a null listener.
        return this.showDeleteDialog(null);
    }

    /**
     * 显示删除文件夹的弹窗
     */
    public Dialog showDeleteDialog(final CollectionActionStateListener listener) {
        // Confirmation dialog with no input; confirm sends the delete request for the
        // constructor's folderId and closes at once, so the outcome reaches the user only through
        // toasts and the listener.
        deleteDialog = new Dialog(context, R.style.DialogLoginTip);
        View v = LayoutInflater.from(context).inflate(R.layout.collection_delete_dialog, null);
        v.findViewById(R.id.collection_cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        v.findViewById(R.id.collection_delete_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDeleteCollection(listener);
                // Dismissing does not cancel the request sent on the line above; its subscriber
                // still toasts and notifies the listener.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setContentView(v);
        WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
        params.width = (int) ((Constants.getScreenWidth()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        deleteDialog.getWindow().setAttributes(params);
        deleteDialog.setCanceledOnTouchOutside(false);

        deleteDialog.show();
        return deleteDialog;
    }

    /**
     * 发送删除画册的请求
     */
    private void sendDeleteCollection(final CollectionActionStateListener listener) {
        // There is no button to re-enable here, unlike create and rename, so onCompleted only
        // passes endAction to the listener.
        HttpManager.getInstance().create(ApiService.class)
                .deleteCollection(folderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        actionEnd(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        actionFail(listener);
                        AppUtils.ToastUtil.showToast(context, "删除失败");
                        // Routed through onCompleted by hand so that endAction still follows
                        // failAction after a network error.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        // A null entity or a nonzero errno both count as failure and show the same
                        // toast as a network error.
                        if (entity != null && entity.getErrno() == 0) {
                            actionSuccess(listener);
                            AppUtils.ToastUtil.showToast(context, "删除成功");
                            // The confirm click has normally dismissed the dialog already; the
                            // check only guards against a null field.
                            if (deleteDialog != null) {
                                deleteDialog.dismiss();
                            }
                        } else {
                            actionFail(listener);
                            AppUtils.ToastUtil.showToast(context, "删除失败");
                        }
                    }
                });
    }

    /************************************修改画册****************************/

    /**
     * 显示修改画夹的弹窗
     *
     * @param folderName the 画夹名
     * @return the dialog
     */
    public Dialog showChangeDialog(String folderName) {
        // Passing null is fine because every action helper skips a null listener.
        return this.showChangeDialog(folderName, null);
    }

    /**
     * 显示修改画夹的弹窗
     *
     * @return the dialog
     */
    public Dialog showChangeDialog(String folderName, final CollectionActionStateListener listener) {
        // Follows the create dialog's pattern and shared fields but uses its own layout and is
        // prefilled with the current name; confirm renames the folder given to the constructor.
        changeDialog = new Dialog(context, R.style.DialogLoginTip);
        View v = LayoutInflater.from(context).inflate(R.layout.collection_change_dialog, null);
        resultHint = (TextView) v.findViewById(R.id.collection_result_hint);
        createdAction = (TextView) v.findViewById(R.id.collection_created_action);
        inputName = (EditText) v.findViewById(R.id.collection_input_content);
        AppUtils.InputFilterUtils.setEditTextInhibitInputSpace(inputName);
        //设置画夹名并把光标移到末尾
        if (!TextUtils.isEmpty(folderName)) {
            inputName.setText(folderName);
            inputName.setSelection(folderName.length());
        } else {
            inputName.setText("未知名称");
            // Fallback text used when no name is given; 4 is its length in characters, so the
            // cursor lands at the end just as in the branch above.
            inputName.setSelection(4);
        }

        v.findViewById(R.id.collection_cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDialog.dismiss();
            }
        });

        createdAction.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击确认修改，发送请求
             * @param v view
             */
            @Override
            public void onClick(View v) {
                // Emptiness is judged on trimmed text, so clearing the name or leaving only spaces
                // shows the prompt hint instead of sending.
                if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
                    setResultHint("请输入画夹名");
                    return;
                }
                resultHint.setVisibility(View.INVISIBLE);
                createdAction.setEnabled(false);
                sendChangeCollection(inputName.getText().toString().trim(), listener);
            }
        });
        changeDialog.setContentView(v);
        WindowManager.LayoutParams params = changeDialog.getWindow().getAttributes();
        params.width = (int) ((Constants.getScreenWidth()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        changeDialog.getWindow().setAttributes(params);
        changeDialog.setCanceledOnTouchOutside(false);
        changeDialog.show();
        return changeDialog;
    }

    /**
     * 发送修改画册请求
     *
     * @param folderName 画册名
     */
    private void sendChangeCollection(String folderName, final CollectionActionStateListener listener) {
        // trim already dropped leading and trailing line breaks; this removes inner ones, so
        // "a\nb" is sent as "ab".
        folderName = folderName.replace("\n", "");
        HttpManager.getInstance().create(ApiService.class)
                .changeCollection(folderName, folderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        actionEnd(listener);
                        if (createdAction != null) {
                            createdAction.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.ToastUtil.showToast(context, "修改失败");
                        actionFail(listener);
                        // Called by hand because RxJava sends no onCompleted after onError, so
                        // endAction and the button re-enable still happen.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        // On success a toast is shown and the dialog closes; on a nonzero errno it
                        // stays open with the server message in the hint, and onCompleted
                        // re-enables the button for another try.
                        if (entity != null && entity.getErrno() == 0) {
                            AppUtils.ToastUtil.showToast(context, "修改成功");
                            actionSuccess(listener);
                            if (changeDialog != null) {
                                changeDialog.dismiss();
                            }
                        } else {
                            actionFail(listener);
                            if (entity.getData() != null) {
                                setResultHint(entity.getData().getErrmsg());
                            }
                        }
                    }
                });
    }

    /*************************添加到收藏启动窗口**************************/

    /**
     * 显示添加到文件夹的弹窗
     *
     * @param tId  tid
     * @param type type
     */
    public Dialog showAddDialog(String tId, String type) {
        // Passing null is fine because every action helper skips a null listener.
        return showAddDialog(tId, type, null);
    }

    /**
     * 显示添加到文件夹的弹窗
     *
     * @param tId      the t id
     * @param type     the type
     * @param listener the listener
     * @return the dialog
     */
    public Dialog showAddDialog(String tId, String type, final CollectionActionStateListener listener) {
        // Builds the folder picker but does not show it: getAddList shows it once the folder list
        // request finishes, whether it succeeds or fails. Building it rebinds the shared picker
        // fields, so later getAddList calls refresh only the most recent add or move picker.
        addDialog = new Dialog(context, R.style.DialogLoginTip);
        View v = LayoutInflater.from(context).inflate(R.layout.collection_add_dialog, null);
        addRecyclerView = (RecyclerView) v.findViewById(R.id.collection_add_recycler);
        addEmptyView = v.findViewById(R.id.collection_dialog_empty);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        addRecyclerView.setLayoutManager(manager);

        //文件夹列表
        listData = new ArrayList<>();
        adapter = new AddCollectionListAdapter(context, listData);
        adapter.setOnItemClickListener(new AddCollectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Picking a row sends the add request with that folder's id and name; tId and type
                // come from this showAddDialog call.
                sendAddCollectionAction(listData.get(pos).getName(), listData.get(pos).getFolderid(), tId, type, listener);
            }
        });
        addRecyclerView.setAdapter(adapter);

        v.findViewById(R.id.collection_cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        v.findViewById(R.id.collection_add_created_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create dialog on top of the picker; its listener reloads the folder
                // list on success so the new folder appears. The listener passed to showAddDialog
                // is not told about this creation.
                showCreatedDialog(new CollectionActionStateListener() {
                    @Override
                    public void startAction() {

                    }

                    @Override
                    public void successAction() {
                        getAddList();
                    }

                    @Override
                    public void failAction() {

                    }

                    @Override
                    public void endAction() {

                    }
                });
            }
        });

        addDialog.setContentView(v);
        WindowManager.LayoutParams params = addDialog.getWindow().getAttributes();
        params.width = (int) ((Constants.getScreenWidth()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addDialog.getWindow().setAttributes(params);
        addDialog.setCanceledOnTouchOutside(false);

        // The picker becomes visible only when this request ends, so it appears after the network
        // round trip rather than before this method returns.
        getAddList();

        return addDialog;
    }

    /**
     * 获取文件夹列表，完成后显示弹窗
     */
    private void getAddList() {
        // Fetches the folder list into the current picker; it is also called after a folder is
        // created from the picker and after a failed add or move, so the list is reloaded and the
        // picker shown again.
        HttpManager.getInstance().create(ApiService.class)
                .getActionCollectionList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeCollectionListEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Reached after a successful response and, through onError, after a
                        // failure, so the picker opens either way.
                        addDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No toast on error; the picker opens with its views as the layout or the
                        // last response left them.
                        onCompleted();
                    }

                    @Override
                    public void onNext(MeCollectionListEntity entity) {
                        if (entity != null && entity.getErrno() == 0) {
                            // Only a non-empty list shows the recycler; an empty list, null data
                            // or a nonzero errno all show the empty view instead.
                            if (entity.getData() != null && entity.getData().size() > 0) {
                                addEmptyView.setVisibility(View.GONE);
                                addRecyclerView.setVisibility(View.VISIBLE);

                                // removeAll of the list itself empties it; refilling the same
                                // instance keeps item clicks pointing at the rows now shown.
                                listData.removeAll(listData);
                                listData.addAll(entity.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                //显示空视图
                                addEmptyView.setVisibility(View.VISIBLE);
                                addRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            addEmptyView.setVisibility(View.VISIBLE);
                            addRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 添加到文件夹中
     *
     * @param folderName 文件夹的名字
     * @param folderid   文件夹的id
     * @param tId        tid
     * @param type       type
     * @param listener   listener
     */
    public void sendAddCollectionAction(final String folderName, String folderid, String tId, String type, final CollectionActionStateListener listener) {
        // Adds item tId of the given type to folder folderid; folderName is used only in the
        // success toast. Public, but its success path dismisses addDialog, so a picker must have
        // been built first.
        HttpManager.getInstance().create(ApiService.class)
                .addToCollection(folderid, tId, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        actionEnd(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        actionFail(listener);
                        AppUtils.ToastUtil.showToast(context, "收藏失败");
                        // Reloads the folder list, which also shows the picker again, before
                        // onCompleted is called by hand to deliver endAction.
                        getAddList();
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        // A null entity reports neither success nor failure, so the listener
                        // receives only endAction from onCompleted.
                        if (entity != null) {
                            if (entity.getErrno() == 0) {
                                actionSuccess(listener);
                                addDialog.dismiss();
                                // The success toast names the target folder and carries the
                                // success icon.
                                AppUtils.ToastUtil.showToast(context, "已收藏到 " + folderName, R.mipmap.collection_action_success_icon);
                            } else {
                                actionFail(listener);
                                AppUtils.ToastUtil.showToast(context, "收藏失败");
                                getAddList();
                            }
                        }
                    }
                });
    }


    /**
     * 取消收藏
     *
     * @param tId      tId
     * @param type     type
     * @param listener listener
     */
    public void cancelAction(String tId, String type, final CollectionActionStateListener listener) {
        // Cancels the item for the user id taken from AccountManager; no dialog is involved, only
        // toasts and listener callbacks.
        String uid = AccountManager.getInstance().getUserId();
        HttpManager.getInstance().create(ApiService.class)
                .cancelCollection(uid, tId, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        actionEnd(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error shows no toast, unlike a failure reported by the server
                        // in onNext.
                        actionFail(listener);
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        if (entity != null && entity.getErrno() == 0) {
                            AppUtils.ToastUtil.showToast(context, "取消收藏成功");
                            actionSuccess(listener);
                        } else {
                            AppUtils.ToastUtil.showToast(context, "取消收藏失败");
                            actionFail(listener);
                        }
                    }
                });
    }

    /***************************************将收藏品移动到其他画册 ****************************/

    /**
     * 显示移动到其他文件夹的弹窗
     *
     * @param fid fid
     */
    public Dialog showMoveDialog(String fid) {
        // Passing null is fine because every action helper skips a null listener.
        return showMoveDialog(fid, null);
    }

    /**
     * Show move dialog dialog.
     *
     * @param fid      the fid
     * @param listener the listener
     * @return the dialog
     */
    public Dialog showMoveDialog(String fid, final CollectionActionStateListener listener) {
        // Reuses the add picker's layout and shared fields; only the item click differs, moving
        // item fid to the picked folder. Building it replaces any add picker held in those fields.
        addDialog = new Dialog(context, R.style.DialogLoginTip);
        View v = LayoutInflater.from(context).inflate(R.layout.collection_add_dialog, null);
        addRecyclerView = (RecyclerView) v.findViewById(R.id.collection_add_recycler);
        addEmptyView = v.findViewById(R.id.collection_dialog_empty);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        addRecyclerView.setLayoutManager(manager);

        //文件夹列表
        listData = new ArrayList<>();
        adapter = new AddCollectionListAdapter(context, listData);
        adapter.setOnItemClickListener(new AddCollectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // fid names the item being moved, and the picked row supplies the target folder's
                // id and name.
                sendMoveCollectionAction(listData.get(pos).getName(), listData.get(pos).getFolderid(), fid, listener);
            }
        });
        addRecyclerView.setAdapter(adapter);

        v.findViewById(R.id.collection_cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        v.findViewById(R.id.collection_add_created_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a folder from the move picker reloads the list on success so the new
                // folder can be chosen as a target; the outer listener is not told.
                showCreatedDialog(new CollectionActionStateListener() {
                    @Override
                    public void startAction() {

                    }

                    @Override
                    public void successAction() {
                        getAddList();
                    }

                    @Override
                    public void failAction() {

                    }

                    @Override
                    public void endAction() {

                    }
                });
            }
        });

        addDialog.setContentView(v);
        WindowManager.LayoutParams params = addDialog.getWindow().getAttributes();
        params.width = (int) ((Constants.getScreenWidth()) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        addDialog.getWindow().setAttributes(params);
        addDialog.setCanceledOnTouchOutside(false);

        // As with the add picker, the dialog is shown only when this folder list request ends.
        getAddList();

        return addDialog;
    }

    /**
     * 将收藏品移动到文件夹中
     *
     * @param folderName 文件夹的名字
     * @param folderid   文件夹的id
     * @param fid        fid
     * @param listener   listener
     */
    public void sendMoveCollectionAction(final String folderName, String folderid, String fid, final CollectionActionStateListener listener) {
        // Works like sendAddCollectionAction: success closes the picker with a toast naming the
        // folder, failure reloads the list and shows the picker again, and a null entity reports
        // only endAction.
        HttpManager.getInstance().create(ApiService.class)
                .moveToCollection(folderid, fid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectionActionResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        actionStart(listener);
                    }

                    @Override
                    public void onCompleted() {
                        actionEnd(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        actionFail(listener);
                        AppUtils.ToastUtil.showToast(context, "转移失败");
                        getAddList();
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionActionResultEntity entity) {
                        if (entity != null) {
                            if (entity.getErrno() == 0) {
                                actionSuccess(listener);
                                addDialog.dismiss();
                                AppUtils.ToastUtil.showToast(context, "已转移到 " + folderName, R.mipmap.collection_action_success_icon);
                            } else {
                                actionFail(listener);
                                AppUtils.ToastUtil.showToast(context, "转移失败");
                                getAddList();
                            }
                        }
                    }
                });
    }

    /**
     * 网络请求开始的回调
     */
    private void actionStart(CollectionActionStateListener listener) {
        // Each helper skips a null listener, which is what lets the overloads without a listener
        // pass null.
        if (listener != null) {
            listener.startAction();
        }
    }

    /**
     * 操作成功的回调
     *
     * @param listener 监听器
     */
    private void actionSuccess(CollectionActionStateListener listener) {
        if (listener != null) {
            listener.successAction();
        }
    }

    /**
     * Called on a nonzero errno and on network errors; in every onError handler it runs before the
     * hand-called onCompleted, so failAction precedes endAction.
     */
    private void actionFail(CollectionActionStateListener listener) {
        if (listener != null) {
            listener.failAction();
        }
    }

    /**
     * 网络请求结束的回调
     *
     * @param listener listener
     */
    private void actionEnd(CollectionActionStateListener listener) {
        // Reached through onCompleted, which every onError handler calls by hand, so the error
        // path also ends with endAction.
        if (listener != null) {
            listener.endAction();
        }
    }

    /**
     * Progress callbacks for one action request: startAction when the request is subscribed,
     * successAction or failAction from the response or error, and endAction when it finishes;
     * every method here accepts a null listener in its place.
     */
    public interface CollectionActionStateListener {
        /**
         * 网络请求开始
         */
        void startAction();

        /**
         * 操作成功
         */
        void successAction();

        /**
         * 网路请求失败
         */
        void failAction();

        /**
         * 网络请求结束
         */
        void endAction();
    }
}
