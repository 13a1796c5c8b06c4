/*
 * Chat input bar that inflates its own layout and moves among keyboard, emoji-panel, voice and
 * extra-tools modes, tracked in inputType and changed only by click handlers. Each mode change
 * sets which of the edit row, record button and two tool panels is visible, swaps the left icon
 * and opens or closes the soft keyboard to match. Typed text leaves through
 * OnSendMessageListener.sendText after emoji conversion, and a finished recording leaves through
 * sendAudio with a whole-second length. The host hands its listener over with
 * setOnSendMessageListener, and canSendPic decides whether the add button and send label swap as
 * text is typed.
 */
package com.app.meiyuan.widgets;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioRecorder;
import com.app.meiyuan.audio.TalikRecordButton;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.app.meiyuan.widgets.meiyuanuiemoji.SelectFaceHelper;

public class TalkBarLayout extends LinearLayout implements View.OnClickListener {
    /** 输入状态 */
    private enum INPUT_TYPE {
        KEYBORD_INPUT_STATUS,// 键盘输入
        EMOJI_INPUTSTATUS,// emoji表情输入
        VOICE_INPUT_STATUS,// 语音输入
        ADD_MORE_INPUT_STATUS// 添加更多输入
    }


    private RelativeLayout tool_center_layout;
    private View addFaceToolView;
    private View addimgToolView;
    /** 输入框 */
    private EditText mEditMessageEt;
    private Button mFaceBtn;
    private ImageView mSentBtn;

    private ImageView iv_add_img;
    private LinearLayout btn_select_pic,btn_select_course;

    private RelativeLayout rl_edit;
    private LinearLayout tool_right_layout;
    private TalikRecordButton record_btn;
    private AudioRecorder audioRecorder;
    public Context context;
    private RelativeLayout editlayout;
    private TextView tv_mesg_send;
    /**
     * While true, the text watcher swaps the add-image button and the send label as the field goes
     * between empty and non-empty; while false that swap is skipped.
     */
    private boolean canSendPic=true;

    public boolean isCanSendPic() {
        return canSendPic;
    }

    /**
     * Turning this off hides the add button at once, but turning it back on does not show it again
     * until the next text change.
     */
    public void setCanSendPic(boolean canSendPic) {
        this.canSendPic = canSendPic;
        if (!canSendPic) {
            hideAddBtn();
        }
    }

