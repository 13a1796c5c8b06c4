/*
 * Catalogue tab of the lesson details screen. It only inflates its layout into the inherited view
 * field and adds no behaviour of its own.
 */
package com.app.meiyuan.ui.lesson.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseFragment;

public class LessonDetailsCatalogueFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson_details_catalogue, null);

        return view;
    }
}
