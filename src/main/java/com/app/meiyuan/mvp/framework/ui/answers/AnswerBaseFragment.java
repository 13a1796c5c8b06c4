package com.app.meiyuan.mvp.framework.ui.answers;

import com.app.meiyuan.base.BaseFragment;

/**
 * A tab of the answer detail screen; shareAction tells it the answer was shared.
 */
public class AnswerBaseFragment extends BaseFragment {
    public void shareAction() {
    }
}
