/*
 * Shows a full-screen popup for picking either a ranked week or a date, chosen by ranktype. With
 * "2", it reveals optionspicker and fills a two-level WheelOptions: one year label per
 * WeekCrunchiesObject and, under each year, one label per week with its start and end dates.
 * Submit then reports the year, week, label and wheel positions to the OnOptionsSelectListener.
 * Any other ranktype reveals timepicker with a WheelTime spanning 2016 to the current year, preset
 * from date, and submit reports the parsed wheel time to the OnTimeSelectListener. Listeners are
 * read only at submit time, so they may be set after construction.
 */
package com.app.meiyuan.ui.correct.crunchies;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MoreCrunchiesObject;
import com.app.meiyuan.util.TimeUtils;
import com.lvfq.pickerview.TimeType;
import com.lvfq.pickerview.view.WheelOptions;
import com.lvfq.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopWindow extends PopupWindow {

    private View conentView;

    private Context mContext;

    private OnTimeSelectListener timeSelectListener;

    private OnOptionsSelectListener optionsSelectListener;




    private String   format="";
    /**
     * Compared only with "2" to choose the week picker; it is also handed back unchanged through
     * onTimeSelect.
     */
    private String ranktype="";//2按周

    // 弹出选择器
    private View      btnSubmit;
    private ImageView ll_empty;

    private TimeType.Type type=null;

    /**
     * Replaced by the constructor argument, so it is the caller's list. Its index matches the year
     * wheel, and each entry's weekinfo index matches the week wheel.
     */
    private ArrayList<MoreCrunchiesObject.WeekCrunchiesObject> weekesData = new ArrayList<MoreCrunchiesObject.WeekCrunchiesObject>();

    WheelTime
            wheelTime;

    WheelOptions
            wheelOptions;

    /**
     * Built in the same order as weekesData: one year label per entry here, and one list of week
     * labels per entry in options2Items, so wheel positions index all three alike.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private int week=0;
    /**
     * wheelindex and wheelindex2 are the year and week wheel positions shown when the week picker
     * opens.
     */
    private int wheelindex=0;
    private int wheelindex2=0;
    /**
     * Initial value for the time wheels; null makes setTime use the current time.
     */
    private Date date;

    public interface OnTimeSelectListener {

        /**
         * This class always passes 1 for week, plus the date parsed from the wheels.
         */
        void onTimeSelect(String ranktype,int week,Date date);
    }

    public interface OnOptionsSelectListener {

        /**
         * year and week come from weekesData and weekinfo is the shown week label. optionsPick and
         * wheelIndex2 are the year and week wheel positions, and this class passes 1 as
         * wheelindex.
         */
        void onOptionsSelect(String year,String week,String weekinfo,int optionsPick,int wheelIndex2,int wheelindex);
    }


    public DatePickerPopWindow(Activity context,String ranktype,TimeType.Type type,String format,ArrayList<MoreCrunchiesObject.WeekCrunchiesObject> mweeekData,int week,int wheelindex,int wheelindex2,Date date) {
         this.mContext = context;
         this.ranktype=ranktype;
         this.format = format;
         this.type=type;
         this.weekesData=mweeekData;     //所有data
         this.week=week;
         this.wheelindex=wheelindex;
        this.wheelindex2=wheelindex2;
        this.date=date;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.date_picker_pop, null);

       // Tapping this image closes the popup without calling any listener.
       ll_empty=(ImageView)conentView.findViewById(R.id.ll_empty);
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        btnSubmit = (View)conentView.findViewById(R.id.btnSubmit);
        if("2".equals(ranktype)){  //按周平榜

            View optionspicker = conentView.findViewById(R.id.optionspicker);
            optionspicker.setVisibility(View.VISIBLE);
            wheelOptions  = new WheelOptions(optionspicker);

            for (int i=0;i<weekesData.size();i++){
                options1Items.add(weekesData.get(i).year+" 年");
                ArrayList<String> options2Items_01 = new ArrayList<String>();
                for (int j=0;j<weekesData.get(i).weekinfo.size();j++){
                    // Each label reads like "第12周 (start-end)", with both ends formatted by
                    // TimeUtils.getStrTime3 from statr_time and end_time.
                    options2Items_01.add("第"+weekesData.get(i).weekinfo.get(j).week+"周 ("+TimeUtils.getStrTime3(weekesData.get(i).weekinfo.get(j).statr_time)+"-"+TimeUtils.getStrTime3(weekesData.get(i).weekinfo.get(j).end_time)+")");
                }

                options2Items.add(options2Items_01);
            }



            // 二级联动效果
            wheelOptions.setPicker(options1Items, options2Items, null,true);


            wheelOptions.setCyclic(false, false, false);
            wheelOptions.setTextSize(16f);

            // Restores the caller's positions; for example, wheelindex 1 and wheelindex2 3 show
            // the second year's fourth week.
            wheelOptions.setCurrentItems(wheelindex,wheelindex2,1);
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (optionsSelectListener != null) {
                        // Items 0 and 1 are the year and week positions and index weekesData and
                        // options2Items in parallel.
                        int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                        optionsSelectListener.onOptionsSelect(weekesData.get(optionsCurrentItems[0]).year,weekesData.get(optionsCurrentItems[0]).weekinfo.get(optionsCurrentItems[1]).week,options2Items.get(optionsCurrentItems[0]).get(optionsCurrentItems[1]),optionsCurrentItems[0],optionsCurrentItems[1],1);
                    }

                    dismiss();
                }
            });


        }else {
            View timepickerview = conentView.findViewById(R.id.timepicker);
            timepickerview.setVisibility(View.VISIBLE);
            // time
            wheelTime = new WheelTime(timepickerview, type);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // setRange and setTime both use wheelTime, which is created only in this branch, so
            // they must follow its creation and can be used only when ranktype is not "2".
            setRange(2016, calendar.get(Calendar.YEAR));
            setTime(date);
            wheelTime.setTextSize(18, 14);
            wheelTime.setCyclic(false);
            // 时间选择点击事件
            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (timeSelectListener != null) {
                        try {
                            // The wheel text is parsed with WheelTime.dateFormat. On
                            // ParseException the listener is skipped and only a stack trace is
                            // printed, but the window still closes.
                            Date date = WheelTime.dateFormat.parse(wheelTime
                                    .getTime());
                            timeSelectListener.onTimeSelect(ranktype,1,date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    dismiss();
                    return;
                }
            });
        }





        // Full display size, so the popup covers the screen and ll_empty serves as the backdrop
        // that closes it.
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
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }




    public void setRange(int start, int end) {
        wheelTime.setStartYear(start);
        wheelTime.setEndYear(end);
    }

    /**
     * Splits date, or the current time if date is null, into year, zero-based month, day, 24-hour
     * hour and minute for the wheels; seconds are dropped. Calendar.MONTH is zero-based, so March
     * is passed as 2.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }

        int year, month, day, hours, minute;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hours, minute);

    }


    /**
     * Used only by the time picker's submit; a null listener skips the callback but still
     * dismisses.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Used only by the week picker's submit, which reads it when tapped.
     */
    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
       this.optionsSelectListener=optionsSelectListener;
    }


}
