/*
 * Shows a subject detail screen for the newsid passed in the intent. It posts the newsid and the
 * session token to the subject_detail path and parses the JSON reply with fastjson into
 * ArticleSubjectObject. From that it fills the title, wires the share and collect buttons, builds
 * a row of tag chips in the list header, and lists the tag sections. Tapping a chip scrolls the
 * list to that tag's section, with positions shifted by one for the header. The buttons get their
 * behaviour only after a successful reply.
 */
package com.app.meiyuan.ui.lesson.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ArticltSubjectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 图文课程主题详情
 */
public class ArticleSubjectDetailActivity extends BaseActivity {

    /**
     * Tag sections from the reply, used by both the adapter and loadTagData; entry i is list row i
     * + 1 because row 0 is the header.
     */
    private ArrayList<ArticleSubjectObject.DataBean.TagListBean> tagListBeen = new ArrayList<>();
    private ArticltSubjectListAdapter articltSubjectListAdapter;
    private TextView tv_titlebar_title;
    private ImageView iv_titlebar_back, iv_collect, iv_share;
    private ListView subject_list;
    private AutoLinefeedLayout gride_tag;
    /**
     * Chip texts in the same order as the tag sections.
     */
    private ArrayList<String> tagstr = new ArrayList<>();

    private String newsid;
    /**
     * Starts from the server value and is kept current by the collect controller's callback.
     */
    private int fav;// 收藏状态
    private String shareTitle, shareDecs, shareUrl, shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_subject_detail);
        // Null if the extra is missing; it is sent with the request as it is.
        newsid = getIntent().getStringExtra("newsid");
        initView();
        sendListRequest(newsid);
    }

    private void initView() {
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);

        subject_list = (ListView) findViewById(R.id.subject_list);

        // The header is inflated without a parent and added before setAdapter runs in the reply
        // handler, which older ListView versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.article_subject_header, null);
        gride_tag = (AutoLinefeedLayout) headView.findViewById(R.id.gride_tag);
        subject_list.addHeaderView(headView);
    }

    private void sendListRequest(String newsid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/lecture/subject_detail";

        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("newsid", newsid);
        // The reply is handled asynchronously by listhotHttpHandler.
        HttpUtil.post(param, listhotHttpHandler);
    }

    private AsyncHttpResponseHandler listhotHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Only a toast; the screen keeps its empty views.
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body is ignored without any message.
            if (!TextUtils.isEmpty(responseString)) {
                ArticleSubjectObject object = null;
                try {
                    // A parse error leaves object null, which is reported just below as a parse
                    // failure.
                    object = JSONObject.parseObject(responseString, ArticleSubjectObject.class);
                } catch (JSONException e) {
                }
                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // A non-zero errno or missing data shows the errno in the toast.
                if (null == object || object.errno != 0 || null == object.getData()) {
                    LToast.showToast("获取数据失败 errno=" + object.errno);
                } else {
                    // Assumes subject_info is present in the data.
                    tv_titlebar_title.setText(object.getData().getSubject_info().getTitle());
                    fav = object.getData().getSubject_info().getFav();
                    shareTitle = object.getData().getSubject_info().getTitle();
                    shareDecs = object.getData().getSubject_info().getDesc();
                    shareUrl = object.getData().getSubject_info().getUrl();
                    // The share image is the first entry of the subject's img list, or empty when
                    // that list is empty.
                    shareImage = object.getData().getSubject_info().getImg().isEmpty() ? ""
                            : object.getData().getSubject_info().getImg().get(0).getImg();
                    // Set only after data arrives, so a tap on share before then does nothing.
                    iv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result listener ignores the share result.
                            ShareUtils.getInstance().share(ArticleSubjectDetailActivity.this, shareTitle, shareDecs, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String result) {

                                }
                            }, "3");
                        }
                    });
                    // Binds the collect button with the newsid, type "8" and the current fav; each
                    // status change is copied back into fav.
                    new CollectionControllerUtils(ArticleSubjectDetailActivity.this, iv_collect).bind(newsid, "8", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int status) {
                            fav = status;
                        }
                    });
                    // The same tag list feeds the chip row and the list adapter.
                    tagListBeen.addAll(object.getData().getTag_list());
                    loadTagData(tagListBeen);
                    articltSubjectListAdapter = new ArticltSubjectListAdapter(ArticleSubjectDetailActivity.this, tagListBeen);
                    subject_list.setAdapter(articltSubjectListAdapter);
                }
            }
        }
    };

    /**
     * The parameter shares the field's name, so this.tagstr is the field. Example: with 3 tags,
     * the chips scroll to list rows 1, 2 and 3.
     */
    public void loadTagData(ArrayList<ArticleSubjectObject.DataBean.TagListBean> tagstr) {
        for (int i = 0; i < tagstr.size(); i++) {
            this.tagstr.add(tagstr.get(i).getTag_title());
        }
        for (int i = 0; i < this.tagstr.size(); i++) {
            final String text = this.tagstr.get(i);
            final int position = i;
            TextView tv = createdDialogText();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding 1 skips the header row, and offset 0 puts the section at the very
                    // top.
                    subject_list.setSelectionFromTop(position + 1, 0);
                }
            });
            tv.setText(text);
            gride_tag.addView(tv);
        }
    }

    /**
     * Builds one chip with 12sp text, the tag selector background, space_8 by space_3 padding and
     * a space_10 margin on each side.
     */
    private TextView createdDialogText() {
        TextView tv = new TextView(this);
        tv.setBackgroundResource(R.drawable.articlie_subject_tag_selector);
        tv.setTextColor(getResources().getColor(R.color.black_333333));
        tv.setTextSize(12);
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_3), getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_3));
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setMargins(getResources().getDimensionPixelSize(R.dimen.space_10), getResources().getDimensionPixelSize(R.dimen.space_10), getResources().getDimensionPixelSize(R.dimen.space_10), getResources().getDimensionPixelSize(R.dimen.space_10));
        tv.setLayoutParams(ll);
        return tv;
    }

}
