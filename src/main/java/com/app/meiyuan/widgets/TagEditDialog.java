/*
 * An Activity that only sets dialog_tag_edit as its content and has no logic of its own.
 */
package com.app.meiyuan.widgets;

import android.app.Activity;
import android.os.Bundle;

import com.app.meiyuan.R;

/**
 * 话题编辑弹窗
 */

public class TagEditDialog extends Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_edit);

    }
}
