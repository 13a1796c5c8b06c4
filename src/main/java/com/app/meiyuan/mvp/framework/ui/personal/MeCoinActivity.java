/*
 * Shows the user's coin total and a list of coin entries fetched from ApiService.getMeCoin. The
 * layout and the adapter are set up once in startAction. The request runs in every onStart and its
 * Subscription is cancelled in onStop, so the data reloads each time the screen becomes visible.
 * The response is applied on the main thread by refilling the shared list in place and notifying
 * the adapter. Tapping a row either posts a FrameworkCheckEvent and closes the screen, or opens
 * CommonViewActivity with a fragment tag and a title.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.MeCoinListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.MeCoinEntity;
import com.app.meiyuan.mvp.pojo.MeCoinListData;
import com.app.meiyuan.ui.study.CommonViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeCoinActivity extends BaseActivity{

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.coin_gold_tv)
    TextView goldTv;
    @BindView(R.id.coin_recycler_view)
    RecyclerView coinListView;
    @BindView(R.id.me_coin_content_view)
    View coinContentView;

    /**
     * The adapter is built over this same list instance, so updates must change the list in place
     * rather than assign a new one.
     */
    MeCoinListAdapter adapter;
    List<MeCoinListData> list = new ArrayList<>();

    /**
     * The latest request, kept so onStop can cancel it.
     */
    private Subscription subscription;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_me_coin;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("我的金币");

        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops onCompleted and onError from running, so the progress dialog is
        // dismissed here instead. A request that has already finished is unsubscribed and skips
        // this branch.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            dismissProgressDialog();
        }
    }

    private void initView(){
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        coinListView.setLayoutManager(manager);
        adapter = new MeCoinListAdapter(this,list);
        coinListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){

            @Override
            public void onItemClickListener(View view, int position) {
                // Positions 1 and 6 post the same event and positions 4 and 5 post another, each
                // then finishing. Positions 2 and 3 open CommonViewActivity. Position 0 or any
                // position above 6 does nothing.
                switch (position) {

                    case 1:
                        EventBus.getDefault().post(new FrameworkCheckEvent(1,1));
                        finish();
                        break;
                    case 2:
                        Intent intentArticle = new Intent(MeCoinActivity.this,CommonViewActivity.class);
                        intentArticle.putExtra("tag","ArticleFragment");
                        intentArticle.putExtra("title","精讲");
                        startActivity(intentArticle);
                        break;
                    case 3:
                        Intent intentDrawing = new Intent(MeCoinActivity.this,CommonViewActivity.class);
                        intentDrawing.putExtra("tag","FollowDrawingFragment");
                        intentDrawing.putExtra("title","跟着画");
                        startActivity(intentDrawing);
                        break;
                    case 4:
                    case 5:
                        EventBus.getDefault().post(new FrameworkCheckEvent(1,0));
                        finish();
                        break;
                    case 6:
                        EventBus.getDefault().post(new FrameworkCheckEvent(1, 1));
                        finish();
                        break;

                }
            }
        });
    }

    private void getData(){
        showProgressDialog();
        // The call runs on the io scheduler and results arrive on the main thread, where the views
        // are touched.
        subscription = HttpManager.getInstance().create(ApiService.class)
                .getMeCoin()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeCoinEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(MeCoinEntity value) {
                        // A null body or a non-zero errno leaves the earlier content and its
                        // visibility as they were; only errno 0 fills and shows the content view.
                        if (value == null){
                            return;
                        }
                        if (value.errno == 0){
                            setData(value);
                            coinContentView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setData(MeCoinEntity meCoinEntity){
        // Concatenating an empty string turns total_coin into a String, so the CharSequence form
        // of setText is used whatever its type.
        goldTv.setText(meCoinEntity.data.total_coin+"");

        // removeAll with the list itself empties it, as clear would, before the new entries are
        // copied in.
        list.removeAll(list);
        list.addAll(meCoinEntity.data.coin_list);
        // A full notify is used because every row may have changed.
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.iv_titlebar_back)
    void onClicks(View v) {
        // Only the back icon is bound here, and it goes through the base class's onKeyBack.
        switch (v.getId()){
            case R.id.iv_titlebar_back:
                onKeyBack();
                break;
        }
    }

}
