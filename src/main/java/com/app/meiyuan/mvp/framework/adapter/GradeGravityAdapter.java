/*
 * Binds grade cells in a RecyclerView. Each GradeContentObj picks its look from its grade type,
 * selected flag and action flag: a score in a hand-drawn number font, a grade name split over two
 * lines, or a coloured badge with a caption under it. Clicks go from the ViewHolder, through the
 * position tag set during binding, to the ItemClick callback. Positions at or past actualCount
 * report no click.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.bean.grade.GradeContentObj;

import java.util.List;

/**
 * 分等级点评布局适配器
 */
public class GradeGravityAdapter extends RecyclerView.Adapter<GradeGravityAdapter.ViewHolder> {

    /**
     * 背景资源
     */
    private int[] backgroundColor = new int[]{R.drawable.correct_grade_background_0_shape,
            R.drawable.correct_grade_background_1_shape,
            R.drawable.correct_grade_background_2_shape,
            R.drawable.correct_grade_background_3_shape,
            R.drawable.correct_grade_background_4_shape
    };
    /**
     * 列表数据
     */
    private List<GradeContentObj> dataList;
    /**
     * 列表
     */
    private RecyclerView recyclerView;
    /**
     * May be null; ViewHolder.onClick checks it before calling.
     */
    private ItemClick itemClickListener;

    /**
     * 真实数据的数量
     */
    private int actualCount;

