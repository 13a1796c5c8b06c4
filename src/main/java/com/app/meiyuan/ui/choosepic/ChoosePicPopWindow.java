/*
 * Full-screen popup with two lists for choosing a first-level catalog on the left and one of its
 * second-level catalogs on the right. The constructor checks the entries whose subid matches the
 * passed ids and fills the right list from the checked parent. Tapping a parent checks it alone
 * and shows its children. Tapping a child reports the checked parent and that child through
 * OnItemTypeListener, then closes the popup. Check state is stored on the catalog objects
 * themselves, which belong to the list the caller passed in.
 */
package com.app.meiyuan.ui.choosepic;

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
import com.app.meiyuan.bean.ChoosePicTypeObject;

import java.util.ArrayList;

public class ChoosePicPopWindow extends PopupWindow{
    private ListView lvParent,lvChild;
    View conentView;
    private Context context;
    /**
     * Holds the caller's list by reference, so setCheck calls here change the caller's objects.
     */
    private ArrayList<ChoosePicTypeObject.TopCatalogObject> maintypelist=new ArrayList<>();
    /**
     * Starts empty and is filled by fullSelect; a parent tap replaces it with that parent's own
     * catalog list.
     */
    private ArrayList<ChoosePicTypeObject.SecondCatalogObject> secordtypelist=new ArrayList<>();//二级分类
    private ParentAdapter maintypeAdapter;
    private secordtypeAdapter secordtypeAdapter;
    private String f_catalog_id,s_catalog_id;//当前选中的一级、二级分类id

    public ChoosePicPopWindow(Activity context, ArrayList<ChoosePicTypeObject.TopCatalogObject> maintypelist,
                              String f_catalog_id,String s_catalog_id) {
        super();
        this.context = context;
        this.maintypelist=maintypelist;
        this.f_catalog_id=f_catalog_id;
        this.s_catalog_id=s_catalog_id;
        conentView = View.inflate(context,R.layout.pop_select,null);
        // Width and height are taken from the display, making the popup cover the whole screen.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击ly_window区域时关闭弹出框
        conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        // init must run before the notify calls below, which use the adapters it creates.
        init();
        fullSelect();
        maintypeAdapter.notifyDataSetChanged();
        secordtypeAdapter.notifyDataSetChanged();
    }


 public void init(){
     lvParent=(ListView)conentView.findViewById(R.id.lv_parent);
     lvChild=(ListView)conentView.findViewById(R.id.lv_child);
     maintypeAdapter=new ParentAdapter();
     secordtypeAdapter=new secordtypeAdapter();
     lvParent.setAdapter(maintypeAdapter);
     lvChild.setAdapter(secordtypeAdapter);
 }

    /**
     * 默认选中
     */
    private void fullSelect() {
        for (int i = 0;i<maintypelist.size();i++) {
            maintypelist.get(i).setCheck(false);
            if(f_catalog_id.equals(maintypelist.get(i).subid)){
                maintypelist.get(i).setCheck(true);
                secordtypelist.addAll(maintypelist.get(i).catalog);
                for (int j = 0;j<secordtypelist.size();j++) {
                    secordtypelist.get(j).setCheck(false);
                    if(s_catalog_id.equals(secordtypelist.get(j).subid)){
                        secordtypelist.get(j).setCheck(true);
                    }
                }
            }
        }
    }
    class ParentAdapter extends BaseAdapter {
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
         ChoosePicTypeObject.TopCatalogObject entity = maintypelist.get(position);
         boolean isCheck = entity.isCheck();

         // A new row is inflated on every call, so an unchecked row keeps the layout's default
         // background.
         convertView = View.inflate(context,R.layout.item_parent,null);
         TextView tv = (TextView) convertView.findViewById(R.id.tv_parent);
     convertView.findViewById(R.id.v_group).setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
             // One parent ends up checked; its children lose any earlier check and become the
             // right list.
             for (ChoosePicTypeObject.TopCatalogObject entity : maintypelist) {
                 entity.setCheck(false);
             }
             maintypelist.get(position).setCheck(true);
             // After this assignment secordtypelist is the parent's own list, so child checks are
             // stored on that parent.
             secordtypelist=maintypelist.get(position).catalog;
             for (ChoosePicTypeObject.SecondCatalogObject entity : secordtypelist) {
                 entity.setCheck(false);
             }
             maintypeAdapter.notifyDataSetChanged();
             secordtypeAdapter.notifyDataSetChanged();
         }
     });
         tv.setText(entity.name);
         if(isCheck){
             convertView.setBackgroundColor(Color.parseColor("#f3f3f3"));
         }
         return convertView;
      }

    }
    class secordtypeAdapter extends BaseAdapter {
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
            String name = secordtypelist.get(position).name;
            boolean isCheck = secordtypelist.get(position).isCheck();

            convertView = View.inflate(context,R.layout.item_child,null);
            TextView tv = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.findViewById(R.id.v_group).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the tapped child stays checked before the listener is told.
                    for (ChoosePicTypeObject.SecondCatalogObject entity : secordtypelist) {
                        entity.setCheck(false);
                    }
                    secordtypelist.get(position).setCheck(true);
                    maintypeAdapter.notifyDataSetChanged();
                    secordtypeAdapter.notifyDataSetChanged();
                    if(mOnclickListener!=null){
                        for (ChoosePicTypeObject.TopCatalogObject entity : maintypelist) {
                            if (entity.isCheck()){
                                // The listener receives the checked parent's id and name together
                                // with this child's id and name.
                                mOnclickListener.onItem(entity.subid,entity.name,
                                        secordtypelist.get(position).subid,secordtypelist.get(position).name);
                                // The popup is showing while a child is tapped, so show takes its
                                // dismiss branch and closes it.
                                show(parent);
                            }
                        }
                    }
                }
            });
            tv.setText(name);
            if(isCheck){
                convertView.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            return convertView;
        }

    }
    /**
     * Receives the chosen first- and second-level catalog ids and names.
     */
    public interface OnItemTypeListener{
        void onItem(String f_catalog_id, String f_catalog_name,
                    String s_catalog_id, String s_catalog_name);
    }
    private OnItemTypeListener mOnclickListener;
    public void setOnItemTypeListener(OnItemTypeListener onclickListener){
        mOnclickListener=onclickListener;
    }
    /**
     * Toggles the popup: dismisses it when showing; otherwise drops it below v, offset by half of
     * v's layout width and by 18 pixels, and sets the top window's alpha to fully opaque.
     */
    public void show(View v){
        if(!isShowing()){
            this.showAsDropDown(v,v.getLayoutParams().width/2,18);
            backgroundAlpha(1f);
        }else{
            dismiss();
        }
    }
    /**
     * Sets the alpha on the top activity's window attributes and adds FLAG_DIM_BEHIND; 1f leaves
     * the window opaque.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = AppManager.getInstance().getTopActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        AppManager.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AppManager.getInstance().getTopActivity().getWindow().setAttributes(lp);
    }
}
