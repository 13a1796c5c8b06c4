/*
 * Hosts the sample picture picker: a two-tab pager over ChooseCommonPicFragment and
 * ChoosePicListFragment, plus a horizontal strip of up to three chosen pictures that is returned
 * to the caller. The initial selection and the catalog ids and names come from the launching
 * Intent. The catalog tree is fetched first, and the pager adapter is created only after that
 * succeeds, so each fragment receives the tree in its arguments. The common-pictures fragment
 * toggles strip entries by posting ChoosePicEvent1, and tapping a strip entry removes it and posts
 * ChoosePicEvent2 so the fragment clears its mark.
 */
package com.app.meiyuan.ui.choosepic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ChoosePicEvent1;
import com.app.meiyuan.account.ChoosePicEvent2;
import com.app.meiyuan.adapter.SamplePicAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ChoosePicTypeObject;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SpaceItemDecoration;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.RecycleView.HorizontalRecycleView;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：范例图相册选择
 */
public class ChoosePicActivity extends BaseActivity {
    private SlidingSubTabLayout tab_fragment_material;
    private HackyViewPager vp_fragment_material;
    private MyPagerAdapter mAdapter;

    private ChooseCommonPicFragment commonMaterialAlbumFragment;
    private ChoosePicListFragment materialAlbumFragment;
    private String mlevelname;
    private String slevelname;

    /**
     * Tab titles; getItem picks the fragment by comparing title text, so the first title must stay
     * equal to the literal checked there.
     */
    private String[] mTitles = {"常用范例", "范例库"};
    private List<String> titleName = new ArrayList(mTitles.length);
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String f_catalog_id;
    private String s_catalog_id;
    /**
     * Catalog tree from the catalogget response, filled before the pager adapter exists and passed
     * to both fragments.
     */
    public ArrayList<ChoosePicTypeObject.TopCatalogObject> typelist = new ArrayList<>();

    private HorizontalRecycleView rv_exphoto;
    private TextView tv_exphoto_ok;
    private SamplePicAdapter samplePicAdapter;
    public static final int REQUEST_IMAGE = 232;

    /**
     * Current selection shown in the strip and returned on OK; ChooseCommonPicFragment reads its
     * size through getSampleList to enforce the limit of three.
     */
    private ArrayList<CommenUsePhotoObject.Content> sampleList = new ArrayList<>();

    public ArrayList<CommenUsePhotoObject.Content> getSampleList() {
        return sampleList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any fragment exists, so its ChoosePicEvent1 posts reach onEvent.
        EventBus.getDefault().register(this);
        f_catalog_id = getIntent().getStringExtra("f_catalog_id");
        s_catalog_id = getIntent().getStringExtra("s_catalog_id");
        mlevelname = getIntent().getStringExtra("mlevelname");
        slevelname = getIntent().getStringExtra("slevelname");
        getIntentData();


        setContentView(R.layout.activity_material_album);
        initView();
        setTab();
        showProgressDialog();
        sendListRequest();
    }

    private void getIntentData() {
        // The "ex_pics" extra must be present, since a null list throws in the loop. Its items are
        // added one by one to sampleList, the list the strip adapter shares.
        ArrayList<CommenUsePhotoObject.Content> sList = (ArrayList<CommenUsePhotoObject.Content>) this.getIntent().getSerializableExtra("ex_pics");
        for (CommenUsePhotoObject.Content item : sList) {
            sampleList.add(item);
        }
    }

