/*
 * Hosts the five search tabs (course, article, user, material, follow-draw) in a ViewPager, but
 * runs no query itself. Instead it posts sticky EventBus events carrying the keyword, with one
 * event type per tab, for the tab fragments to receive. search() validates the text, loads that
 * tab's history file, moves the keyword to the front of the history, saves the file and posts the
 * event. Switching pages re-posts the current text to the new tab without touching the history.
 * page_index is the shared state that picks the tab for both searching and saving, and it is
 * seeded from the searchid extra before any search runs.
 */
package com.app.meiyuan.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GetSearchKWEvent;
import com.app.meiyuan.account.SearchCCEvent;
import com.app.meiyuan.account.SearchCourseEvent;
import com.app.meiyuan.account.SearchFDEvent;
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.account.SearchPKEvent;
import com.app.meiyuan.account.SearchUserEvent;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringCheckUtil;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * 搜索界面
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener{

    private SlidingSubTabLayout tabs_search;
    /**
     * Titles, the fragment order in onCreate and the page_index cases 0 to 4 in search,
     * onPageSelected and saveSearchKeyWord must all keep the same order.
     */
    private String[] mTitles = {"课程","文章","用户","素材","跟着画"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager vp_search;
    /**
     * Index of the tab that searches and history writes apply to. initView seeds it from searchid,
     * and onPageSelected keeps it up to date.
     */
    private int page_index = 0;
    private EditText editInput;
    //搜索记录
    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();
    private String keyword;
    private ImageView btnClose;
    private TextView tvCancel;


    //标签搜索
    private String search_mlevelname;
    private String search_slevelname;
    private String search_tag;
    /**
     * Read with a default of 1, so the soft-input resize mode applies unless a caller passes some
     * other value.
     */
    private int from_where;
    private int searchid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EventBus.getDefault().register(this);
        // The order of these adds fixes each fragment's page index, which must match mTitles and
        // the event chosen for each index.
        mFragments.add(new SearchCourseFragment());
        mFragments.add(new SearchConciseFragment());
        mFragments.add(new SearchUserFragment());
        mFragments.add(new SearchPhotoStoreFragment());
        mFragments.add(new SearchFollowDrawFragment());

        // getIntentData must run before initView, because initView copies searchid into page_index
        // and may call search() at once; setupTabs needs the views that initView binds.
        getIntentData();
        initView();
        setupTabs();
    }

    /**
     * 获取传递的参数
     * from_where//为1时调整软键盘模式
     * searchid//搜索的类型 0-课程；1-文章；2-用户；3-素材；4-跟着画
     */
    private void getIntentData() {
        searchid= this.getIntent().getIntExtra("searchid", 0);
        search_mlevelname = this.getIntent().getStringExtra("search_mlevelname");
        search_slevelname = this.getIntent().getStringExtra("search_slevelname");
        search_tag = this.getIntent().getStringExtra("search_tag");
        from_where = this.getIntent().getIntExtra("from_where",1);
        // With adjustResize the window shrinks when the keyboard opens instead of leaving the
        // keyboard over the content.
        if (from_where==1){
            getWindow().setSoftInputMode(WindowManager
                    .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void initView(){
        // Set before the possible search() call below, so a search started from the extras targets
        // the tab named by searchid.
        page_index = searchid;

        tabs_search = (SlidingSubTabLayout)findViewById(R.id.tab_layout);
        btnClose = (ImageView)findViewById(R.id.btn_close);
        vp_search = (ViewPager)findViewById(R.id.vp_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        editInput = (EditText) findViewById(R.id.edit_search);
        // When launched with a non-empty main level name, the box is filled with the three extras
        // joined by single spaces and the search runs at once, before the tabs are wired up.
        if (!"".equals(search_mlevelname) && search_mlevelname!=null){
            editInput.setText(search_mlevelname+" "+search_slevelname+" "+search_tag);
            search();
        }
        editInput.setFocusableInTouchMode(true);
        //监听输入框内容变化
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setText from the close button and from
                // GetSearchKWEvent, so each of those also posts a sticky SearchHidEvent(0).
                EventBus.getDefault().postSticky(new SearchHidEvent(0));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        //输入框键盘监听
        editInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; returning
                // true consumes the action so nothing else handles it.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||  (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER )){
                    hideSoftKeyboard(editInput);
                    search();
                    return true;
                }
                return false;
            }
        });
        // A limit of 4 with five pages keeps every tab's fragment alive, so fragments that have
        // already received a sticky event keep their state when the user swipes away.
        vp_search.setOffscreenPageLimit(4);
    }

    private void setupTabs(){
        // Binds the tab strip to the pager with the same titles and fragment list.
        tabs_search.setViewPager(vp_search,mTitles, SearchActivity.this, mFragments);
        tabs_search.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap only moves the pager; the page-change listener below then does the tab
                // sync and the event posting.
                vp_search.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_search.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs_search.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabs_search.setCurrentTab(position);
                tabs_search.onPageSelected(position);
                // The selected page becomes the target for later searches, and if the box has
                // text, it is posted to the new tab so it shows results for the same keyword; no
                // history is written on this path.
                page_index = position;
                if (!TextUtils.isEmpty(editInput.getText())){
                    switch (page_index){
                        case 0:
                            EventBus.getDefault().postSticky(new SearchCourseEvent(editInput.getText().toString().trim()));
                            break;
                        case 1:
                            EventBus.getDefault().postSticky(new SearchCCEvent(editInput.getText().toString().trim()));
                            break;
                        case 2:
                            EventBus.getDefault().postSticky(new SearchUserEvent(editInput.getText().toString().trim()));
                            break;
                        case 3:
                            EventBus.getDefault().postSticky(new SearchPKEvent(editInput.getText().toString().trim()));
                            break;
                        case 4:
                            EventBus.getDefault().postSticky(new SearchFDEvent(editInput.getText().toString().trim()));
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabs_search.onPageScrollStateChanged(state);
            }
        });
        // Opens on the tab requested by searchid.
        vp_search.setCurrentItem(page_index);
    }

    /**
     * 收到关键字后填入输入框并隐藏软键盘
     * @param event
     */
    @Subscribe
    public void onEvent(GetSearchKWEvent event){
        // setText also triggers the TextWatcher above, so a SearchHidEvent(0) is posted before the
        // keyboard is hidden. The search itself is not started here.
        editInput.setText(event.keyword);
        InputMethodManager mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(editInput.getWindowToken(), 0);
    }

    public void search(){
        // The keyword is trimmed first, so input made only of spaces counts as empty and is
        // rejected with a toast.
        keyword = editInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)){
            LToast.showToast("搜索内容不能为空");
            return;
        }

        // A keyword whose length, as counted by StringCheckUtil.getLength, is above 80 is rejected
        // before any history is read or written.
        if (StringCheckUtil.getLength(keyword)>80){
            LToast.showToast("搜索内容最多80个字");
            return ;
        }

        // Each tab block repeats the same steps with its own history file and event type, and
        // since page_index holds a single value, only one block runs per call.
        if (page_index==0){//课程

            // Reloads this tab's history from disk, replacing whatever mSearchCacheObject held for
            // another tab.
            getSearchCourseKeyWord();

            if (!TextUtils.isEmpty(keyword)){
                // Removing an existing copy before inserting at index 0 keeps the history free of
                // duplicates and newest first. For example, history ["oil","sketch"] with keyword
                // "sketch" becomes ["oil"] and then ["sketch","oil"].
                if (mSearchCacheObject.keywords.contains(keyword)){
                    mSearchCacheObject.keywords.remove(keyword);
                }
                mSearchCacheObject.keywords.add(0,keyword);
                saveSearchKeyWord(mSearchCacheObject.keywords);
                // Posted as sticky, so the course fragment gets the keyword even if it registers
                // with EventBus after this post.
                EventBus.getDefault().postSticky(new SearchCourseEvent(keyword));
            }else{
                LToast.showToast("请输入您要搜索的内容");
            }
        }
        if (page_index==1){//文章

            getSearchCKeyWord();

            if (!TextUtils.isEmpty(keyword)){
                if (mSearchCacheObject.keywords.contains(keyword)){
                    mSearchCacheObject.keywords.remove(keyword);
                }
                mSearchCacheObject.keywords.add(0,keyword);
                saveSearchKeyWord(mSearchCacheObject.keywords);
                EventBus.getDefault().postSticky(new SearchCCEvent(keyword));
            }else{
                LToast.showToast("请输入您要搜索的内容");
            }
        }
        if (page_index==2){//用户

            getSearchUKeyWord();

            if (!TextUtils.isEmpty(keyword)){
                if (mSearchCacheObject.keywords.contains(keyword)){
                    mSearchCacheObject.keywords.remove(keyword);
                }
                mSearchCacheObject.keywords.add(0,keyword);
                saveSearchKeyWord(mSearchCacheObject.keywords);
                EventBus.getDefault().postSticky(new SearchUserEvent(keyword));
            }else{
                LToast.showToast("请输入您要搜索的内容");
            }
        }
        if (page_index==3){//素材

            getSearchPKeyWord();

            if (!TextUtils.isEmpty(keyword)){
                if (mSearchCacheObject.keywords.contains(keyword)){
                    mSearchCacheObject.keywords.remove(keyword);
                }
                mSearchCacheObject.keywords.add(0,keyword);
                saveSearchKeyWord(mSearchCacheObject.keywords);
                // The material tab is the only one whose search explicitly posts SearchHidEvent(0)
                // before its keyword event.
                EventBus.getDefault().postSticky(new SearchHidEvent(0));
                EventBus.getDefault().postSticky(new SearchPKEvent(keyword));
            }else{
                LToast.showToast("请输入您要搜索的内容");
            }
        }
        if (page_index==4){//跟着画

            getSearchFDKeyWord();

            if (!TextUtils.isEmpty(keyword)){
                if (mSearchCacheObject.keywords.contains(keyword)){
                    mSearchCacheObject.keywords.remove(keyword);
                }
                mSearchCacheObject.keywords.add(0,keyword);
                saveSearchKeyWord(mSearchCacheObject.keywords);
                EventBus.getDefault().postSticky(new SearchFDEvent(keyword));
            }else{
                LToast.showToast("请输入您要搜索的内容");
            }
        }
    }

    /**
     * 获取课程本地保存的关键字
     */
    private void getSearchCourseKeyWord() {
        // Starts from an empty cache object, so a missing or empty file yields an empty history
        // rather than the previous tab's list; the other four loaders follow the same pattern with
        // their own paths.
        mSearchCacheObject = new SearchCacheObject();
        String text = FileUtils.readTxtFile(Configer.SEARCH_COURSE_CACHE_PATH);
        if (!TextUtils.isEmpty(text)){
            mSearchCacheObject = com.alibaba.fastjson.JSONObject.parseObject(
                    text, SearchCacheObject.class);
        }
    }

    /**
     * 获取文章本地保存的关键字
     */
    private void getSearchCKeyWord() {
        mSearchCacheObject = new SearchCacheObject();
        String text = FileUtils.readTxtFile(Configer.SEARCH_CONCISE_CACHE_PATH);
        if (!TextUtils.isEmpty(text)){
            mSearchCacheObject = com.alibaba.fastjson.JSONObject.parseObject(
                    text, SearchCacheObject.class);
        }
    }

    /**
     * 获取用户本地保存的关键字
     */
    private void getSearchUKeyWord() {
        mSearchCacheObject = new SearchCacheObject();
        String text = FileUtils.readTxtFile(Configer.SEARCH_USER_CACHE_PATH);
        if (!TextUtils.isEmpty(text)){
            mSearchCacheObject = com.alibaba.fastjson.JSONObject.parseObject(
                    text, SearchCacheObject.class);
        }
    }

    /**
     * 获取素材本地保存的关键字
     */
    private void getSearchPKeyWord() {
        mSearchCacheObject = new SearchCacheObject();
        String text = FileUtils.readTxtFile(Configer.SEARCH_PHOTO_STORE_CACHE_PATH);
        if (!TextUtils.isEmpty(text)){
            mSearchCacheObject = com.alibaba.fastjson.JSONObject.parseObject(
                    text, SearchCacheObject.class);
        }
    }

    /**
     * 跟着画本地保存的关键字
     */
    private void getSearchFDKeyWord() {
        mSearchCacheObject = new SearchCacheObject();
        String text = FileUtils.readTxtFile(Configer.SEARCH_FOLLOW_DRAW_CACHE_PATH);
        if (!TextUtils.isEmpty(text)){
            mSearchCacheObject = com.alibaba.fastjson.JSONObject.parseObject(
                    text, SearchCacheObject.class);
        }
    }

    /**
     * 保存当前tab的搜索关键字
     */
    private void saveSearchKeyWord(ArrayList<String> keywords) {
        // Serialises the list as a JSON object whose "keywords" array holds the entries in list
        // order, newest first, and writes it to the file of the tab given by page_index, not by
        // the caller.
        File file;
        switch (page_index){
            case 0://课程
                file = FileUtils.createFileIfNotExists(Configer.SEARCH_COURSE_CACHE_PATH);
                // Writes only when the file could be created or already exists and the list has at
                // least one entry; from search() the list always holds at least the new keyword.
                if (file != null && file.exists() && keywords!=null && keywords.size()>0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i=0;i<keywords.size();i++){
                        jsonArray.put(keywords.get(i));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    // put with a string key and an array does not fail here; the catch exists
                    // because org.json declares a checked JSONException.
                    try {
                        jsonObject.put("keywords",jsonArray);
                    }catch (Exception e){}

                    FileUtils.writeToFile(file,false,jsonObject.toString());
                }
                break;
            case 1://文章
                file = FileUtils.createFileIfNotExists(Configer.SEARCH_CONCISE_CACHE_PATH);
                if (file != null && file.exists() && keywords!=null && keywords.size()>0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i=0;i<keywords.size();i++){
                        jsonArray.put(keywords.get(i));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("keywords",jsonArray);
                    }catch (Exception e){}

                    FileUtils.writeToFile(file,false,jsonObject.toString());
                }
                break;
            case 2://用户
                file = FileUtils.createFileIfNotExists(Configer.SEARCH_USER_CACHE_PATH);
                if (file != null && file.exists() && keywords!=null && keywords.size()>0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i=0;i<keywords.size();i++){
                        jsonArray.put(keywords.get(i));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("keywords",jsonArray);
                    }catch (Exception e){}

                    FileUtils.writeToFile(file,false,jsonObject.toString());
                }
                break;
            case 3://素材
                file = FileUtils.createFileIfNotExists(Configer.SEARCH_PHOTO_STORE_CACHE_PATH);
                if (file != null && file.exists() && keywords!=null && keywords.size()>0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i=0;i<keywords.size();i++){
                        jsonArray.put(keywords.get(i));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("keywords",jsonArray);
                    }catch (Exception e){}

                    FileUtils.writeToFile(file,false,jsonObject.toString());
                }
                break;
            case 4://跟着画
                file = FileUtils.createFileIfNotExists(Configer.SEARCH_FOLLOW_DRAW_CACHE_PATH);
                if (file != null && file.exists() && keywords!=null && keywords.size()>0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i=0;i<keywords.size();i++){
                        jsonArray.put(keywords.get(i));
                    }
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("keywords",jsonArray);
                    }catch (Exception e){}

                    FileUtils.writeToFile(file,false,jsonObject.toString());
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Cancel closes the screen, while the close icon only clears the box, which through the
        // TextWatcher also posts SearchHidEvent(0).
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_close:
                editInput.setText("");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events posted after the screen is destroyed
        // are no longer delivered to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
