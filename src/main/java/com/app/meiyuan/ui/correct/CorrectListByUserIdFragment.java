/*
 * Shows a two-column staggered grid of correction entries for one user, fetched page by page from
 * the server. The user comes from the "userId" argument, or from the logged-in account when that
 * is empty. Pull-to-refresh clears lastId so the next response replaces worksList. Load-more sends
 * the correctid of the last held item, and each non-empty success appends and moves lastId
 * forward. worksList is shared with the adapter and with the detail screen, and
 * notifyDataSetChanged shows each change.
 */
package com.app.meiyuan.ui.correct;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.AbilityCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.apache.http.Header;

public class CorrectListByUserIdFragment extends BaseFragment {
    @BindView(R.id.lv_correct_work)
    XRecyclerView lv_correct_work;
    @BindView(R.id.empty)
    View empty_view;
    private AbilityCorrectListAdapter mAdapter;
    private String userId;
    private String lastId = "";
    /**
     * Read once when the fragment is built and used only to size the empty view.
     */
    private int ScreenWidth = (int) Constants.getScreenWidth();
    private ArrayList<AbilityObject.DataBean.CorrectObject> worksList = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_me_correct_list_layout;
    }

    @Override
    protected void onAfterSetView(View parent) {
        // Reads the arguments bundle without a null check, so the fragment must be created with
        // one.
        userId = getArguments().getString("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = AccountManager.getInstance().getUserId();
        }
        initView();
        // The first load runs with an empty lastId and counts as a fresh first page.
        sendRequest(userId, lastId);
    }

    private void initView() {
        // Full screen width, height scaled by 200/320; a 1080 px screen gives 1080 * 200 / 320 =
        // 675 px.
        empty_view.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), ScreenWidth * 200 / 320));
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lv_correct_work.setLayoutManager(manager);
        lv_correct_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new AbilityCorrectListAdapter(getActivity(), worksList);
        lv_correct_work.setPullRefreshEnabled(true);
        lv_correct_work.setLoadingMoreEnabled(true);
        lv_correct_work.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbilityCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AbilityObject.DataBean.CorrectObject correctObject, int position) {
                // Entries the current user submitted open the student detail screen with the whole
                // list and position; all others open the general correction detail.
                if (TextUtils.equals(correctObject.submituid, AccountManager.getInstance().getUserId())) {
                    StudentCorrectDetailActivity.startActivity(getContext(), correctObject.correctid, position, worksList);
                } else {
                    NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), correctObject.correctid);
                }
            }
        });
        lv_correct_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the response handler empty worksList before adding the
                // new first page.
                lastId = "";
                sendRequest(userId, lastId);
            }

            @Override
            public void onLoadMore() {
                // Continues from the correctid saved by the last non-empty success; before any
                // success this repeats the first page.
                sendRequest(userId, lastId);
            }
        });
    }

    /**
     * 获取指定用户的批改列表数据
     *
     * @param uid
     * @param lastId
     */
    private void sendRequest(final String uid, final String lastId) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // The uid, session token and a fixed maintypeid of 0 go in the query string, even though
        // the request is sent with post.
        param.path = "/v4_3/user/correct";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("uid", uid);
        param.addGetParameter("maintypeid", "0");
        // lastid is left out for the first page, so the server starts from the beginning.
        if (!TextUtils.isEmpty(lastId)) {
            param.addGetParameter("lastid", lastId);
        }
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseText) {

                // A null parentView means the fragment's view is gone, so no view is touched.
                if (parentView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(responseText)) {
                    AbilityObject abilityObject = null;
                    try {
                        // A parse error is swallowed and leaves abilityObject null, which the next
                        // check reports.
                        abilityObject = JSONObject.parseObject(responseText, AbilityObject.class);
                    } catch (JSONException e) {
                    }
                    if (abilityObject == null) {
                        LToast.showToast("数据解析失败");
                        lv_correct_work.refreshComplete();
                        lv_correct_work.loadMoreComplete();
                        return;
                    }

                    // This checks the captured parameter, not the field, so it reflects the
                    // request as sent even after the field changes below.
                    if (TextUtils.isEmpty(lastId)) {
                        worksList.clear();
                    }
                    if (abilityObject != null && abilityObject.errno == 0) {
                        if (abilityObject.data != null && abilityObject.data.correct_list != null && abilityObject.data.correct_list.size() > 0) {
                            worksList.addAll(abilityObject.data.correct_list);
                            // The parameter hides the field, so the outer instance is named to
                            // store the new cursor, the correctid of the last item now held.
                            CorrectListByUserIdFragment.this.lastId = worksList.get(worksList.size() - 1).correctid;
                            empty_view.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // reports that there is no more.
                            if (TextUtils.isEmpty(lastId)) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), "没有更多");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Both completion calls run so whichever indicator (refresh or load-more)
                        // is active stops.
                        lv_correct_work.refreshComplete();
                        lv_correct_work.loadMoreComplete();
                    } else {
                        // A nonzero errno is shown and the list is left as it was.
                        LToast.showToast("获取数据失败 errno=" + abilityObject.errno);
                        lv_correct_work.refreshComplete();
                        lv_correct_work.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (parentView == null) {
                    return;
                }
                lv_correct_work.refreshComplete();
                lv_correct_work.loadMoreComplete();
                // On a network failure the list is left as it was.
                dismissProgressDialog();
            }
        });
    }

}
