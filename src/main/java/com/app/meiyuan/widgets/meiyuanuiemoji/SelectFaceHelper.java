package com.app.meiyuan.widgets.meiyuanuiemoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 表情面板：在给定的容器中放一个表情网格，最后一格为删除
 */
public class SelectFaceHelper {

    public interface OnFaceOprateListener {
        void onFaceSelected(SpannableString spanString);

        void onFaceDeleted();
    }

    private final Context context;
    private OnFaceOprateListener listener;

    public SelectFaceHelper(Context context, View toolView) {
        this.context = context;
        if (!(toolView instanceof ViewGroup)) {
            return;
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new FaceAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position == EmojiParser.FACES.length) {
                    listener.onFaceDeleted();
                } else {
                    listener.onFaceSelected(ParseEmojiMsgUtil.getFaceSpan(SelectFaceHelper.this.context, EmojiParser.FACES[position]));
                }
            }
        });
        ViewGroup group = (ViewGroup) toolView;
        group.removeAllViews();
        group.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        this.listener = listener;
    }

    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EmojiParser.FACES.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            if (position == EmojiParser.FACES.length) {
                TextView delete = new TextView(context);
                delete.setText("⌫");
                delete.setGravity(Gravity.CENTER);
                delete.setPadding(pad, pad, pad, pad);
                return delete;
            }
            ImageView face = new ImageView(context);
            face.setPadding(pad, pad, pad, pad);
            face.setImageDrawable(ParseEmojiMsgUtil.getFaceDrawable(context, EmojiParser.FACES[position]));
            return face;
        }
    }
}
