/*
 * Declares the pair of interfaces between the correction list screen and its presenter. The
 * presenter loads list pages, the header banner list, like and favorite toggles and teacher
 * details, and the view receives each result through an update callback. Position and index
 * arguments go from the request to the matching callback, so a reply can be tied to its list row.
 */
package com.app.meiyuan.ui.correct.contract;

import com.app.meiyuan.base.BasePresenter;
import com.app.meiyuan.base.BaseView;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.WorksListHotObject;

import java.util.List;

public interface CorrectListContract {
    interface View extends BaseView<Presenter> {
        void updataView(WorksListHotObject data, boolean isRefreshState, boolean isOnlyLoadState);

        void dismissDialog();

        void showDialog();

        void onComplete();

        void showListView();

        void hideMoreLoading();

        void hideHeader();

        void showHeader();

        void updateHeader(List<HeadAdList.Content> data);

        /*点赞*/
        void updateLike(boolean isSuccess, int position, String new_like);

        void updateUnLike(boolean isSuccess, int position, String new_like);

        /*收藏*/
        void updateFav(boolean isSuccess, int position, String desc);

        void updateUnFav(boolean isSuccess, int position, String desc);

        void updateTeacherInfo(GetTeacherInfoObject data, int index);
    }

    interface Presenter extends BasePresenter {
        void loadCorrectList(boolean isRefreshState, String correctType, String page,
                             String tag_id, String sorttype);

        /**
         * This four-argument overload takes tag_id before correctType and page. In the
         * five-argument overload tag_id comes fourth, so callers must place arguments by name, not
         * by position.
         */
        void loadCorrectList(boolean isRefreshState, String tag_id, String correctType, String page);

        /*点赞*/
        void sendLikeRequest(String object_id, final int position, final boolean isCorrect);

        void sendFavRequest(String object_id, final int position, final int type, final boolean isLike);

        void loadCorrectHeader();

        /**
         * 获取用户信息
         */
        void sendTeacherInfoRequest(String teacherId, int index);
    }
}
