/*
 * Shows a full-screen confirmation with the sent gift's image, taken from the "liw_img" extra, and
 * closes when the complete button is tapped.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.bumptech.glide.Glide;

public class DashangCompleteActivity extends BaseActivity {

    private TextView btn_complete;
    private String liw_img_url;
    private ImageView liwu_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashang_wancheng_dialog);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            liw_img_url = bundle.getString("liw_img");
        }
        // The window is stretched to fill the screen in both directions after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        liwu_img = (ImageView)findViewById(R.id.liwu_img);
        btn_complete = (TextView) findViewById(R.id.btn_complete);
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The image is loaded only after liwu_img is found; without the extra, liw_img_url stays
        // null.
        Glide.with(this).load(liw_img_url).into(liwu_img);
    }

    /**
     * Only calls the superclass and saves no state of its own, so liw_img_url is read again from
     * the intent after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
