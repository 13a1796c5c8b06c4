/*
 * Shows one ChooseTagView per tag group that the cached Catalog holds for the given top and second
 * catalog, pre-checks the tags passed in, and returns the checked ones. Tags travel both ways as
 * "groupName>>tag" strings, parsed in onCreate and rebuilt in chooseCatalogAndFinish. Tap events
 * from EventBus change the TagGroup objects in place, and mapChooseTagViews, keyed by group name,
 * finds the view to refresh.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CatalogObject;
import com.app.meiyuan.tag.Catalog;
import com.app.meiyuan.tag.ChooseTagView;
import com.app.meiyuan.tag.TagChooseChangedEvent;
import com.app.meiyuan.tag.TagGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择标签
 */
public class ChooseTagActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTitlebarRight;
    private LinearLayout llRoot;

    private List<ChooseTagView> chooseTagViews;
    /**
     * Keyed by TagGroup name; filled in initView and used by both event handlers to refresh the
     * tapped group's view.
     */
    private Map<String, ChooseTagView> mapChooseTagViews;
    private List<TagGroup> tagGroups;

    private String topCatalog;
    private String secondCatalog;
    private ArrayList<String> tags;

    private boolean isChooseMulti;

    private CatalogObject catalogObject;

    public final static int REQUEST_FENLEI = 113;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);

        ivBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tvTitle.setText("选择标签");

        tvTitlebarRight = (TextView) findViewById(R.id.tv_titlebar_right);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText("确定");
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        chooseTagViews = new ArrayList<ChooseTagView>();
        mapChooseTagViews = new HashMap<String, ChooseTagView>();

        topCatalog = getIntent().getStringExtra("top_catalog");
        secondCatalog = getIntent().getStringExtra("second_catalog");
        tags = getIntent().getStringArrayListExtra("tags");
        // When true, taps toggle tags freely; when false, each group holds at most one checked
        // tag.
        isChooseMulti = getIntent().getBooleanExtra("choose_multi", false);

        // The cache is loaded before getObject, so findTagGroups works on the stored catalog.
        Catalog.getInstance().loadFromCache();
        catalogObject = Catalog.getInstance().getObject();
        tagGroups = catalogObject.findTagGroups(topCatalog, secondCatalog);

        for (TagGroup t : tagGroups) {
            for (String tag : tags) {
                // Matching is by prefix on the group name; for example "Color>>Red" with group
                // "Color" splits into ["Color", "Red"] and checks "Red".
                if (tag.startsWith(t.getName())) {
                    // 取 ">>" 之后的部分
                    String[] tagNoEffect = tag.split(">>");
                    t.setCheckStatus(tagNoEffect[1], true);
                }
            }
        }

        // initView runs after the pre-check, so each view is built from a group that already
        // carries the passed-in selection.
        initView();
    }

    public void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        for (TagGroup t : tagGroups) {
            ChooseTagView chooseTagView = new ChooseTagView(ChooseTagActivity.this);
            chooseTagView.setTagGroup(t);
            llRoot.addView(chooseTagView);

            chooseTagViews.add(chooseTagView);
            mapChooseTagViews.put(t.getName(), chooseTagView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so taps are handled only while this screen
        // is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void onConfirmClick() {
        chooseCatalogAndFinish();
    }

    private void chooseCatalogAndFinish() {
        ArrayList<String> list = new ArrayList<String>();

        for (TagGroup t : tagGroups) {
            for (String tag : t.getTags()) {
                if (t.getCheckStatus(tag)) {
                    // Same format as the incoming tags extra, so the result can be passed back in
                    // to restore these checks.
                    list.add(t.getName() + ">>" + tag);
                }
            }
        }

        Intent intent = new Intent();
        intent.putExtra("tags", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe
    public void onEvent(TagChooseChangedEvent event) {
        if (isChooseMulti) {
            processEventWithMultiChoose(event);
        } else {
            processEvent(event);
        }
    }

    /**
     * Clears the group, then sets the tapped tag to the opposite of its old state: tapping the
     * checked tag leaves the group empty, and tapping another makes it the only checked one.
     */
    private void processEvent(TagChooseChangedEvent event) {
        TagGroup tagGroup = event.tagGroup;
        String tag = event.tag;
        boolean isChecked = tagGroup.getCheckStatus(tag);
        tagGroup.cleanStatus();
        tagGroup.setCheckStatus(tag, !isChecked);

        ChooseTagView chooseTagView = mapChooseTagViews.get(tagGroup.getName());
        chooseTagView.notifyDataSetChanged();
    }

    private void processEventWithMultiChoose(TagChooseChangedEvent event) {
        TagGroup tagGroup = event.tagGroup;
        String tag = event.tag;
        // Toggles only the tapped tag and leaves the rest of the group as it was.
        tagGroup.setCheckStatus(tag, !tagGroup.getCheckStatus(tag));

        ChooseTagView chooseTagView = mapChooseTagViews.get(tagGroup.getName());
        chooseTagView.notifyDataSetChanged();
    }

}
