/*
 * Builds the lesson header screen: a header with the cover image, title, description, view count
 * and collectors row, above a two-column grid of lesson description images. Header text, cover and
 * grid data come from the host DrawDetailActivity in initData, while the collection details and
 * view count come from the fragment arguments. initEvent runs after initData and attaches the item
 * click only if the adapter was created; a click opens CheckImageActivity with listImags at that
 * position. The "click to view" row requires login and then notifies the activity's static scroll
 * listener.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FollowDrawDetailSectionAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.ui.gongyong.CheckImageActivity;
import com.app.meiyuan.widgets.NoItemAnimator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FollowDrawDetailHeadFragment extends BaseFragment {
    private XRecyclerView listview_header;
    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvDrawPrice;
    private FollowDrawDetailSectionAdapter mSectionAdapter;
    private List<FollowDrawDetailObject.DataBean.LessonDesc> listImags;
    private LinearLayout collectionGroup;
    private TextView lookTv;
    private RelativeLayout rlClickToView;

    /**
     * Argument keys read by getIntentData.
     */
    public static final String COLLECTION_LIST = "collection_list";
    public static final String COLLECTION_NUM = "collection_num";
    public static final String COLLECTION_FAV = "collection_fav";
    public static final String COURSE_ID = "course_id";
    public static final String LOOK_NUM = "look_num";

    private String collectionNum;
    private String courseId;
    private int fav;
    private ArrayList<UserInfoData> collectionList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must come first because initData and getIntentData fill views it finds.
        view = inflater.inflate(R.layout.fragment_draw_detail_header, null);
        initView(view);
        initData();
        initEvent();
        // Without arguments the collectors row and view count stay unset.
        if (getArguments() != null) {
            getIntentData(getArguments());
        }

        return view;
    }

    private void initView(View view) {
        // Inflated on its own and added as the list header, so its views are looked up on
        // headerView rather than on the fragment view.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_draw_detail_header_item, null);
        collectionGroup = (LinearLayout) headerView.findViewById(R.id.collection_item_content_group);
        lookTv = (TextView) headerView.findViewById(R.id.lesson_about_look);
        rlClickToView = (RelativeLayout) headerView.findViewById(R.id.rl_click_to_view);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvDes = (TextView) headerView.findViewById(R.id.tv_des);
        tvDrawPrice = (TextView) headerView.findViewById(R.id.tv_draw_price);
        ivHeader = (ImageView) headerView.findViewById(R.id.iv_header);
        listview_header = (XRecyclerView) view.findViewById(R.id.listview_header);
        // Two columns for the description images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listview_header.addHeaderView(headerView);
        listview_header.setLayoutManager(gridLayoutManager);
        // Pull-to-refresh and load-more are both off, so the list shows only what initData
        // supplies.
        listview_header.setPullRefreshEnabled(false);
        listview_header.setLoadingMoreEnabled(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) listview_header.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        listview_header.setItemAnimator(new NoItemAnimator());
        listview_header.setVerticalScrollBarEnabled(false);
        rlClickToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                    return;
                }
                // The listener is a static field on DrawDetailActivity and may be null; when set
                // it is told the view and 1.
                if (null != DrawDetailActivity.onScrollListner) {
                    DrawDetailActivity.onScrollListner.onScrollListner(v, 1);
                }
            }
        });

    }

    private void initData() {
        // The host must be a DrawDetailActivity, or this cast throws.
        DrawDetailActivity activity = (DrawDetailActivity) getActivity();

        List<FollowDrawDetailObject.DataBean.LessonDesc> sectionList = activity.getSectionList();
        // When the activity has no section list, nothing is filled and the adapter stays null, so
        // initEvent returns early.
        if (sectionList != null) {
            listImags = activity.getImagesList();
            int screenWidth = Constants.getScreenWidth();
            // The cover is square-ish: full width by 0.88 of it, e.g. 1080px wide gives (int)
            // 950.4 = 950px high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.88));
            ivHeader.setLayoutParams(layoutParams);
            // Shows the default placeholder until the cover loads, then center-crops it to the
            // fixed size.
            Glide.with(getActivity()).load(activity.getCoverurl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(ivHeader);
            tvTitle.setText(activity.getHeaderTitle());

            if (TextUtils.isEmpty(activity.getHeaderDesc())) {
                tvDes.setVisibility(View.GONE);
            } else {
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(activity.getHeaderDesc());
            }

            mSectionAdapter = new FollowDrawDetailSectionAdapter(getActivity(), sectionList, 0);
            listview_header.setAdapter(mSectionAdapter);
            mSectionAdapter.notifyDataSetChanged();
        }
    }

    private void initEvent() {
        if (mSectionAdapter == null) {
            return;
        }
        mSectionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // The clicked position is passed straight through as the index into listImags.
                CheckImageActivity.startActivity(getActivity(), listImags, position);
            }
        });

    }


    private void getIntentData(Bundle bundle) {
        fav = bundle.getInt(COLLECTION_FAV);
        courseId = bundle.getString(COURSE_ID);
        collectionNum = bundle.getString(COLLECTION_NUM);
        lookTv.setText(bundle.getString(LOOK_NUM));
        collectionList = (ArrayList<UserInfoData>) bundle.getSerializable(COLLECTION_LIST);
        // Rebuilds the collectors row from the argument values, with "9" as the collect type.
        setCollectItemData(getContext(), collectionList, collectionNum, "9", courseId, fav);
    }

    private void setCollectItemData(Context context, List<UserInfoData> userInfos, String collectNum, String
            collectType, String subjectId, int fav) {
        CollectionItemUtils collectionItemUtils = new CollectionItemUtils(context);
        View headerView = collectionItemUtils.loadView(userInfos, collectNum, collectType, subjectId, fav);
        // Cleared first, so each call replaces the row instead of stacking another one.
        collectionGroup.removeAllViews();
        collectionGroup.addView(headerView);
    }

}
