/*
 * A full-screen popup that shows two linked lists: first-level course catalog entries on the left
 * and the second-level entries of the selected one on the right. The constructor marks the entries
 * whose ids match the current selection and fills the right list. Tapping a left row makes it the
 * only checked parent and shows its children with none checked. Tapping a right row checks it,
 * reports both levels to the registered listener and closes the popup. Check flags live on the
 * beans themselves, so they stay set in the list the caller passed in.
 */
package com.app.meiyuan.ui.choosecourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.bean.LessonTypeObject;

import java.util.ArrayList;

public class ChooseCoursePopWindow extends PopupWindow {
    private Context context;
    private View conentView;
    private ParentAdapter maintypeAdapter;
    private secordtypeAdapter secordtypeAdapter;
    private ListView lvParent;
    private ListView lvChild;
    private ArrayList<LessonTypeObject.DataBean> maintypelist = new ArrayList<>();
    private ArrayList<LessonTypeObject.DataBean.SCatalogBean> secordtypelist = new ArrayList<>();
    private OnItemTypeListener mOnclickListener;
    private String f_catalog_id, s_catalog_id;

    /**
     * Takes the display's width and height as the popup size, so the window covers the screen. The
     * transparent ly_window area dismisses on tap. f_catalog_id and s_catalog_id must be non-null,
     * because fullSelect calls equals on them.
     */
    public ChooseCoursePopWindow(Activity context, ArrayList<LessonTypeObject.DataBean> maintypelist, String f_catalog_id, String s_catalog_id) {
        this.context = context;
        this.maintypelist = maintypelist;
        this.f_catalog_id = f_catalog_id;
        this.s_catalog_id = s_catalog_id;
        conentView = View.inflate(context, R.layout.pop_select, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // init has to run before the two notifyDataSetChanged calls below, because it creates the
        // adapters they use.
        init();
        fullSelect();
        maintypeAdapter.notifyDataSetChanged();
        secordtypeAdapter.notifyDataSetChanged();
    }

    public void init() {
        lvParent = (ListView) conentView.findViewById(R.id.lv_parent);
        lvChild = (ListView) conentView.findViewById(R.id.lv_child);
        maintypeAdapter = new ParentAdapter();
        secordtypeAdapter = new secordtypeAdapter();
        lvParent.setAdapter(maintypeAdapter);
        lvChild.setAdapter(secordtypeAdapter);
    }

    /**
     * 选中
     */
    private void fullSelect() {
        // Clears the flag on every parent and checks only those whose id equals f_catalog_id. For
        // each match it appends that parent's children to secordtypelist and checks the child
        // whose id equals s_catalog_id. Example: if the third parent has id f_catalog_id and
        // children A and B, and B's id equals s_catalog_id, the third parent and B end up checked.
        // If no parent matches, the right list stays empty.
        for (int i = 0; i < maintypelist.size(); i++) {
            maintypelist.get(i).setCheck(false);
            if (f_catalog_id.equals(maintypelist.get(i).getId())) {
                maintypelist.get(i).setCheck(true);
                // This copies the child references into the popup's own list. A later parent tap
                // replaces the list with the parent bean's own child list.
                secordtypelist.addAll(maintypelist.get(i).getS_catalog());
                for (int j = 0; j < secordtypelist.size(); j++) {
                    secordtypelist.get(j).setChecked(false);
                    if (s_catalog_id.equals(secordtypelist.get(j).getId())) {
                        secordtypelist.get(j).setChecked(true);
                    }
                }
            }
        }
    }

    public void setOnItemTypeListener(OnItemTypeListener listener) {
        this.mOnclickListener = listener;
    }


    public void show(View parent) {
        if (!isShowing()) {
            // The drop-down is shifted right by half the anchor's layout width and down by 18
            // pixels. For example, a width of 200 gives an x offset of 100. Calling show while the
            // popup is open closes it instead.
            showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
            backgroundAlpha(1f);
        } else {
            dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // The alpha and dim flag go to the window of AppManager's top activity, not to the context
        // passed to the constructor. Alpha 1 leaves that window fully opaque.
        WindowManager.LayoutParams lp = AppManager.getInstance().getTopActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        AppManager.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AppManager.getInstance().getTopActivity().getWindow().setAttributes(lp);
    }

    /**
     * @description:1级标签
     */
    class ParentAdapter extends BaseAdapter {

        /**
         * getView inflates a new row on every call and ignores convertView. The checked row gets
         * the grey background.
         */
        @Override
        public int getCount() {
            return maintypelist.size();
        }

        @Override
        public Object getItem(int position) {
            return maintypelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String item = maintypelist.get(position).getName();
            boolean check = maintypelist.get(position).isCheck();
            View view = View.inflate(context, R.layout.item_parent, null);
            TextView tv_parent = (TextView) view.findViewById(R.id.tv_parent);
            View v_group = (View) view.findViewById(R.id.v_group);
            v_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parent selection is exclusive: every flag is cleared first, then only the
                    // tapped row is checked.
                    for (LessonTypeObject.DataBean dataBean : maintypelist) {
                        dataBean.setCheck(false);
                    }
                    /*选择一级标签 展示二级*/
                    maintypelist.get(position).setCheck(true);
                    // The right list now points at the tapped parent's own child list. Clearing
                    // the child flags below therefore also changes the beans in the caller's data.
                    secordtypelist = maintypelist.get(position).getS_catalog();
                    for (LessonTypeObject.DataBean.SCatalogBean s : secordtypelist) {
                        s.setChecked(false);
                    }
                    // Both adapters are refreshed: the left one to move the grey highlight, the
                    // right one because its backing list was replaced.
                    maintypeAdapter.notifyDataSetChanged();
                    secordtypeAdapter.notifyDataSetChanged();
                }
            });
            tv_parent.setText(item);
            if (check) {
                view.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            return view;
        }

    }


