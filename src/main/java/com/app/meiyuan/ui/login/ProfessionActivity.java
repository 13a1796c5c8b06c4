/*
 * Shows the profession list from ProfessionObject.getinstence() and returns the row the user taps
 * to the caller. The adapter and the click handler read the same prolist, so a row's position is
 * its index in that list. The chosen item is put under PROFESSION_DATA in the result, with result
 * code 124, and the screen finishes.
 */
package com.app.meiyuan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.ProfessionObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfessionActivity extends BaseActivity {
    /**
     * The caller reads the chosen item under this key. The field is public and not final.
     */
    public static String PROFESSION_DATA = "profession_data";
    private ListView lv_professtion;
    private ArrayList<ProfessionObject.Data> prolist = ProfessionObject.getinstence();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profession);
        lv_professtion = (ListView) findViewById(R.id.lv_professtion);
        lv_professtion.setAdapter(new ProAdapter());
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("身份选择");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_professtion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reuses the launching intent as the result, so its original extras return along
                // with the choice.
                Intent intent = getIntent();
                Bundle bd = new Bundle();
                bd.putSerializable(PROFESSION_DATA, (Serializable) prolist.get(i));
                intent.putExtras(bd);
                // Returns the custom code 124 instead of RESULT_OK, so the caller must check for
                // 124.
                setResult(124, intent);
                finish();
            }
        });

    }

    class ProAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return prolist.size();
        }

        @Override
        public Object getItem(int i) {
            return prolist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered. Otherwise the holder
            // stored in the view's tag is reused, which avoids repeated findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ProfessionActivity.this).inflate(R.layout.item_profession, null);
                holder.tv_professtion = (TextView) view.findViewById(R.id.tv_professtion);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_professtion.setText(prolist.get(i).professionname);
            return view;
        }
    }

    class ViewHolder {
        TextView tv_professtion;
    }
}
