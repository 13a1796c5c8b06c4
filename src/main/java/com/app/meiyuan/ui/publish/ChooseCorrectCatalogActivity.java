/*
 * Lets the user pick a top-level and a second-level catalog from a CorrectCatalogObject passed in
 * the launching intent, and returns the picks as the activity result. onCreate reads the extras,
 * then initView builds the title bar and putCatalogData adds two ChooseTagView rows, the second
 * listing the children of the checked top entry. Taps arrive as TagChooseChangedEvent through
 * EventBus while the activity is resumed, and onEvent routes them to single or multi handling. A
 * new top pick rebuilds the second row through chooseTopCatalog, and the confirm button reads the
 * checked tags from both rows before finishing with RESULT_OK.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CorrectCatalogObject;
import com.app.meiyuan.tag.ChooseTagView;
import com.app.meiyuan.tag.TagChooseChangedEvent;
import com.app.meiyuan.tag.TagGroup;
import com.app.meiyuan.util.LToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择分类
 */
public class ChooseCorrectCatalogActivity extends BaseActivity {


    ImageView ivBack;
    TextView tvTitle;
    TextView tvTitlebarRight;
    private LinearLayout llRoot;
    private ChooseTagView chooseTagView1;
    private ChooseTagView chooseTagView2;
    /**
     * Set only by chooseCatalogAndFinish from the rows' checked items, so they stay null until a
     * single-choice confirm succeeds.
     */
    String topCatalogItem;
    String secondCatalogItem;
    public final static int REQUEST_FENLEI = 111;
    /**
     * From the choose_multi extra, default false; when true the second row allows several checked
     * tags and the result carries a list.
     */
    private boolean isChooseMulti;
    /**
     * Catalog tree from the correctCatalogObject extra; data[i].catalog holds the children of top
     * entry i, and a null tree leaves the screen without rows.
     */
    private CorrectCatalogObject correctCatalogObject;
    /**
     * Initial selections from the extras; if either is null no rows are built and confirm does
     * nothing.
     */
    private String topCatalog;
    private String secondCatalog;
    /**
     * From the tishiyu extra, default 0; any value other than 1 makes the tishiyu view visible.
     */
    private int tishiyu_tag;
    private TextView tishiyu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_catalog);

        // Extras must be read before initView, because putCatalogData and the tishiyu visibility
        // check depend on them.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();

        // With no extras at all every field keeps its default, so the null guards in
        // putCatalogData and onConfirmClick return early.
        if (null != bundle) {
            tishiyu_tag = bundle.getInt("tishiyu", 0);
            topCatalog = bundle.getString("top_catalog");
            secondCatalog = bundle.getString("second_catalog");
            isChooseMulti = bundle.getBoolean("choose_multi", false);
            correctCatalogObject = (CorrectCatalogObject) bundle.getSerializable("correctCatalogObject");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the subscriber is registered once per resume and
        // receives tag events only while in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tishiyu = (TextView) findViewById(R.id.tishiyu);
        if (tishiyu_tag != 1) {
            tishiyu.setVisibility(View.VISIBLE);
        }
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("选择分类");

        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText("确定");
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        llRoot = (LinearLayout) findViewById(R.id.ll_root);

        putCatalogData();

    }

    /**
     * 加入分类数据
     */
    private void putCatalogData() {
        // Same guard as onConfirmClick: returning here leaves chooseTagView1 and chooseTagView2
        // null, so onConfirmClick must return under the same condition before touching them.
        if (correctCatalogObject == null || topCatalog == null || secondCatalog == null) {
            return;
        }

        List<String> catelogs1 = new ArrayList<>();
        CorrectCatalogObject.TopCatalogObject[] catalogs = correctCatalogObject.data;
        for (CorrectCatalogObject.TopCatalogObject catalog : catalogs) {
            catelogs1.add(catalog.name);
        }
        final TagGroup tagGroup1 = new TagGroup("一级分类", catelogs1);

        // An unknown topCatalog falls back to index 0; for example "X" absent from ["A", "B"]
        // checks "A", and the second row then lists the children of A.
        int topIndex = catelogs1.indexOf(topCatalog);
        topIndex = topIndex == -1 ? 0 : topIndex;
        tagGroup1.setCheckStatus(catelogs1.get(topIndex), true);

        chooseTagView1 = new ChooseTagView(this);
        chooseTagView1.setTagGroup(tagGroup1);
        llRoot.addView(chooseTagView1);


        List<String> catelogs2 = new ArrayList<>();
        // topIndex lines up with data because catelogs1 was filled from data in the same order.
        CorrectCatalogObject.SecondCatalogObject[] catalogs2e = correctCatalogObject.data[topIndex].catalog;
        for (CorrectCatalogObject.SecondCatalogObject catalog : catalogs2e) {
            catelogs2.add(catalog.name);
        }
        final TagGroup tagGroup2 = new TagGroup("二级分类", catelogs2);

        // Same fallback as the top row: a secondCatalog not among the children checks the first
        // child.
        int secondIndex = catelogs2.indexOf(secondCatalog);
        secondIndex = secondIndex == -1 ? 0 : secondIndex;
        tagGroup2.setCheckStatus(catelogs2.get(secondIndex), true);

        chooseTagView2 = new ChooseTagView(this);
        chooseTagView2.setTagGroup(tagGroup2);
        llRoot.addView(chooseTagView2);
    }

    private void onConfirmClick() {

        if (correctCatalogObject == null || topCatalog == null || secondCatalog == null) {
            return;
        }
        // Single mode returns second_catalog as a String, multi mode as an ArrayList, so the
        // receiver must read that extra with the matching type.
        if (isChooseMulti) {//多选
            chooseCatalogAndFinishForMuti();

        } else {
            chooseCatalogAndFinish();
        }
    }

    /**
     * 普通的单选
     */
    private void chooseCatalogAndFinish() {
        topCatalogItem = chooseTagView1.getTagGroup().getFirstSelectedItem();
        secondCatalogItem = chooseTagView2.getTagGroup().getFirstSelectedItem();

        // Catches a row with no checked item, such as after chooseTopCatalog swaps in a second-row
        // group on which no setCheckStatus call was made.
        if (TextUtils.isEmpty(topCatalogItem) || TextUtils.isEmpty(secondCatalogItem)) {
            LToast.showToast("请选择分类");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("top_catalog", topCatalogItem);
        intent.putExtra("second_catalog", secondCatalogItem);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 多选
     */
    private void chooseCatalogAndFinishForMuti() {
        // No empty check here, so the returned second-level list may be empty.
        String firstSelectedItem = chooseTagView1.getTagGroup().getFirstSelectedItem();
        List<String> secondCatalogList = new ArrayList<>();

        TagGroup tagGroup2 = chooseTagView2.getTagGroup();
        for (String tag : tagGroup2.getTags()) {
            if (tagGroup2.getCheckStatus(tag)) {
                secondCatalogList.add(tag);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("top_catalog", firstSelectedItem);
        // The cast holds because secondCatalogList was created as an ArrayList.
        intent.putStringArrayListExtra("second_catalog", (ArrayList<String>) secondCatalogList);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Events from either row arrive here; handlers tell the rows apart by comparing the event's
     * tagGroup by reference with chooseTagView1's group.
     */
    @Subscribe
    public void onEvent(TagChooseChangedEvent event) {
        if (isChooseMulti) {
            processEventWithMultiChoose(event);
        } else {
            processEvent(event);
        }
    }

    /**
     * 普通的选择
     */
    private void processEvent(TagChooseChangedEvent event) {
        TagGroup tagGroup = event.tagGroup;
        String checkedTag = event.tag;
        boolean isChecked = tagGroup.getCheckStatus(checkedTag);

        // Tapping the already checked tag is ignored, so a tap cannot uncheck the row's only
        // checked tag.
        if (isChecked)
            return;

        tagGroup.cleanStatus();
        tagGroup.setCheckStatus(checkedTag, true);

        if (chooseTagView1.getTagGroup() == tagGroup) {
            chooseTagView1.notifyDataSetChanged();

            // Changing the top pick replaces the second row's group with the children of the newly
            // picked top entry.
            chooseTopCatalog(checkedTag);
        } else {
            chooseTagView2.notifyDataSetChanged();
        }
    }

    /**
     * 多选
     */
    private void processEventWithMultiChoose(TagChooseChangedEvent event) {
        TagGroup tagGroup = event.tagGroup;
        String checkedTag = event.tag;
        boolean isChecked = tagGroup.getCheckStatus(checkedTag);


        if (chooseTagView1.getTagGroup() == tagGroup) {

            // The top row stays single-choice even in multi mode, since only one set of children
            // can be shown.
            if (isChecked)
                return;
            tagGroup.cleanStatus();
            tagGroup.setCheckStatus(checkedTag, true);
            chooseTagView1.notifyDataSetChanged();

            chooseTopCatalog(checkedTag);
        } else {
            // Second-row taps toggle, so any number of children, including none, can end up
            // checked.
            tagGroup.setCheckStatus(checkedTag, !tagGroup.getCheckStatus(checkedTag));
            chooseTagView2.notifyDataSetChanged();
        }
    }


    /**
     * 设置第二个分类标签
     */
    private void chooseTopCatalog(String checkedTag) {
        // Linear search by name; if no top entry matches, topIndex ends at data.length and the
        // second row is left unchanged.
        int topIndex = 0;

        while (topIndex < correctCatalogObject.data.length) {
            if (checkedTag.equals(correctCatalogObject.data[topIndex].name)) {
                break;
            }
            topIndex++;
        }

        if (topIndex < correctCatalogObject.data.length) {
            CorrectCatalogObject.TopCatalogObject topCatalogObject = correctCatalogObject.data[topIndex];

            List<String> secondTags = new ArrayList<>();
            for (CorrectCatalogObject.SecondCatalogObject temp : topCatalogObject.catalog) {
                secondTags.add(temp.name);
            }

            // A new group object, so checks made under the previous top entry do not carry over.
            final TagGroup tagGroup = new TagGroup("二级分类", secondTags);
            chooseTagView2.setTagGroup(tagGroup);
        }

    }
}
