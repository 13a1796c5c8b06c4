/*
 * Lists profession names as selectable text items. Each entry's isChecked flag drives the item's
 * selected state and its text color, white when checked and black_333333 otherwise. Toggling a
 * flag in the list and calling notifyDataSetChanged therefore updates the display.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.ProfessionObject;

import java.util.ArrayList;

public class ProAdapter extends BaseAdapter
{
    public ArrayList<ProfessionObject.Data> prolist = new ArrayList<ProfessionObject.Data>();
    public Context context;

    /**
     * The list is held by reference and has to be non-null, since getCount calls size() on it
     * directly.
     */
    public ProAdapter(Context context, ArrayList<ProfessionObject.Data> prolist)
    {
        this.prolist = prolist;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return prolist.size();
    }

    @Override
    public Object getItem(int position)
    {
        return prolist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // A new inflater is obtained only for newly created rows; recycled rows skip this.
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_profession, null);
            holder.tv_professtion = (TextView) convertView.findViewById(R  .id.tv_professtion);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_professtion.setText(prolist.get(position).professionname);
        // Both branches set selection and color, so a recycled row never keeps the look of a
        // previously checked entry.
        if (prolist.get(position).isChecked) {
            holder.tv_professtion.setSelected(true);
            holder.tv_professtion.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.tv_professtion.setSelected(false);
            holder.tv_professtion.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }
    /**
     * Holds the single text view found once per inflated row.
     */
    class ViewHolder
    {
        TextView tv_professtion;
    }
}
