/*
 * Shows one collection folder's saved items in a two-column staggered list and opens the matching
 * detail screen when an item is tapped. Items are paged from the server by the id of the last
 * loaded item. startAction sets up the toolbar, reads the folder and owner ids from the intent,
 * builds the list and then loads the first page. getData(true) restarts from an empty cursor and
 * getData(false) continues from itemLastId. The owner header shows only for another user's folder,
 * and the rename/move/delete menu is inflated only for the signed-in user's own folder. Successful
 * renames and deletes post "MeCollection" on EventBus, and a "CollectionDetail" string received by
 * refreshData reloads the first page.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.CollectionDetailListAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.TryStaggeredGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionDetailEntity;
import com.app.meiyuan.mvp.pojo.ItemCollectionInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.app.meiyuan.mvp.utils.collection.ConcernControllerUtils;
import com.app.meiyuan.mvp.widgets.popup.CardPopupUtils;
import com.app.meiyuan.ui.activitys.ActivityArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleSubjectDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.AbilityMaterialDetailActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:收藏夹详情页
 */
public class CollectionDetailMvpActivity extends BaseActivity {

    @BindView(R.id.collection_head_view)
    View headView;        //头布局
    @BindView(R.id.collection_detail_list_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty)
    View emptyView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_title_tv)
    TextView titleTv;

    @BindView(R.id.collection_head_user_info_view)
    View headUserInfoView;    //用户头像关注信息
    @BindView(R.id.collection_detail_top_view)
    View topView;        //顶部状态栏遮盖view
    @BindView(R.id.collection_head_user_imv)
    ImageView headUserIconImv;
    @BindView(R.id.collection_head_user_name_tv)
    TextView headUserNameTv;
    @BindView(R.id.collection_head_about_tv)
    ImageView headConcernImv;
    @BindView(R.id.collection_detail_content_num)
    TextView contentNumTv;
    @BindView(R.id.collection_detail_look_num)
    TextView lookNumTv;

    /**
     * Owner id from the "user_id" extra; it is compared with the signed-in account to decide
     * whether the owner header and the more menu appear, and it is the profile opened from the
     * header.
     */
    private String userId;
    /**
     * Folder id from the "folder_id" extra; it keys every page request and is handed to the
     * rename/delete dialogs and the move screen.
     */
    private String folderId;
    /**
     * Starts as the intent's "folder_name" and is overwritten by the server's folder name on each
     * first-page load; the rename dialog shows it as the current name.
     */
    private String folderName;
    private CollectionDetailListAdapter mAdapter;

    /**
     * Backing list for the adapter and the tap handler; it is passed to the adapter once and after
     * that only changed in place, never reassigned.
     */
    private ArrayList<ItemCollectionInfoData> contentList = new ArrayList<>();
    /**
     * Paging cursor holding the fid of the last loaded item; it is reset for a refresh and put
     * back if that refresh brings nothing usable.
     */
    private String itemLastId = "";   //下拉刷新上啦加载使用参数

    @Override
    protected int setContentLayout() {
        return R.layout.activity_collection_detail_mvp;
    }

    /**
     * Order matters: getIntentData must run before getData because folderId is read there, and
     * initRecycler must run before it because onNext updates mAdapter.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setOnMenuItemClickListener(onMenuItemClick);

        getIntentData();

        initRecycler();

        getData(true);
    }

    /**
     * Pull-to-refresh is turned off, so pages arrive only from the first load, load-more
     * (getData(false)) and the explicit refreshes elsewhere; onRefresh is wired but the user
     * cannot pull to trigger it.
     */
    private void initRecycler() {
        //布局管理器
        TryStaggeredGridLayoutManager manager = new TryStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        xRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new CollectionDetailListAdapter(this, contentList);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        xRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, xRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Touch positions are one ahead of contentList indices: position 1 reads the view
                // type and data of contentList index 0. View types outside 0 to 9 match no case
                // and the tap does nothing.
                switch (mAdapter.getItemViewType(position - 1)) {
                    case 0:    //动态
                        // Tweets of type 3 or 4 open the correction detail by correctid; every
                        // other tweet type opens the work detail by uid and tid.
                        if (contentList.get(position - 1).tweet_info.type == 3 || contentList.get(position - 1).tweet_info.type == 4) {
                            NavigateUtil.gotoCorrectWorkDetailActivity(CollectionDetailMvpActivity.this, contentList.get(position - 1).tweet_info.correctid);
                        } else {
                            NavigateUtil.gotoWorkDetailActivity(CollectionDetailMvpActivity.this, contentList.get(position - 1).uid,
                                    contentList.get(position - 1).tid, "1");
                        }
                        break;
                    case 1:  //教材
                        // Each case reads only the info object that belongs to its view type, such
                        // as material_info here and lecture_info in case 2.
                        String subjectId = contentList.get(position - 1).material_info.subjectid;
                        Intent intent0 = new Intent(CollectionDetailMvpActivity.this, MaterialCollectionDetailActivity.class);
                        intent0.putExtra("SUBJECT_ID", subjectId);
                        CollectionDetailMvpActivity.this.startActivity(intent0);
                        break;
                    case 2:   //讲座
                        Intent intent = new Intent(CollectionDetailMvpActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("newsid", contentList.get(position - 1).lecture_info.newsid);
                        CollectionDetailMvpActivity.this.startActivity(intent);
                        break;
                    case 3: //活动
                        Intent intent1 = new Intent(CollectionDetailMvpActivity.this, ActivityArticleDetailActivity.class);
                        intent1.putExtra("newsid", contentList.get(position - 1).activity_article_info.newsid);
                        intent1.putExtra("url", contentList.get(position - 1).activity_article_info.url);
                        CollectionDetailMvpActivity.this.startActivity(intent1);
                        break;
                    case 4:   //问答
                        Intent intent2 = new Intent(CollectionDetailMvpActivity.this, AnswersDetailMvpActivity.class);
                        intent2.putExtra("newsid", contentList.get(position - 1).activity_qa_info.getNewsid());
                        intent2.putExtra("url", contentList.get(position - 1).activity_qa_info.getUrl());
                        CollectionDetailMvpActivity.this.startActivity(intent2);
                        break;
                    case 5:   //能力素材
                        Intent intent3 = new Intent(CollectionDetailMvpActivity.this, AbilityMaterialDetailActivity.class);
                        intent3.putExtra("materialid", contentList.get(position - 1).capacity_material_info.materialid);
                        CollectionDetailMvpActivity.this.startActivity(intent3);
                        break;
                    case 6:   //直播
                        // A live_status of 1 opens the live screen with liveid and live_url; any
                        // other status opens playback, sending liveid plus the item's tid as the
                        // section id.
                        if (contentList.get(position - 1).live_info.live_status == 1) {//直播中
                            Intent intent4 = new Intent(CollectionDetailMvpActivity.this, LiveDetailActivity.class);
                            intent4.putExtra("liveid", contentList.get(position - 1).live_info.liveid);
                            intent4.putExtra("url", contentList.get(position - 1).live_info.live_url);
                            CollectionDetailMvpActivity.this.startActivity(intent4);
                        } else {//回放
                            Intent intent4 = new Intent(CollectionDetailMvpActivity.this, LiveWithPlaybackActivity.class);
                            intent4.putExtra("live_id", contentList.get(position - 1).live_info.liveid);
                            intent4.putExtra("live_section_id", contentList.get(position - 1).tid);
                            CollectionDetailMvpActivity.this.startActivity(intent4);
                        }
                        break;
                    case 7:   //系列课
                        Intent intent5 = new Intent(CollectionDetailMvpActivity.this, LessonDetailsActivity.class);
                        intent5.putExtra("LESSON_ID", contentList.get(position - 1).course_info.courseid);
                        CollectionDetailMvpActivity.this.startActivity(intent5);
                        break;
                    case 8:    //专题
                        Intent intent6 = new Intent(CollectionDetailMvpActivity.this, ArticleSubjectDetailActivity.class);
                        intent6.putExtra("newsid", contentList.get(position - 1).lecture_subject_info.getNewsid());
                        CollectionDetailMvpActivity.this.startActivity(intent6);
                        break;
                    case 9: //跟画
                        // The draw-along detail is launched through its own static starter with
                        // the lesson id rather than an Intent built here.
                        DrawDetailActivity.startActivity(CollectionDetailMvpActivity.this, contentList.get(position - 1).lesson_info.getLessonid());
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Loads one page of ten items. For a refresh the cursor is cleared before the request.
     * Example: after two pages itemLastId holds the twentieth item's fid; a refresh asks with an
     * empty cursor, and if that call fails or returns a non-zero errno the twentieth fid is put
     * back so a later load-more still follows the list on screen.
     */
    private void getData(final boolean isFlush) {
        showProgressDialog();
        // Captured before the reset so the error paths can restore it.
        final String previousLastId = itemLastId;
        if (isFlush) {
            itemLastId = "";
        }
        Observable<CollectionDetailEntity> observable = HttpManager.getInstance().create(ApiService.class)
                .getCollectionDetail(folderId, itemLastId, "10");
        // The request runs on the io scheduler and results come back on the main thread, which the
        // view updates in onNext and onCompleted require.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CollectionDetailEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // One callback serves both refresh and load-more, so both progress states
                        // are ended here along with the dialog.
                        dismissProgressDialog();
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava 1 does not call onCompleted after onError, so it is invoked by
                        // hand to dismiss the dialog and stop the list spinners; a failed
                        // load-more never changed the cursor, so only a refresh needs restoring.
                        if (isFlush) {
                            itemLastId = previousLastId;
                        }
                        onCompleted();
                    }

                    @Override
                    public void onNext(CollectionDetailEntity response) {
                        // Restores the cursor when a refresh returns null or an error code; the
                        // list and cursor are left alone in both cases.
                        if ((response == null || response.getErrno() != 0) && isFlush) {
                            itemLastId = previousLastId;
                        }
                        // A null response changes nothing more; onCompleted still follows and
                        // clears the loading state.
                        if (response == null) {
                            return;
                        }
                        // Folder name and count are applied only on a refresh, so load-more pages
                        // never rewrite the header. The look count keeps its intent value.
                        if (response.getErrno() == 0) {
                            //文件信息
                            if (response.getData().getFolderinfo() != null && isFlush) {
                                folderName = response.getData().getFolderinfo().getName();
                                contentNumTv.setText(response.getData().getFolderinfo().fav_count + "个内容");
                                titleTv.setText(folderName);
                            }
                            //文件内收藏用户信息
                            if (response.getData().getUserinfo() != null && isFlush && headUserInfoView.getVisibility() == View.VISIBLE) {
                                // Filled only on a refresh and only while the owner header is
                                // visible, which getIntentData allows just for another user's
                                // folder. The avatar skips the memory cache, is cut to a circle
                                // and falls back to the default user image.
                                headUserNameTv.setText(response.getData().getUserinfo().getSname());
                                Glide.with(CollectionDetailMvpActivity.this)
                                        .load(response.getData().getUserinfo().getAvatar())
                                        .centerCrop()
                                        .skipMemoryCache(true)
                                        .placeholder(R.drawable.user_default)
                                        .error(R.drawable.user_default)
                                        .transform(new GlideCircleTransform(CollectionDetailMvpActivity.this))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(headUserIconImv);
                                // Binds the follow image to the owner's uid and follow type using
                                // the two given status icons.
                                new ConcernControllerUtils(CollectionDetailMvpActivity.this, headConcernImv)
                                        .addStatusIcon(R.drawable.menu_yiguanzhu, R.drawable.menu_guanzhu)
                                        .bind(response.getData().getUserinfo().getUid(), response.getData().getUserinfo().getFollow_type());
                            }

                            //收藏夹内容数据
                            if (response.getData().getFavlist() != null && response.getData().getFavlist().size() > 0) {
                                // Old items are cleared only once a first page has
                                // arrived, so the previous list stays on screen until then. A
                                // refresh also turns loading more back on after it was switched
                                // off at the end of the list.
                                if (isFlush) {
                                    // removeAll with the list itself empties it.
                                    contentList.removeAll(contentList);
                                    emptyView.setVisibility(View.GONE);
                                    xRecyclerView.setLoadingMoreEnabled(true);
                                }
                                contentList.addAll(response.getData().getFavlist());
                                mAdapter.notifyDataSetChanged();
                                // The cursor becomes the fid of the last item in the whole list,
                                // which is the last item of the page just added; the next
                                // load-more sends it.
                                itemLastId = contentList.get(contentList.size() - 1).fid;
                            } else {
                                // An empty first page clears the old items, shows the empty view
                                // and stops load-more; an empty later page means the end, shows a
                                // toast and stops load-more until a refresh with items turns it
                                // back on.
                                if (isFlush) {
                                    contentList.removeAll(contentList);
                                    mAdapter.notifyDataSetChanged();
                                    emptyView.setVisibility(View.VISIBLE);
                                    xRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    AppUtils.ToastUtil.showToast(CollectionDetailMvpActivity.this, "没有更多");
                                    xRecyclerView.setLoadingMoreEnabled(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reads the launch extras and fills the header from them, so a name, content count and look
     * count appear before the first page arrives; missing or empty extras leave those views as
     * laid out.
     */
    private void getIntentData() {
        userId = getIntent().getStringExtra("user_id");
        folderId = getIntent().getStringExtra("folder_id");
        // Sizes the top cover view to the status bar height plus 50dp.
        topView.getLayoutParams().height = AppUtils.ScreenUtil.getStatusBarHeight(this) + AppUtils.ScreenUtil.dp2px(this, 50);
        // TextUtils.equals treats two nulls as equal; a missing user_id with a signed-in account
        // therefore counts as another user's folder and shows the header.
        if (TextUtils.equals(userId, AccountManager.getInstance().getUserId())) {
            headUserInfoView.setVisibility(View.GONE);
        } else {
            headUserInfoView.setVisibility(View.VISIBLE);
        }

        folderName = getIntent().getStringExtra("folder_name");
        if (!TextUtils.isEmpty(folderName)) {
            titleTv.setText(folderName);
        }
        String contentNum = getIntent().getStringExtra("folder_content_num");
        if (!TextUtils.isEmpty(contentNum)) {
            contentNumTv.setText(contentNum + "个内容");
        }
        String lookNum = getIntent().getStringExtra("folder_look_num");
        if (!TextUtils.isEmpty(lookNum)) {
            lookNumTv.setText(lookNum + "人看过");
        }
    }

    /**
     * Handles the more item by showing a card popup with rename, move and delete. Each choice
     * starts its action and then dismisses the popup. Every menu item, including ones not handled
     * here, is reported as consumed.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.action_more_item) {
                // The toolbar view carrying the menu item's id serves as the popup anchor.
                View view = findViewById(item.getItemId());
                final View popupView = LayoutInflater.from(CollectionDetailMvpActivity.this)
                        .inflate(R.layout.popup_card_layout, null);
                final CardPopupUtils popup = new CardPopupUtils(popupView);
                //更名
                popupView.findViewById(R.id.collection_more_change_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectionDialogUtils collectionDialogUtils = new CollectionDialogUtils(CollectionDetailMvpActivity.this, folderId);
                        collectionDialogUtils.showChangeDialog(folderName, new CollectionDialogUtils.CollectionActionStateListener() {
                            @Override
                            public void startAction() {
                            }

                            @Override
                            public void successAction() {
                                // After a rename the other collection screen is told through
                                // "MeCollection", and a first-page reload fetches the new name
                                // into folderName and the title.
                                EventBus.getDefault().post("MeCollection");
                                getData(true);
                            }

                            @Override
                            public void failAction() {

                            }

                            @Override
                            public void endAction() {
                            }
                        });
                        popup.dismiss();
                    }
                });
                //移动
                popupView.findViewById(R.id.collection_more_move_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CollectionDetailMvpActivity.this, CollectionMoveMvpActivity.class);
                        intent.putExtra("folder_id", folderId);
                        // Moving opens a separate screen with just the folder id; nothing here
                        // reloads afterwards.
                        CollectionDetailMvpActivity.this.startActivity(intent);
                        popup.dismiss();
                    }
                });
                //删除
                popupView.findViewById(R.id.collection_more_delete_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectionDialogUtils collectionDialogUtils = new CollectionDialogUtils(CollectionDetailMvpActivity.this, folderId);
                        collectionDialogUtils.showDeleteDialog(new CollectionDialogUtils.CollectionActionStateListener() {
                            @Override
                            public void startAction() {

                            }

                            @Override
                            public void successAction() {
                                // After a delete the folder no longer exists, so the screen closes
                                // once the other collection screen has been notified.
                                EventBus.getDefault().post("MeCollection");
                                finish();
                            }

                            @Override
                            public void failAction() {

                            }

                            @Override
                            public void endAction() {

                            }
                        });
                        popup.dismiss();
                    }
                });
                popup.showOnAnchor(view, 2, 0);
            }
            return true;
        }
    };

    @Override
    protected void onKeyBack() {
        // The base handling runs first, and the screen is then closed explicitly.
        super.onKeyBack();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home/up arrow closes the screen; any other item returns false and is left to other
        // handlers.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @OnClick({R.id.collection_head_user_imv, R.id.collection_head_user_name_tv})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.collection_head_user_imv:
            case R.id.collection_head_user_name_tv:
                NavigateUtil.gotoUserInfo(this, userId, true);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The more menu is inflated only when the folder belongs to the signed-in user, so rename,
        // move and delete cannot be reached on someone else's folder.
        if (TextUtils.equals(userId, AccountManager
                .getInstance().getUserId())) {
            getMenuInflater().inflate(R.menu.menu_toolbar_more, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void refreshData(String mString) {
        // Only the "CollectionDetail" string reloads the first page; any other posted string,
        // including "MeCollection", is ignored here.
        if (TextUtils.equals(mString, "CollectionDetail")) {
            getData(true);
        }
    }

}
