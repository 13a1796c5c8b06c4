/*
 * Shows a fixed list of chapters and their lessons in a PinnedSectionListView and lets the user
 * toggle a mark on each row. onCreate fills mlist in initData before initView builds the adapter,
 * so the adapter receives a list that already holds every row. Rows of type 1 are headers that the
 * list pins at the top while scrolling, and rows of type 0 are entries. A tap flips that row's
 * Visib between 0 and 1 and notifies the adapter, whose getView then picks one of two drawables
 * for the row's image.
 */
package com.app.meiyuan.ui.personal.download;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.widgets.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseActivity {
    private PinnedSectionListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up R.id.list and R.id.tv_right, or those
        // findViewById calls would return null.
        setContentView(R.layout.activity_download_list);
        // initData runs first so the adapter created in initView wraps a list that is already
        // filled.
        initData();
        initView();
    }

    /**
     * Flat row list in display order: each header (type 1) is followed by the entries that share
     * its tag, which runs from 1 to 7.
     */
    List<Item> mlist = new ArrayList<>();

    /**
     * Every row starts with Visib 0 and checked false, so every image first shows the unmarked
     * drawable.
     */
    private void initData() {
        mlist.add(new Item(1, "第一章 课程介绍", 0, false, 1));
        mlist.add(new Item(0, "1-1 java", 0, false, 1));
        mlist.add(new Item(0, "1-2 c", 0, false, 1));
        mlist.add(new Item(0, "1-3 c++", 0, false, 1));
        mlist.add(new Item(0, "1-4 php", 0, false, 1));
        mlist.add(new Item(1, "第二章 案例准备", 0, false, 2));
        mlist.add(new Item(0, "2-1 android", 0, false, 2));
        mlist.add(new Item(0, "2-2 rxjava", 0, false, 2));
        mlist.add(new Item(0, "2-3 rxandroid", 0, false, 2));
        mlist.add(new Item(1, "第三章 案例学习", 0, false, 3));
        mlist.add(new Item(0, "3-1 js", 0, false, 3));
        mlist.add(new Item(0, "3-2 css", 0, false, 3));
        mlist.add(new Item(0, "3-3 h5", 0, false, 3));
        mlist.add(new Item(0, "3-4 webapp", 0, false, 3));
        mlist.add(new Item(0, "3-5 css3", 0, false, 3));
        mlist.add(new Item(0, "3-6 html", 0, false, 3));
        mlist.add(new Item(1, "第四章 总结", 0, false, 4));
        mlist.add(new Item(0, "4-1 前端", 0, false, 4));
        mlist.add(new Item(0, "4-2 后端", 0, false, 4));
        mlist.add(new Item(0, "4-3 移动端", 0, false, 4));
        mlist.add(new Item(0, "4-4 云计算", 0, false, 4));
        mlist.add(new Item(0, "4-5 大数据", 0, false, 4));
        mlist.add(new Item(0, "4-6 物联网", 0, false, 4));
        mlist.add(new Item(1, "第五章 总结个啥", 0, false, 5));
        mlist.add(new Item(0, "5-1 前端", 0, false, 5));
        mlist.add(new Item(0, "5-2 后端", 0, false, 5));
        mlist.add(new Item(0, "5-3 移动端", 0, false, 5));
        mlist.add(new Item(0, "5-4 云计算", 0, false, 5));
        mlist.add(new Item(0, "5-5 大数据", 0, false, 5));
        mlist.add(new Item(0, "5-6 物联网", 0, false, 5));
        mlist.add(new Item(0, "5-7 webapp", 0, false, 5));
        mlist.add(new Item(0, "5-8 css3", 0, false, 5));
        mlist.add(new Item(1, "第六章 案例准备", 0, false, 6));
        mlist.add(new Item(0, "6-1 android", 0, false, 6));
        mlist.add(new Item(0, "6-2 rxjava", 0, false, 6));
        mlist.add(new Item(0, "6-3 rxandroid", 0, false, 6));
        mlist.add(new Item(1, "第七章 案例学习", 0, false, 7));
        mlist.add(new Item(0, "7-1 js", 0, false, 7));
        mlist.add(new Item(0, "7-2 css", 0, false, 7));
        mlist.add(new Item(0, "7-3 h5", 0, false, 7));
        mlist.add(new Item(0, "7-4 webapp", 0, false, 7));
        mlist.add(new Item(0, "7-5 css3", 0, false, 7));
        mlist.add(new Item(0, "7-6 html", 0, false, 7));
    }

    private void initView() {
        list = (PinnedSectionListView) findViewById(R.id.list);
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The cast holds because mlist is created as an ArrayList. The adapter keeps this same
        // list, so changes to mlist items appear after notifyDataSetChanged.
        final SimpleAdapter adapter = new SimpleAdapter(this, (ArrayList<Item>) mlist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id equals position because SimpleAdapter.getItemId returns the position, so it
                // indexes mlist directly. For example, tapping the second row gives id 1, the "1-1
                // java" item: its Visib goes from 0 to 1, and a second tap sets it back to 0.
                // Header rows are toggled the same way.
                if (mlist.get((int) id).Visib == 0) {
                    mlist.get((int) id).Visib = 1;
                } else {
                    mlist.get((int) id).Visib = 0;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One list row. type selects header or entry and is also the adapter's view type, so only ITEM
     * 0 and SECTION 1 fit the two view types declared below. Visib is the mutable mark that
     * getView reads.
     */
    static class Item {
        public static final int ITEM = 0;
        public static final int SECTION = 1;
        public final int type;
        public final String text;
        public int Visib;
        public boolean checked;
        public int tag;
        public int sectionPosition;
        public int listPosition;

        public Item(int type, String text, int Visib, boolean checked, int tag) {
            this.type = type;
            this.text = text;
            this.Visib = Visib;
            this.checked = checked;
            this.tag = tag;
        }

        /**
         * Returning text means anything that renders an item as a string shows its title.
         */
        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Adapter over the activity's own list. Each item's type is its view type, which lets
     * PinnedSectionListView tell which rows to pin.
     */
    public class SimpleAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        private ArrayList<Item> list;
        private Context context;
        private int tags;

        public SimpleAdapter(Context context, ArrayList<Item> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, and the ViewHolder cached in the view tag saves repeated
            // findViewById calls on reused rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.download_list_item, parent, false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                holder.check_album = (ImageView) convertView.findViewById(R.id.check_album);
                convertView.setTag(holder);
            }
            holder.tv_text.setText(list.get(position).text);
            // Header rows get a white background and have their image hidden.
            if (list.get(position).type == Item.SECTION) {
                convertView.setBackgroundColor(parent.getResources().getColor(R.color.white));
                holder.check_album.setVisibility(View.GONE);
            }
            Log.e("position-", "" + position);
            // Visib 1 selects ic_xuanzhong and any other value selects ic_weigouxuan. This runs
            // for every row, including headers whose image is hidden.
            if (list.get(position).Visib == 1) {
                holder.check_album.setImageResource(R.drawable.ic_xuanzhong);
            } else {
                holder.check_album.setImageResource(R.drawable.ic_weigouxuan);

            }
            return convertView;
        }

        protected void onSectionAdded(Item section, int position) {

        }

        protected void prepareSections(int sectionsNumber) {

        }

        /**
         * Only type 1, the SECTION value, is pinned.
         */
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types match ITEM 0 and SECTION 1, and getItemViewType must always return a
            // value below this count.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        class ViewHolder {
            TextView tv_text;
            ImageView check_album;
        }
    }
}
