/*
 * Searches the members of one team by name and lists the matches. Nothing is sent while typing; on
 * submit the query is rejected if empty or if it fails the length check with limit 16, and
 * otherwise posted with the team id to /v1_2/team/members_search. A successful reply replaces the
 * list contents and refreshes the adapter. Tapping a row opens that member's profile by uid.
 */
package com.app.meiyuan.ui.personal.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ContactsAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.StringCheckUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class GroupSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Given to the adapter in onCreate and indexed by the row position in the click handler, so it
     * must keep the same order as the rows shown.
     */
    private ArrayList<ContactsObject.Data> datalist;
    private ContactsAdapter mAdapter;
    private ListView lv_search;
    private String team_id;//团队id
    private SearchView sv_searcher;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = this.getIntent().getStringExtra("uid");
        // The team id comes from the "team_id" extra key, not the "teamid" key the other group
        // screens read.
        team_id = this.getIntent().getStringExtra("team_id");
        // The list is created before the adapter is built with it, so the adapter never receives
        // null.
        datalist = new ArrayList<>();
        setContentView(R.layout.activity_contacts_search);
        mAdapter = new ContactsAdapter(datalist, this);
        sv_searcher = (SearchView) findViewById(R.id.sv_searcher);
        sv_searcher.setQueryHint("搜索");
        sv_searcher.setOnQueryTextListener(this);
        lv_search = (ListView) findViewById(R.id.lv_search);
        lv_search.setAdapter(mAdapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes datalist directly to pick the uid to open.
                NavigateUtil.gotoUserInfo(GroupSearchActivity.this, datalist.get(position).uid, true);
            }
        });
    }

    /**
     * Posts the team id, the submitted name as "sname" and the session token; the reply goes to
     * httpSearchHandler.
     */
    private void sendSearchRequest(String friend_name) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/team/members_search";
        param.addPostParameter("teamid", team_id);
        param.addPostParameter("sname", friend_name);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpSearchHandler);
    }

    private AsyncHttpResponseHandler httpSearchHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(GroupSearchActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                ContactsObject contactsObject = null;
                try {
                    contactsObject = JSONObject.parseObject(responseString, ContactsObject.class);
                } catch (JSONException e) {
                    // unparsable response leaves contactsObject null
                }
                // Results are applied only for errno 0 with non-null data; any other reply leaves
                // the previous results on screen.
                if (contactsObject != null && contactsObject.errno == 0 && contactsObject.data != null) {
                    // Clearing first makes each search replace the earlier matches instead of
                    // adding to them.
                    if (datalist != null) {
                        datalist.clear();
                    }
                    datalist.addAll(contactsObject.data);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public boolean onQueryTextChange(String query) {
        // Typing sends nothing; returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The emptiness check runs first, so the 16-limit check only sees non-empty text; each
        // failure shows its own toast.
        if (TextUtils.isEmpty(query)) {
            LToast.showToast("搜索内容不能为空");
        } else if (!StringCheckUtil.validateStrByLength(query, 16)) {
            LToast.showToast("搜索内容不能超过16个字符");
        } else {
            sendSearchRequest(query);
        }
        // Returns false in every branch, leaving SearchView's default submit handling in place.
        return false;
    }
}