    /**
     * The list may hold more entries than actualCount. The extra entries are still drawn, but they
     * get a tag of -1 and their clicks are dropped.
     */
    public GradeGravityAdapter(RecyclerView recyclerView, List<GradeContentObj> list, int actualCount, ItemClick itemClickListener) {
        this.recyclerView = recyclerView;
        this.dataList = list;
        this.actualCount = actualCount;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_correct_grade_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The layout is recycled, so every branch below sets the colour, size, background and
        // visibility it relies on rather than trusting the previous binding.
        GradeContentObj gradeContent = dataList.get(position);
        // Reset both texts to visible, because a recycled holder may still have them hidden by the
        // selected branch or by the hide branch further down.
        holder.centerName.setVisibility(View.VISIBLE);
        holder.bottomName.setVisibility(View.VISIBLE);
        // For example, with actualCount 5, positions 0 to 4 get their own index as tag and
        // position 5 or later gets -1, which onClick ignores.
        if (position >= actualCount) {
            holder.itemView.setTag(-1);
        } else {
            holder.itemView.setTag(position);
        }

        // Type 2 keeps its slot in the layout but draws nothing, because INVISIBLE still takes up
        // space.
        if (gradeContent.getGradeType() == 2) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            //选中
            if (gradeContent.isSelected()) {
                holder.centerName.setTextColor(Color.parseColor("#333333"));
                holder.centerName.setTextSize(12);
                holder.bottomName.setVisibility(View.INVISIBLE);
                // A score of -1 means no score, so a type 1 cell with -1 falls back to showing the
                // grade name.
                if (gradeContent.getGradeType() == 1
                        && gradeContent.getScore() != -1) {
                    //分数评分逻辑
                    //设置背景
                    holder.centerName.setBackgroundResource(R.drawable.correct_grade_background_default_shape);
                    //设置字体颜色
                    holder.centerName.setTextColor(Color.parseColor("#ca0000"));
                    //设置字体
                    Typeface tf = Typeface.createFromAsset(recyclerView.getContext().getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                    // The asset font is loaded again on every bind of a score cell.
                    holder.centerName.setTypeface(tf);
                    //设置文本内容
                    holder.centerName.setText("" + gradeContent.getScore());

                } else {
                    //默认逻辑
                    //设置背景
                    holder.centerName.setBackgroundResource(R.drawable.correct_grade_background_default_pressed_shape);
                    //设置字体
                    holder.centerName.setTypeface(Typeface.MONOSPACE);
                    //设置文本
                    String gradeName;
                    // Names of four or more characters break after the second one, for example
                    // "ABCDE" becomes "AB" over "CDE". Shorter names stay on one line.
                    if (gradeContent.getGradeName().length() >= 4) {
                        gradeName = gradeContent.getGradeName().substring(0, 2) +
                                "\n" + gradeContent.getGradeName().substring(2
                                , gradeContent.getGradeName().length());
                    } else {
                        gradeName = gradeContent.getGradeName();
                    }

                    holder.centerName.setText(gradeName);
                }
            }
            //未选中
            else {
                //判断是否点击
                if (gradeContent.isAction()) {
                    //设置背景
                    holder.centerName.setBackgroundResource(backgroundColor[gradeContent.getGrade()]);
                    //设置字体颜色
                    holder.centerName.setTextColor(Color.parseColor("#ffffff"));
                    // getGrade indexes the five-entry backgroundColor array, so it must lie in 0
                    // to 4. Any other value throws ArrayIndexOutOfBoundsException.
                    holder.centerName.setTextSize(16);
                    //设置字体
                    holder.centerName.setTypeface(Typeface.MONOSPACE);
                    //得到分数文本
                    holder.centerName.setText(gradeContent.getScoreGrade());
                    //赋值文本信息
                    holder.bottomName.setText(gradeContent.getGradeName());
                } else {
                    //默认逻辑、分数评分逻辑
                    if (gradeContent.getGradeType() == 0
                            || gradeContent.getGradeType() == 1) {
                        // The colour and size are set again here because a recycled holder may
                        // carry the white 16sp style of the action branch.
                        holder.centerName.setTextColor(Color.parseColor("#333333"));
                        holder.centerName.setTextSize(12);
                        //设置背景
                        holder.centerName.setBackgroundResource(R.drawable.correct_grade_background_default_shape);
                        holder.bottomName.setVisibility(View.INVISIBLE);
                        // Same score-or-name choice as in the selected branch, but over the plain
                        // default background.
                        if (gradeContent.getGradeType() == 1
                                && gradeContent.getScore() != -1) {
                            //分数评分逻辑
                            //设置字体
                            Typeface tf = Typeface.createFromAsset(recyclerView.getContext().getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                            //设置字体颜色
                            holder.centerName.setTextColor(Color.parseColor("#ca0000"));
                            //设置字体
                            holder.centerName.setTypeface(tf);

                            //设置文本内容
                            holder.centerName.setText("" + gradeContent.getScore());

                        } else {
                            //默认逻辑
                            //设置字体
                            holder.centerName.setTypeface(Typeface.MONOSPACE);
                            //设置文本
                            String gradeName;
                            if (gradeContent.getGradeName().length() >= 4) {
                                gradeName = gradeContent.getGradeName().substring(0, 2) +
                                        "\n" + gradeContent.getGradeName().substring(2
                                        , gradeContent.getGradeName().length());
                            } else {
                                gradeName = gradeContent.getGradeName();
                            }

                            holder.centerName.setText(gradeName);
                        }
                    } else {
                        //隐藏布局
                        holder.centerName.setVisibility(View.INVISIBLE);
                        // Grade types other than 0, 1 and 2 hide both texts when they are neither
                        // selected nor active.
                        holder.bottomName.setVisibility(View.INVISIBLE);

                    }
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, which returns 0 for every position, so all cells share one
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView centerName;
        public TextView bottomName;

        public ViewHolder(View itemView) {
            super(itemView);
            // One listener per holder: the position is read from the tag at click time, not
            // captured at creation, so it stays correct after the holder is rebound.
            itemView.setOnClickListener(this);
            centerName = (TextView) itemView.findViewById(R.id.item_grade_center_name_tv);
            bottomName = (TextView) itemView.findViewById(R.id.item_grade_bottom_name_tv);
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag, which onBindViewHolder always sets before the view can be
            // clicked.
            int position = (int) v.getTag();
            if (position != -1 && itemClickListener != null)
                itemClickListener.itemOnClick(position);
        }
    }

    public interface ItemClick {
        void itemOnClick(int position);
    }


}
