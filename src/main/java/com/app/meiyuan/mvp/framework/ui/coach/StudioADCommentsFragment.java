/*
 * Lets the user leave a training inquiry by picking a region, entering a phone number and an
 * optional message, then submitting. onAfterSetView loads region names from the city.json asset
 * and prefills the phone for a logged-in user. Tapping the region label opens a drop-down built
 * from those names, and the submit tap validates the inputs before postComments sends them. On
 * success it posts a DialogFragmentDismissEvent so the hosting dialog closes.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseItemData;
import com.app.meiyuan.mvp.framework.event.DialogFragmentDismissEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.popup.DropDownMenuPopupWindow;
import com.app.meiyuan.mvp.widgets.popup.SpinerPopWindow;
import com.app.meiyuan.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudioADCommentsFragment extends BaseFragment {

    @BindView(R.id.input_phone_edt)
    EditText input_phone_edt;
    @BindView(R.id.input_content_edt)
    EditText input_content_edt;
    @BindView(R.id.selected_name_tv)
    TextView selected_name_tv;

    /**
     * Province id of the chosen region; it stays empty until an item is picked, and while empty it
     * blocks submission.
     */
    private String selectedCityId;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_studio_ad_comments_layout;
    }


    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        // Loads the region data before any tap can open the drop-down, which reads data and list.
        getCityData();
        if (AccountManager.getInstance().isLogin()){
            input_phone_edt.setText(AccountManager.getInstance().getUserData().umobile);
        }
    }


    /**
     * data and list run in parallel: the name at list index i belongs to the entry at data index
     * i, and onItemClick relies on this to map a picked position back to an id.
     */
    DropDownMenuPopupWindow listPopupWindow;
    ArrayList<FindSchoolChooseItemData> data;
    ArrayList<String> list;

    private void showTypeSelected(){
        // A new popup is built on each tap from the region names and the label's current text.
        listPopupWindow = new DropDownMenuPopupWindow(getContext(), list, R.layout.drop_down_menu_popup_layout, selected_name_tv.getText().toString());
        listPopupWindow.showAsDropDown(selected_name_tv);
        listPopupWindow.setOnItemClickListener(new SpinerPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(Object contentData, int position) {
                // The position indexes data, so with A at 0 and B at 1, picking the second row
                // sets the label to B's name and selectedCityId to B's id.
                selected_name_tv.setText(data.get(position).getChooseName());
                selectedCityId = data.get(position).getChooseId();
                listPopupWindow.dismiss();
                listPopupWindow = null;
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }


    @OnClick({R.id.selected_name_tv,R.id.comments_action_tv})
    void onClicks(View view){
        switch (view.getId()){
            case R.id.selected_name_tv:
                showTypeSelected();
                break;

            case R.id.comments_action_tv:
                // Region is checked first, then phone, and the first missing one shows its toast
                // and stops the submit.
                if (TextUtils.isEmpty(selectedCityId)){
                    AppUtils.ToastUtil.showToast(getContext(),"请先选择想去培训的地区");
                    return;
                }

                String phoneTxt = input_phone_edt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneTxt)){
                    AppUtils.ToastUtil.showToast(getContext(),"请先输入手机号码");
                    return;
                }

                String contentTxt = input_content_edt.getText().toString().trim();
                if (TextUtils.isEmpty(contentTxt)){
                    // The message is optional, so an empty one is sent as an empty string.
                    contentTxt = "";
                }

                postComments(selectedCityId,phoneTxt,contentTxt);

                break;
        }
    }

    public void closeKeyboard() {
        hideSoftKeyboard(input_phone_edt);
        hideSoftKeyboard(input_content_edt);
    }

    private void hideSoftKeyboard(EditText editText) {
        if (getActivity() == null) return;
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports this field as active, so an idle
        // or detached field is left alone.
        if (im != null && editText != null && im.isActive(editText)) {
            im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private ArrayList<FindSchoolChooseItemData> getCityData(){
        // Each province in the asset becomes one entry with its id and name, and its name goes
        // into the list the drop-down shows.
        String areaTxt = StringUtils.readAssetsJson(getContext(), "city.json");
        City city = new Gson().fromJson(areaTxt, City.class);
        data = new ArrayList<>();
        list = new ArrayList<>();
        for (int i = 0; i < city.data.size(); i++) {
            data.add(new FindSchoolChooseItemData(city.data.get(i).provinceid, city.data.get(i).provincename));
            list.add(data.get(i).getChooseName());
        }
        return data;
    }

    private void postComments(String cityId,String phone,String content){
        showProgressDialog();
        // The request runs on the io scheduler and its callbacks return on the main thread, where
        // toasts and views may be touched.
        HttpManager.getInstance().create(ApiService.class)
                .updateCommentsForStudioAD(cityId,phone,content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The progress dialog is closed here and in onError, so it ends on either
                        // outcome.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        AppUtils.ToastUtil.showToast(getContext(),"提交失败，请稍后重试");
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                    @Override
                    public void onNext(Object o) {
                        // This event makes StudioADDialogFragment dismiss itself, closing the
                        // whole panel after a successful submit.
                        EventBus.getDefault().post(new DialogFragmentDismissEvent());
                        AppUtils.ToastUtil.showToast(getContext(),"提交成功");
                    }

                });
    }
}
