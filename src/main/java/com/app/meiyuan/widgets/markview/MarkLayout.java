/*
 * Runs a two-digit score entry panel for a list of marking items, made of a digit keypad, a grid
 * of all items through MarkGridAdapter, and a result view. setAdapterData hands the shared item
 * list to the grid, and markStart (or refuseMark(false)) then begins in FOR mode at the first
 * item. Each digit press goes through markScore, which writes the tens digit and then the units
 * digit into the current item's "score"; in FOR mode it then moves on to the next item. Tapping a
 * grid cell switches to SINGLE mode to edit just that item. When the last item, or the single
 * item, gets its second digit, the listener receives all scores as JSON from getMarkScore.
 */
package com.app.meiyuan.widgets.markview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AppManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MarkLayout extends RelativeLayout implements View.OnClickListener {
    private LinearLayout ll_mark_keybord, ll_button_mark_pro, ll_button_mark_next, ll_mark_result;
    private GridView gv_mark;
    private MarkGridAdapter markGridAdapter;
    private TextView tv_mark_name, et_mark_ten, et_mark_unit;
    /**
     * This is the same list object the grid adapter reads; markScore writes scores into its maps
     * in place.
     */
    private ArrayList<HashMap<String, Object>> markList;
    /**
     * click_num_count counts the digits typed for the current item, from 0 to 2; index is the
     * position of the item being edited.
     */
    private int click_num_count = 0, index = 0;
    private RelativeLayout rl_empty, rl_mark_ten, rl_mark_unit;
    private ImageView iv_right;
    private OnScoreEndListener mOnScoreEndListener;
    /**
     * FOR steps through the items in order; SINGLE, set by a grid tap, edits one item and then
     * returns to the result view.
     */
    private MarkType markType = MarkType.FOR;
    private Context context;

    public MarkLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The listener may stay null; every call site checks for null before firing it.
     */
    public void SetOnScoreEndListener(OnScoreEndListener mOnScoreEndListener) {
        this.mOnScoreEndListener = mOnScoreEndListener;
    }

    private void initView() {
        markList = new ArrayList<>();
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.mark_layout, this);
        ll_mark_keybord = (LinearLayout) view.findViewById(R.id.ll_mark_keybord);
        ll_button_mark_pro = (LinearLayout) view.findViewById(R.id.ll_button_mark_pro);
        ll_button_mark_next = (LinearLayout) view.findViewById(R.id.ll_button_mark_next);
        ll_mark_result = (LinearLayout) view.findViewById(R.id.ll_mark_result);
        tv_mark_name = (TextView) view.findViewById(R.id.tv_mark_name);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        et_mark_ten = (TextView) view.findViewById(R.id.et_mark_ten);
        et_mark_unit = (TextView) view.findViewById(R.id.et_mark_unit);
        gv_mark = (GridView) view.findViewById(R.id.gv_mark);
        rl_empty = (RelativeLayout) view.findViewById(R.id.rl_empty);
        rl_mark_ten = (RelativeLayout) view.findViewById(R.id.rl_mark_ten);
        rl_mark_unit = (RelativeLayout) view.findViewById(R.id.rl_mark_unit);
        ll_button_mark_next.setOnClickListener(this);
        ll_button_mark_pro.setOnClickListener(this);
        view.findViewById(R.id.one).setOnClickListener(this);
        view.findViewById(R.id.two).setOnClickListener(this);
        view.findViewById(R.id.three).setOnClickListener(this);
        view.findViewById(R.id.four).setOnClickListener(this);
        view.findViewById(R.id.five).setOnClickListener(this);
        view.findViewById(R.id.six).setOnClickListener(this);
        view.findViewById(R.id.seven).setOnClickListener(this);
        view.findViewById(R.id.eight).setOnClickListener(this);
        view.findViewById(R.id.nine).setOnClickListener(this);
        view.findViewById(R.id.zero).setOnClickListener(this);
    }

    /**
     * This must run before any digit press, since markScore calls notifyDataSetChanged on the
     * adapter created here. The same list object is shared by this view and the adapter.
     */
    public void setAdapterData(ArrayList<HashMap<String, Object>> markList) {
        this.markList = markList;
        markGridAdapter = new MarkGridAdapter(context, markList);
        gv_mark.setAdapter(markGridAdapter);
        gv_mark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped cell is edited alone: changeTab loads its current digits, the back
                // button is hidden but keeps its space, and the keypad replaces the result view.
                markType = MarkType.SINGLE;
                index = position;
                changeTab();
                iv_right.setImageResource(R.drawable.scp_ic_guanbi);
                ll_button_mark_pro.setVisibility(INVISIBLE);
                ll_mark_keybord.setVisibility(VISIBLE);
                ll_mark_result.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one:
                // Each digit key passes a one-character score to markScore for the item at index.
                markScore(index, "1");
                break;
            case R.id.two:
                markScore(index, "2");
                break;
            case R.id.three:
                markScore(index, "3");
                break;
            case R.id.four:
                markScore(index, "4");
                break;
            case R.id.five:
                markScore(index, "5");
                break;
            case R.id.six:
                markScore(index, "6");
                break;
            case R.id.seven:
                markScore(index, "7");
                break;
            case R.id.eight:
                markScore(index, "8");
                break;
            case R.id.nine:
                markScore(index, "9");
                break;
            case R.id.zero:
                markScore(index, "0");
                break;
            case R.id.ll_button_mark_next:
                // Next and the close icon move past the current item. They reset the digit count;
                // FOR mode then moves to the following item or, on the last one, shows the result
                // view, and SINGLE mode returns to the result view. Neither of them calls the
                // listener.
                click_num_count = 0;
                if (markType == MarkType.FOR) {
                    if (index != markList.size() - 1) {
                        index++;
                        changeTab();
                    } else {
                        ll_mark_keybord.setVisibility(View.GONE);
                        ll_mark_result.setVisibility(View.VISIBLE);
                    }
                }
                if (markType == MarkType.SINGLE) {
                    ll_mark_result.setVisibility(View.VISIBLE);
                    ll_mark_keybord.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_button_mark_pro:
                // Back stops at the first item, and changeTab reloads that item and resets the
                // digit count either way.
                if (index != 0) {
                    index--;
                }
                changeTab();
                break;
            case R.id.iv_right:
                // This is the same handling as the next button.
                click_num_count = 0;
                if (markType == MarkType.FOR) {
                    if (index != markList.size() - 1) {
                        index++;
                        changeTab();
                    } else {
                        ll_mark_keybord.setVisibility(View.GONE);
                        ll_mark_result.setVisibility(View.VISIBLE);
                    }
                }
                if (markType == MarkType.SINGLE) {
                    ll_mark_result.setVisibility(VISIBLE);
                    ll_mark_keybord.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * The index parameter shadows the field, so the score goes to the item that was current when
     * the key was pressed, even after the field is advanced below.
     */
    private void markScore(final int index, String score) {
        // Both digits are in; presses wait until changeTab loads the next item
        if (click_num_count >= 2) return;
        // First key press sets the tens digit, the second the units digit
        if (click_num_count < 1) {
            et_mark_ten.setText(score);
        } else {
            et_mark_unit.setText(score);
        }
        click_num_count++;
        // After the first digit, the red highlight moves from the tens box to the units box;
        // changeTab moves it back.
        if (click_num_count == 1) {
            rl_mark_unit.setBackgroundResource(R.drawable.mark_score_red_shape);
            et_mark_ten.clearAnimation();
            rl_mark_ten.setBackgroundResource(R.drawable.mark_score_shape);
        }
        // The stored score is rebuilt from both boxes, so the first press replaces only the tens
        // digit. With "85" stored, pressing 3 stores "35", and then pressing 2 stores "32".
        String score_ten = et_mark_ten.getText().toString();
        String score_unit = et_mark_unit.getText().toString();
        markList.get(index).put("score", score_ten + score_unit);
        markGridAdapter.notifyDataSetChanged();
        if (markType == MarkType.FOR) {
            if (click_num_count == 2) {
                // The field is advanced at once, while changeTab waits 500 ms so the finished
                // score stays visible before the next item loads.
                if (this.index != markList.size() - 1) {
                    this.index++;
                    // Move on to the next item after a short delay
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // changeTab touches views, so after sleeping on the worker thread it
                            // is posted to the UI thread of the activity that AppManager reports
                            // as topmost.
                            AppManager.getInstance().getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeTab();
                                }
                            });
                        }
                    }).start();
                } else {
                    // The last item ends the FOR pass: the keypad gives way to the result view,
                    // and the listener gets the scores of the whole list.
                    ll_mark_keybord.setVisibility(View.GONE);
                    ll_mark_result.setVisibility(View.VISIBLE);
                    if (mOnScoreEndListener != null)
                        mOnScoreEndListener.onScoreEnd(getMarkScore());
                }
            }
        } else {
            // In SINGLE mode index is not advanced; the second digit finishes the edit and reports
            // all scores, not only the edited one.
            if (click_num_count == 2) {
                if (mOnScoreEndListener != null)
                    mOnScoreEndListener.onScoreEnd(getMarkScore());
                ll_mark_keybord.setVisibility(View.GONE);
                ll_mark_result.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false for a null or empty list, or when any item still holds "00"; for scores "85"
     * and "00" it returns false. A score of "05" counts as marked, since only the exact string
     * "00" is checked.
     */
    public boolean checkIsMarked() {
        if (markList == null || markList.size() == 0) return false;
        for (int i = 0; i < markList.size(); i++) {
            if ("00".equals(markList.get(i).get("score")))
                return false;
        }
        return true;
    }

    /**
     * Builds one object per item with an integer itemid and score, so "05" becomes 5; an item with
     * id "3" and score "85" gives itemid 3 and score 85. A null or empty list yields "[]", which
     * is returned as null. Every "id" and "score" must be a decimal string, or Integer.valueOf
     * throws NumberFormatException.
     */
    public String getMarkScore() {
        JSONArray jsonArray = new JSONArray();
        if (markList != null) {
            for (int i = 0; i < markList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemid", Integer.valueOf((String) markList.get(i).get("id")));
                jsonObject.put("score", Integer.valueOf((String) markList.get(i).get("score")));
                jsonArray.add(jsonObject);
            }
        }
        String str = jsonArray.toJSONString();
        if (TextUtils.isEmpty(str) || "[]".equals(str)) {
            return null;
        } else {
            return jsonArray.toJSONString();
        }
    }

    /**
     * Restarts a FOR pass at the first item and shows the back button again, which a grid tap
     * hides.
     */
    public void markStart() {
        click_num_count = 0;
        index = 0;
        markType = MarkType.FOR;
        ll_button_mark_pro.setVisibility(View.VISIBLE);
        // With no items, changeTab cannot run because it reads markList.get(index), so the digit
        // keys are hidden and the empty view is shown instead.
        if (markList.size() == 0) {
            findViewById(R.id.ll_keybord).setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            ll_mark_keybord.setVisibility(View.VISIBLE);
        } else {
            ll_mark_keybord.setVisibility(View.VISIBLE);
            ll_mark_result.setVisibility(View.GONE);
            rl_empty.setVisibility(View.GONE);
            changeTab();
        }
    }

    /**
     * true shows the empty view without keys or result; false brings the keys back and restarts
     * through markStart.
     */
    public void refuseMark(boolean isRefused) {
        if (isRefused) {
            ll_mark_result.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_keybord).setVisibility(View.GONE);
            ll_mark_keybord.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_keybord).setVisibility(View.VISIBLE);
            markStart();
        }
    }

    /**
     * Loads the item at index into the two digit boxes and resets entry to the tens digit. The
     * stored score is split after its first character, so "85" gives tens "8" and units "5". The
     * score must be a non-null string of at least one character, or substring throws; index must
     * be in range, or get throws.
     */
    private void changeTab() {
        et_mark_unit.clearAnimation();
        rl_mark_unit.setBackgroundResource(R.drawable.mark_score_shape);
        rl_mark_ten.setBackgroundResource(R.drawable.mark_score_red_shape);
        click_num_count = 0;
        tv_mark_name.setText((String) (markList.get(index).get("name")));
        et_mark_ten.setText(((String) (markList.get(index).get("score"))).substring(0, 1));
        et_mark_unit.setText(((String) (markList.get(index).get("score"))).substring(1));
    }


    /**
     * Receives the JSON array that getMarkScore builds for all items.
     */
    public interface OnScoreEndListener {
        void onScoreEnd(String score);
    }

    public enum MarkType {
        FOR, SINGLE
    }
}