    @Subscribe
    public void onEvent(ChoosePicEvent1 event) {
        boolean isRepeat = false;
        for (CommenUsePhotoObject.Content item : sampleList) {
            if (event.getSamplePic().rid.equals(item.rid)) {
                isRepeat = true;
                // The removal inside the for-each is followed at once by break, since continuing
                // the iteration after a removal would throw ConcurrentModificationException.
                sampleList.remove(item);
                samplePicAdapter.notifyDataSetChanged();
                break;
            }
        }
        if (!isRepeat) {
            if (sampleList.size() < 3) {
                sampleList.add(event.getSamplePic());
            }
            samplePicAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        tab_fragment_material = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_fragment_material = (HackyViewPager) findViewById(R.id.vp_fragment_material);
        vp_fragment_material.setOffscreenPageLimit(0);
        tv_exphoto_ok = (TextView) findViewById(R.id.tv_exphoto_ok);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoosePicActivity.this.finish();
            }
        });

        rv_exphoto = (HorizontalRecycleView) findViewById(R.id.rv_exphoto);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_exphoto.setLayoutManager(manager);
        // Strip items are spaced by the medium dimension.
        int mSpace = getResources().getDimensionPixelSize(R.dimen.medium);
        rv_exphoto.addItemDecoration(new SpaceItemDecoration(mSpace));
        samplePicAdapter = new SamplePicAdapter(this, sampleList);
        rv_exphoto.setAdapter(samplePicAdapter);

        samplePicAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is built from the entry before it is removed, since the position no
                // longer points to it afterwards.
                EventBus.getDefault().postSticky(new ChoosePicEvent2(sampleList.get(position)));
                sampleList.remove(position);
                samplePicAdapter.notifyItemRemoved(position);
            }
        });

        tv_exphoto_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole strip list is returned under "ex_pic" with RESULT_OK, and the activity
                // closes.
                bundle.putSerializable("ex_pic", sampleList);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setTab() {
        // Selecting and reselecting a tab both set it as the current tab.
        tab_fragment_material.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_fragment_material.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_fragment_material.setCurrentTab(position);
            }
        });
    }


    /**
     * 分类列表请求
     */
    private void sendListRequest() {
        // Only the session token is sent; the response carries the catalog tree.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_0_1/correct/catalogget";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the dialog closes and the pager stays without an adapter, so no page is
            // shown.
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                // Cleared before parsing so a successful response fully replaces the tree.
                typelist.clear();
                ChoosePicTypeObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, ChoosePicTypeObject.class);
                } catch (JSONException e) {
                }

                if (object != null && object.errno == 0) {
                    typelist.addAll(object.data);
                    // Titles are appended to titleName here, which gives the adapter a count of
                    // two after the first success.
                    Collections.addAll(titleName, mTitles);
                    // Built only now, after typelist is filled, so getItem can put the catalog
                    // into each fragment's arguments.
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
                    vp_fragment_material.setAdapter(mAdapter);
                    tab_fragment_material.setViewPager(vp_fragment_material, mTitles);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }
    };

    /**
     * Page count and titles come from the list passed in, which here is titleName itself.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public List<String> mTitles = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            mTitles = titles;

        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Chooses the fragment by the title text in the outer titleName. Both branches pass
            // the same ids and names and, when it is non-empty, the catalog tree; when typelist is
            // empty the "typelist" key is left out and the fragment's category popup stays closed.
            if ("常用范例".equals(titleName.get(position))) {
                // The field is overwritten each time the pager creates this page.
                commonMaterialAlbumFragment = new ChooseCommonPicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("f_catalog_id", f_catalog_id);
                bundle.putString("s_catalog_id", s_catalog_id);
                bundle.putString("mlevelname", mlevelname);
                bundle.putString("slevelname", slevelname);
                if (typelist != null && typelist.size() > 0) {
                    bundle.putSerializable("typelist", typelist);
                }
                commonMaterialAlbumFragment.setArguments(bundle);
                return commonMaterialAlbumFragment;
            } else {
                materialAlbumFragment = new ChoosePicListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("f_catalog_id", f_catalog_id);
                bundle.putString("s_catalog_id", s_catalog_id);
                bundle.putString("mlevelname", mlevelname);
                bundle.putString("slevelname", slevelname);
                if (typelist != null && typelist.size() > 0) {
                    bundle.putSerializable("typelist", typelist);
                }
                materialAlbumFragment.setArguments(bundle);
                return materialAlbumFragment;
            }

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
