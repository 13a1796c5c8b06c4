package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.app.meiyuan.ui.personal.SettingActivity;

/**
 * Me tab of a teacher (identity 2). The main screen uses only its name, as a fragment tag; the
 * tab itself is FrameworkOldPersonalFragment.
 */
public class FrameworkTeacherPersonalFragment extends Fragment {
    void onClicks() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }
}
