/*
 * Shows the members of one team in a pull-to-refresh list that loads more pages as the user
 * scrolls, fetched from the members endpoint. onCreate reads the extras, builds the list and fires
 * the first request. Every request goes through the shared httpHandler, which replaces or appends
 * to datalist depending on the isOld flag set just before posting, then records the last member's
 * uid as the cursor for the next page. Tapping a member opens a member screen for result when
 * isadmin is 2, and a profile otherwise; a RESULT_OK reply removes that row locally.
 */
package com.app.meiyuan.ui.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.GroupContactsAdapter;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 小组成员
 */
public class GroupContactsActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Request code for the member screen; onActivityResult only deletes a row when this code comes
     * back with RESULT_OK.
     */
    public static final int CONTACT_REQUEST = 231;
    private XRecyclerView mListView;
    private GroupContactsAdapter mAdapter;
    private String uid;
    private String team_id;
    private int isadmin;
    private RelativeLayout rl_search;
    /**
     * Set by each sendContactsRequest and read when the response lands: true appends the page,
     * false replaces the list.
     */
    private boolean isOld;
    /**
     * Paging cursor: the uid of the last row after each non-empty response, sent as last_id on
     * load more; a non-empty value also turns on the "no more" toast.
     */
    private String last_uid;
    private boolean hasAdmin;
    /**
     * Index into datalist of the member opened for result, removed if that screen returns
     * RESULT_OK.
     */
    private int del_index;
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private ArrayList<ContactsObject.Data> datalist = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contacts);
        getIntentData();
        initView();
        // First load sends no cursor, so the server returns the first page and it replaces the
        // empty list.
        sendContactsRequest(false, "");
    }

    private void getIntentData()
    {
        uid = getIntent().getStringExtra("uid");
        team_id = getIntent().getStringExtra("team_id");
        // Defaults to 0 when the extra is missing; only the value 2 opens the member screen on
        // tap.
        isadmin = getIntent().getIntExtra("isadmin", 0);
    }

    private void initView()
    {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("小组成员");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        mListView = (XRecyclerView) findViewById(R.id.prlv_group_contacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        mListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mAdapter = new GroupContactsAdapter(this, datalist);
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override public void onRefresh()
            {
                // Pull-to-refresh clears the cursor in the request and replaces the list with the
                // first page.
                sendContactsRequest(false, "");
            }

            @Override public void onLoadMore()
            {
                // Load more passes the current cursor and sets isOld, so the returned page is
                // appended.
                sendContactsRequest(true,last_uid);
            }
        });
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, mListView,
                new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override public void onItemClick(View view, int position)
            {
                // List positions run one ahead of datalist because of the list's header row:
                // position 3 maps to index 2. Positions outside the data, such as the header, are
                // ignored.
                int size = position - 1;
                if (size < 0 || size >= datalist.size())
                {
                    return;
                }
                // Reset on every tap so a value from an earlier tap is never passed on.
                hasAdmin = false;
                if (isadmin==2)
                {
                    // Looks for any loaded member whose isadmin is 1 and tells the member screen
                    // whether the team already has one.
                    for (ContactsObject.Data contact:datalist)
                    {
                        if (contact.isadmin==1)
                        {
                            hasAdmin = true;
                            break;
                        }
                    }
                    // Kept so onActivityResult knows which row to remove.
                    del_index = size;
                    Intent intent = new Intent(GroupContactsActivity.this,GroupMemberDataActivity.class);
                    intent.putExtra("teamid",team_id);
                    intent.putExtra("hasAdmin",hasAdmin);
                    intent.putExtra("userinfo",datalist.get(size));
                    startActivityForResult(intent,CONTACT_REQUEST);
                }else {
                    // Without the value 2, the tap only opens that member's profile.
                    NavigateUtil.gotoUserInfo(GroupContactsActivity.this, datalist.get(size).uid, true);
                }
            }

            @Override public void onItemLongClick(View view, int position)
            {

            }
        }));
    }

    /**
     * One handler serves refresh, load more and the first load; isOld tells them apart.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler()
    {

        @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
        {
            // Both spinners are stopped because the handler cannot tell which gesture started the
            // request.
            mListView.refreshComplete();
            mListView.loadMoreComplete();
            Toast.makeText(GroupContactsActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
        }

        @Override public void onSuccess(int statusCode, Header[] headers, String responseString)
        {
            if (!TextUtils.isEmpty(responseString))
            {
                ContactsObject object = null;
                try
                {
                    // A malformed body throws JSONException, which is swallowed; object stays null
                    // and the user sees a failure toast.
                    object = JSONObject.parseObject(responseString, ContactsObject.class);
                } catch (JSONException e){}
                if (object == null)
                {
                    LToast.showToast("获取数据失败");
                } else if (object.errno != 0)
                {
                    // A nonzero errno goes to the shared error handler and the list is not
                    // touched.
                    ErrorResponseHandler.handleError(object.errno, object.msg);
                } else
                {
                    if (object.data != null && object.data.size() > 0)
                    {
                        updateUI(object);
                        mAdapter.notifyDataSetChanged();
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    } else
                    {
                        // An empty page shows "no more" only once a cursor exists, so an empty
                        // first load stays silent; the existing rows are kept either way.
                        if (last_uid!=null&&!"".equals(last_uid))
                        {
                            LToast.showToast("没有更多");
                        }
                        mAdapter.notifyDataSetChanged();
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    }
                }
            }

        }

        // Called only with a non-empty page, so reading the last element is in range. With 20 rows
        // loaded and a page of 20 appended, the cursor becomes the uid of row 40.
        private void updateUI(ContactsObject object)
        {
            if (!isOld)
            {
                datalist.clear();
            }
            datalist.addAll(object.data);
            last_uid = datalist.get(datalist.size() - 1).uid;
        }
    };


    /**
     * The uid parameter is the paging cursor, not the field of the same name; null or empty leaves
     * last_id out of the request.
     */
    private void sendContactsRequest(boolean isOld, String uid)
    {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/get_members";
        param.addPostParameter("teamid", team_id);
        if (!TextUtils.isEmpty(uid))
        {
            param.addPostParameter("last_id", uid);
        }
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpHandler);
    }

    /**
     * Removes the row at the given datalist index and redraws the whole list.
     */
    private void delete(int size){
        datalist.remove(size);
        mAdapter.notifyDataSetChanged();

    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_search:
                // The search screen gets the same user and team ids this screen was opened with.
                Intent intent = new Intent(this, GroupSearchActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("team_id", team_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==CONTACT_REQUEST && resultCode == RESULT_OK)
        {
            // The row is removed locally, with no new request, using the index saved on tap.
            delete(del_index);
        }
    }
}
