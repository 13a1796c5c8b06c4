/*
 * Holds one of several list fragments in fragment_content, chosen by the "tag" extra, with the
 * title bar text taken from the "title" extra. For the material, follow-draw and article tags it
 * also shows the search icon and stores a type id, which is passed to SearchActivity when the icon
 * is tapped. onCreate runs the steps in a fixed order: the extras are read first, then the views
 * are set up and the fragment is committed, then the back button listener is attached.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.ui.lesson.article.ArticleFragment;
import com.app.meiyuan.ui.lesson.followdraw.FollowDrawFragment;
import com.app.meiyuan.ui.lesson.material.MaterialFragment;
import com.app.meiyuan.ui.lesson.video.LessonFragment;
import com.app.meiyuan.ui.search.SearchActivity;

/**
 * 视频、文章、跟画、素材、作品列表的容器，根据tag切换Fragment
 */
public class CommonViewActivity extends BaseActivity {
    private String tag;
    private String title;
    private ImageView ivBack;
    private TextView ivTitle;
    private FragmentTransaction ft;
    private ImageView iv_search;

    //tag常量
    public static final String WORK = "WorkListFragment";
    public static final String FOLLOWDRAW = "FollowDrawingFragment";
    public static final String ARTIALE = "ArticleFragment";
    public static final String MATERIAL = "MaterialFragment";
    public static final String LESSON = "LessonFragment";

    /**
     * Set only in showFrsgment and read when the search icon is tapped, so it holds the value for
     * the fragment that was shown.
     */
    private int searchid; //传给搜索页的类型id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        //初始化 数据
        getIntentData();
        //初始化 控件
        initView();
        //初始化监听事件
        initEvent();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    private void getIntentData() {
        Intent i = getIntent();
        if (i != null) {
            // Either extra may be missing, which leaves the field null.
            tag = i.getStringExtra("tag");
            title = i.getStringExtra("title");
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        // The lambda reads the searchid field when the icon is clicked, so it sees the value that
        // showFrsgment sets after this listener is created.
        iv_search.setOnClickListener(v -> {
            Intent i = new Intent(CommonViewActivity.this, SearchActivity.class);
            i.putExtra("searchid", searchid);
            startActivity(i);
        });
        ivTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        ivTitle.setText(title);
        // The transaction is started once here and committed by exactly one case in showFrsgment;
        // a tag that matches no case leaves it uncommitted and the container empty.
        ft = getSupportFragmentManager().beginTransaction(); //开启Fragment事务

        showFrsgment();
    }

    private void showFrsgment() {
        // A String switch compares with equals, so the tag has to match a constant exactly,
        // including case.
        switch (tag) {
            case MATERIAL:
                ft.replace(R.id.fragment_content, new MaterialFragment()).commit();
                iv_search.setVisibility(View.VISIBLE);
                searchid = 2;
                break;
            case WORK: //作品集
                // The search icon's visibility and searchid are left unchanged for this tag.
                ft.replace(R.id.fragment_content, new WorkListFragment()).commit();
                break;
            case FOLLOWDRAW:
                ft.replace(R.id.fragment_content, new FollowDrawFragment()).commit();
                iv_search.setVisibility(View.VISIBLE);
                searchid = 3;
                break;
            case ARTIALE: //文章
                ft.replace(R.id.fragment_content, new ArticleFragment()).commit();
                iv_search.setVisibility(View.VISIBLE);
                searchid = 0;
                break;
            case LESSON:
                // As with the work list, the search icon and searchid are left unchanged here.
                ft.replace(R.id.fragment_content, new LessonFragment()).commit(); //视频
                break;
        }
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a result and returns to the previous screen.
                finish();
            }
        });
    }
}
