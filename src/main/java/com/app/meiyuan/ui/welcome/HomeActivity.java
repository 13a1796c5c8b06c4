package com.app.meiyuan.ui.welcome;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The former main screen. BasisFrameworkActivity is the main screen now; this keeps the old
 * calls and forwards them to it. Old tab indexes: 0 home, 1 corrections, 3 lessons; the first
 * two live on the coach tab of the main screen.
 */
public class HomeActivity extends BasisFrameworkActivity {
    public static TabHost mTabHost;

    public interface OnUploadTelephoneBookListener {
        void onSuccess();

        void onFailure();
    }

    private static int toMenu(int oldTab) {
        return oldTab == 3 ? MENU_SELECTED_LESSON : MENU_SELECTED_COACH;
    }

    public static void setChecked(int index) {
        EventBus.getDefault().post(new FrameworkCheckEvent(
                AccountManager.getInstance().getUserIdentity(), toMenu(index)));
    }

    public void checkTab(int index) {
        selectedMenuResult(toMenu(index));
    }

    /**
     * Asks for the contacts permission; with it, and when upload is true, sends the phone numbers
     * of the address book to the server.
     */
    public void getAddressBookPermission(final OnUploadTelephoneBookListener listener, boolean upload) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        }
        if (!upload) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
            cursor.close();
        }
        HttpManager.getInstance().apiService.uploadTelephoneBook(JSON.toJSONString(numbers))
                .compose(RxSchedulers.<BaseObject>switchThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure();
                    }

                    @Override
                    public void onNext(BaseObject result) {
                        if (result != null && result.errno == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
    }
}