    /**
     * @description:选择标签 2级标签
     */
    class secordtypeAdapter extends BaseAdapter {

        /**
         * Reads secordtypelist on every call, so after a parent tap it shows whichever child list
         * the field currently holds.
         */
        @Override
        public int getCount() {
            return secordtypelist.size();
        }

        @Override
        public Object getItem(int position) {
            return secordtypelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            String item = secordtypelist.get(position).getName();
            boolean check = secordtypelist.get(position).isChecked();
            View view = View.inflate(context, R.layout.item_child, null);
            TextView tv_child = (TextView) view.findViewById(R.id.tv_child);
            View v_group = view.findViewById(R.id.v_group);
            tv_child.setText(item);
            if (check) {
                view.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            v_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one child stays checked: the flags are cleared, then the tapped row is
                    // set.
                    for (LessonTypeObject.DataBean.SCatalogBean s : secordtypelist) {
                        s.setChecked(false);
                    }
                    secordtypelist.get(position).setChecked(true);
                    maintypeAdapter.notifyDataSetChanged();
                    secordtypeAdapter.notifyDataSetChanged();
                    if (mOnclickListener != null) {
                        // The listener is called once for each parent still checked, together with
                        // the tapped child's id and name.
                        for (LessonTypeObject.DataBean dataBean : maintypelist) {
                            if (dataBean.isCheck()) {
                                mOnclickListener.onItem(dataBean.getId(), dataBean.getName(), secordtypelist.get(position).getId(), secordtypelist.get(position).getName());
                                // Because the popup is open at this point, show takes its dismiss
                                // branch and closes the window.
                                show(parent);
                            }
                        }
                    }
                }
            });
            return view;
        }

    }

    /**
     * Callback that receives the chosen first-level and second-level catalog ids and names.
     */
    public interface OnItemTypeListener {
        void onItem(String f_catalog_id, String f_catalog_name, String s_catalog_id, String s_catalog_name);
    }
}
