/*
 * Shows a full-window prompt with two buttons: one closes it, the other opens the coin screen and
 * then closes it.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCoinActivity;

/**
 * 币不足时提示充值的页面
 */
@Deprecated
public class CoinLessActivity extends BaseActivity {

    private ImageView btn_finish;
    private TextView btn_gocoin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coinless_dialog);
        // Forces the window to full width and height, overriding whatever size the theme would
        // give it.
        this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        btn_finish = (ImageView) findViewById(R.id.btn_finish);
        btn_finish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );

        btn_gocoin = (TextView)  findViewById(R.id.btn_gocoin);
        btn_gocoin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CoinLessActivity.this, MeCoinActivity.class);
                        startActivity(intent);
                        // Finishing after starting MeCoinActivity means that pressing back from
                        // there does not return to this prompt.
                        finish();
                    }
                }
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Only defers to the base class; no state of this screen is saved.
        super.onSaveInstanceState(savedInstanceState);
    }
}