    public TalkBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context has to be set before initView, which inflates with it, and the hide-keyboard
        // helper later casts it to Activity.
        this.context = context;
        initView();
    }

    public TalkBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private int duration=0;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public TalkBarLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The bar starts in keyboard mode with both tool panels hidden.
     */
    private INPUT_TYPE inputType = INPUT_TYPE.KEYBORD_INPUT_STATUS;

    /**
     * Inflates the bar, hides both tool panels, sends every clickable child to onClick, and
     * attaches the text watcher, the edit-field tap handler and the recording-finished handler.
     */
    private void initView() {

        // With a null root the inflated root's own layout attributes are dropped, and addView then
        // gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.talk_bar_layout, null);
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(view);
        tool_center_layout = (RelativeLayout) findViewById(R.id.tool_center_layout);

        addFaceToolView = view.findViewById(R.id.add_tool);
        addimgToolView = view.findViewById(R.id.add_img);

        addFaceToolView.setVisibility(View.GONE);
        addimgToolView.setVisibility(View.GONE);

        mEditMessageEt = (EditText) view.findViewById(R.id.txtMessage);
        mSentBtn = (ImageView) view.findViewById(R.id.btnSend);
        mFaceBtn = (Button) view.findViewById(R.id.btn_to_face);
        iv_add_img = (ImageView) view.findViewById(R.id.iv_add_img);
        btn_select_pic = (LinearLayout) view.findViewById(R.id.btn_select_pic);
        btn_select_course = (LinearLayout) view.findViewById(R.id.btn_select_course);
        tool_right_layout=(LinearLayout)view.findViewById(R.id.tool_right_layout);

        record_btn = (TalikRecordButton) view.findViewById(R.id.record_btn);
        editlayout = (RelativeLayout) view.findViewById(R.id.editlayout);
        rl_edit = (RelativeLayout) view.findViewById(R.id.rl_edit);
        tv_mesg_send = (TextView) view.findViewById(R.id.tv_mesg_send);
        tv_mesg_send.setOnClickListener(this);
        mFaceBtn.setOnClickListener(this);
        mSentBtn.setOnClickListener(this);
        iv_add_img.setOnClickListener(this);
        btn_select_pic.setOnClickListener(this);
        btn_select_course.setOnClickListener(this);
        // The same recorder is given to the record button and read back in recordEnd to find the
        // file just written.
        audioRecorder = new AudioRecorder();
        record_btn.setAudioRecord(audioRecorder);
        mEditMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing the first character hides the add button and shows the send
                // label, and deleting the last character reverses it.
                if (canSendPic) {
                    if (editable.length() > 0) {
                        iv_add_img.setVisibility(View.GONE);
                        tv_mesg_send.setVisibility(View.VISIBLE);
                    } else {
                        iv_add_img.setVisibility(View.VISIBLE);
                        tv_mesg_send.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Tapping the field forces keyboard mode from any other mode, closing both panels and
        // putting the voice icon back on the left button.
        mEditMessageEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                record_btn.setVisibility(View.GONE);
                rl_edit.setVisibility(View.VISIBLE);
                addimgToolView.setVisibility(View.GONE);
                addFaceToolView.setVisibility(View.GONE);

                mSentBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_yuyin));
                inputType = INPUT_TYPE.KEYBORD_INPUT_STATUS;

            }
        });
        record_btn.setRecordListener(new TalikRecordButton.RecordListener() {

            @Override
            public void recordEnd() {
                MediaPlayer mediaPlayer = null;
                try {
                    // The player exists only to measure the file; if creating it throws, the error
                    // is logged, mediaPlayer stays null and nothing is sent.
                    mediaPlayer = MediaPlayer.create(context, Uri.parse(audioRecorder.getCurrentAudio().getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MediaPlayerException", e.toString());
                }
                if (mediaPlayer != null) {
                    // Milliseconds are rounded up to whole seconds and capped at the button's
                    // maximum: 2300 ms gives 3, and 0 ms gives 0, which the next check raises to
                    // 1.
                    int duration = (int) Math.ceil(mediaPlayer.getDuration() / 1000.0);
                    mediaPlayer.release();
                    if (duration > record_btn.getMaxTime()) {
                        duration = record_btn.getMaxTime();
                    }
                    if(duration==0){
                       duration=1;
                    }
                    // The length goes to the listener as a decimal string, such as "3".
                    mOnSendMessageListener.sendAudio(audioRecorder.getCurrentAudio().getPath(), duration + "");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // This button goes from keyboard mode to voice mode, but from emoji or tools mode
                // it goes back to keyboard mode, not to voice.
                if (inputType == INPUT_TYPE.KEYBORD_INPUT_STATUS) {
                    record_btn.setVisibility(View.VISIBLE);
                    rl_edit.setVisibility(View.GONE);
                    addimgToolView.setVisibility(View.GONE);
                    addFaceToolView.setVisibility(View.GONE);

                    // The icon shows where the next tap leads: a keyboard icon while in voice
                    // mode, a voice icon otherwise.
                    mSentBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_keybord));
                    inputType = INPUT_TYPE.VOICE_INPUT_STATUS;
                    hideInputManager(context);
                } else {
                    record_btn.setVisibility(View.GONE);
                    rl_edit.setVisibility(View.VISIBLE);
                    addimgToolView.setVisibility(View.GONE);
                    addFaceToolView.setVisibility(View.GONE);

                    mSentBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_yuyin));
                    inputType = INPUT_TYPE.KEYBORD_INPUT_STATUS;
                }
                break;
            case R.id.btn_to_face:
                // 键盘输入
                if (inputType == INPUT_TYPE.EMOJI_INPUTSTATUS) {

                    // The field is made focusable and given focus first, because the soft keyboard
                    // is shown for the focused view.
                    mEditMessageEt.setFocusable(true);
                    mEditMessageEt.setFocusableInTouchMode(true);
                    mEditMessageEt.requestFocus();
                    addFaceToolView.setVisibility(View.GONE);
                    showInputManager(context, mEditMessageEt);
                    inputType = INPUT_TYPE.KEYBORD_INPUT_STATUS;
                    // emoji表情输入状态
                } else {

                    // The emoji helper is built on the first emoji tap and reused after that; it
                    // fills addFaceToolView and reports picks and deletes through
                    // mOnFaceOprateListener.
                    if (mFaceHelper == null) {

                        mFaceHelper = new SelectFaceHelper(context, addFaceToolView);

                        mFaceHelper.setFaceOpreateListener(mOnFaceOprateListener);
                    }
                    addFaceToolView.setVisibility(View.VISIBLE);
                    addimgToolView.setVisibility(View.GONE);
                    inputType = INPUT_TYPE.EMOJI_INPUTSTATUS;
                    hideInputManager(context);

                }
                break;
            case R.id.iv_add_img:
                // The edit row and voice icon come back in both branches, so this button also
                // leaves voice mode.
                record_btn.setVisibility(View.GONE);
                rl_edit.setVisibility(View.VISIBLE);
                mSentBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_show_yuyin));
                if (inputType == INPUT_TYPE.ADD_MORE_INPUT_STATUS) {
                    addFaceToolView.setVisibility(View.GONE);
                    addimgToolView.setVisibility(View.GONE);
                    showInputManager(context, mEditMessageEt);
                    inputType = INPUT_TYPE.KEYBORD_INPUT_STATUS;
                } else {

                    addimgToolView.setVisibility(View.VISIBLE);
                    addFaceToolView.setVisibility(View.GONE);
                    inputType = INPUT_TYPE.ADD_MORE_INPUT_STATUS;
                    hideInputManager(context);

                }
                break;
            case R.id.tv_mesg_send:
                // Only non-empty text is sent; ParseEmojiMsgUtil turns the field's content, emoji
                // spans included, into the string given to sendText.
                if(!TextUtils.isEmpty(mEditMessageEt.getText())){
                    if (mOnSendMessageListener != null) {
                        String s = ParseEmojiMsgUtil.convertToMsg(mEditMessageEt.getText(), context);
                        mOnSendMessageListener.sendText(s);
                        // The field is cleared only after a listener has taken the text; with no
                        // listener the text stays and only the keyboard is hidden.
                        mEditMessageEt.setText("");

                    }
                    TalkBarLayout.this.hideInputManager(context);
                }
                break;

        }

    }


    /**
     * Needs context to be an Activity with a focused view; a failed cast or a null focus throws,
     * and the empty catch turns that into doing nothing. HIDE_NOT_ALWAYS leaves a keyboard the
     * user opened explicitly.
     */
    public   void hideInputManager(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception ex){

        }
    }

    public void showInputManager(Context context, EditText et){
        // Flag 0 asks for the keyboard with no extra request, and unlike hideInputManager there is
        // no exception guard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * 当emoji表情选中或删除后的自定义操作
     */
    SelectFaceHelper.OnFaceOprateListener mOnFaceOprateListener = new SelectFaceHelper.OnFaceOprateListener() {
        @Override
        public void onFaceDeleted() {
            // Backspace for the emoji panel. A whole emoji code is removed only when the cursor is
            // at the very end and the last character is ']': "hi[smile]" with the cursor at 9
            // deletes from the last '[' (index 2) to 9, leaving "hi". Anywhere else one character
            // before the cursor goes, and at position 0 nothing happens.
            int selection = mEditMessageEt.getSelectionStart();
            String text = mEditMessageEt.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1);
                if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                    int start = text.lastIndexOf("[");
                    mEditMessageEt.getText().delete(start, selection);
                    return;
                }
                mEditMessageEt.getText().delete(selection - 1, selection);
            }
        }

        @Override
        public void onFaceSelected(SpannableString spanString) {
            if (spanString != null) {
                // A cursor position below 0 or at or past the end appends, which at the end
                // matches an insert; a null span is ignored.
                int index = mEditMessageEt.getSelectionStart();
                Editable mEditable = mEditMessageEt.getEditableText();
                if (index < 0 || index >= mEditable.length()) {
                    mEditable.append(spanString);
                } else {
                    mEditable.insert(index, spanString);
                }
            }
        }
    };

    private SelectFaceHelper mFaceHelper;


    /**
     * sendText receives the converted message text, and sendAudio receives the recording's file
     * path and its length in whole seconds as a string.
     */
    public interface OnSendMessageListener {

        void sendText(String messge);


        void sendAudio(String audioPath, String duration);

    }

    public static final int ACTION_APPEND_PHOTO = 111;
    private OnSendMessageListener mOnSendMessageListener;


    public void setOnSendMessageListener(final OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;

    }

    public void setEditText(String text) {
        mEditMessageEt.setText(text);
    }

    /**
     * Surrounding whitespace is trimmed, so a field holding only spaces reads as an empty string.
     */
    public String getEditText() {
        return mEditMessageEt.getText().toString().trim();
    }

    public void setEditHint(String hint) {
       mEditMessageEt.setHint(hint);
    }



    public void hideAddBtn() {
        // The send label stays visible after this while canSendPic is false, because the text
        // watcher then skips its swap.
        iv_add_img.setVisibility(GONE);
        tv_mesg_send.setVisibility(VISIBLE);
    }
    public void hideAddImageLayout(){
        addimgToolView.setVisibility(View.GONE);
    }
    public void hideYuyinBtn(){
        tool_right_layout.setVisibility(GONE);
    }






    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Only a BaseActivity host gets a listener, and a new listener object is handed over
            // each time the window gains focus.
            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.setOnKeybordHideListener(new BaseActivity.OnKeybordHideListener() {
                    @Override
                    public void onHide() {
                        if (inputType == INPUT_TYPE.KEYBORD_INPUT_STATUS) {

                        }
                    }
                });
            }
        }
    }

    /**
     * Takes effect only when the host calls it, and each call attaches another
     * SoftKeyboardStateHelper to the field.
     */
    public void setWindowMode() {
        SoftKeyboardStateHelper softKeyboardStateHelper=new SoftKeyboardStateHelper(mEditMessageEt);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                // The cast needs editlayout to sit in a LinearLayout; while the keyboard is open a
                // 30-pixel bottom margin is set, and closing the keyboard sets it back to 0.
                LayoutParams layoutParams = (LayoutParams) editlayout.getLayoutParams();
                layoutParams.setMargins(0,0,0,30);
                editlayout.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                LayoutParams layoutParams = (LayoutParams) editlayout.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                editlayout.setLayoutParams(layoutParams);
            }
        } );
    }

}
