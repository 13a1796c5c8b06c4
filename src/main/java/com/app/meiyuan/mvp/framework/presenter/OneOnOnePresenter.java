/*
 * Loads the paged list of tutoring teachers. An empty lastId marks the first page: the list is not
 * delivered directly but handed to an ad request, which gives the view the list plus the ad or
 * null through onSuccess. A filter request is also started, which gives the subject and school
 * filter lists. Later pages go to onLoadMore, or, when empty, to a toast and onLoadMoreComplete.
 * The dialog is shown only when showLoading is true, but it is hidden on every completion or error
 * of the list request, while the ad and filter requests never touch it.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.mvp.framework.contract.OneOnOneContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.util.LToast;

import rx.Subscriber;

public class OneOnOnePresenter extends OneOnOneContract.Presenter {

    @Override
    public void loadData(String lastId, String schoolId, String type, boolean showLoading) {
        getTeacherList(lastId, schoolId, type, showLoading);
    }

    /**
     * lastId and showLoading are final so the anonymous subscriber can read them.
     */
    public void getTeacherList(final String lastId, String schoolId, String type, final boolean showLoading) {
        addSubscribe(mModel.getOneOnOneList(lastId, schoolId, type)
                .subscribe(new Subscriber<TutoringTeacherListObject>() {
                    @Override
                    public void onStart() {
                        if (showLoading) {
                            mView.showDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(TutoringTeacherListObject listObject) {
                        // The first-page list reaches the view only once the ad request finishes,
                        // and it is not checked for emptiness here.
                        if (TextUtils.isEmpty(lastId)) {
                            //首次加载更新数据，下拉的时候不需要加载。
                            loadAdv(listObject);
                            loadFilterData();
                        } else {
                            if (listObject != null &&
                                    listObject.getData()!=null&&
                                    listObject.getData().size() > 0) {
                                mView.onLoadMore(listObject);
                                // onEmpty(false) follows each non-empty further page.
                                mView.onEmpty(false);
                            } else {
                                LToast.showToast("暂无更多");
                                mView.onLoadMoreComplete();
                            }
                        }
                    }
                }));
    }

    /**
     * The list is always delivered: with the ad when errno is 0, and with null when errno is
     * non-zero or the ad request fails, in which case onFail comes first.
     */
    private void loadAdv(final TutoringTeacherListObject object) {
        addSubscribe(mModel.getAd()
                .subscribe(new Subscriber<TutoringTeacherAdEntity>() {
                    @Override
                    public void onStart() {
                    }

                    // The empty onStart and onCompleted leave the dialog unchanged for this side
                    // request.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(e.getMessage());
                        mView.onSuccess(object, null);
                        onCompleted();
                    }

                    @Override
                    public void onNext(TutoringTeacherAdEntity adEntity) {
                        if (adEntity.getErrno() == 0) {
                            mView.onSuccess(object, adEntity);
                        } else {
                            mView.onSuccess(object, null);
                        }
                    }
                }));
    }

    private void loadFilterData() {
        addSubscribe(mModel.getFilterList()
                .subscribe(new Subscriber<FilterListBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(FilterListBean filterListBean) {
                        // A non-zero errno or null data produces no view call, so the filters
                        // simply stay as they were.
                        if (filterListBean.getErrno() == 0 &&
                                filterListBean.getData() != null) {
                            mView.onFilterSubjectSuccess(filterListBean.getData().getSearch_subject_list());
                            mView.onFilterSchoolSuccess(filterListBean.getData().getSearch_school_list());
                        }
                    }
                }));
    }
}
