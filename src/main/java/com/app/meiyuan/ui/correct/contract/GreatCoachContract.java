/*
 * Declares the view and presenter interfaces for the 改画大师 list. The presenter loads coach list
 * pages and sends like, favorite and teacher-info requests, and the view gets each result back
 * through update callbacks carrying the same position or index. Unlike the correction list
 * contract, it has no header banner calls and no refresh flag on the load request.
 */
package com.app.meiyuan.ui.correct.contract;

import com.app.meiyuan.base.BasePresenter;
import com.app.meiyuan.base.BaseView;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;

/**
 * 改画大师
 */
public interface GreatCoachContract {

    interface View extends BaseView<Presenter>{
        void updateView(WorksListHotObject data, boolean isRefreshState);

        void dismissDialog();

        void showDialog();

        void onComplete();

        void showListView();

        void hideMoreLoading();

        /*点赞*/
        void updateLike(boolean isSuccess, int position, String new_like);

        void updateUnLike(boolean isSuccess, int position, String new_like);

        /*收藏*/
        void updateFav(boolean isSuccess, int position, String desc);

        void updateUnFav(boolean isSuccess, int position, String desc);

        void updateTeacherInfo(GetTeacherInfoObject data, int index);
    }

    interface Presenter extends BasePresenter{
        /**
         * All four filters, page included, are passed as strings.
         */
        void loadCoachList(String correct_type, String page, String tag_id, String sort_type);
        /*点赞*/
        void sendLikeRequest(String object_id, final int position, final boolean isCorrect);

        void sendFavRequest(String object_id, final int position, final int type, final boolean isLike);

        /**
         * 获取用户信息
         */
        void sendTeacherInfoRequest(String teacherId, int index);
    }
}
