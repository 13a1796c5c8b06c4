/*
 * Sends errno 806 and 807 to the subclass's changeToRegister hook instead of the default failure
 * handling, and every other failure to ParsedHttpResponseHandler.
 */
package com.app.meiyuan.http;

import com.app.meiyuan.bean.BaseObject;

public abstract class LoginSendCodeResponseHandler<T> extends ParsedHttpResponseHandler {

    @Override
    public void failed(BaseObject object, String msg, String response) {
        if(object!=null &&(object.errno==806 ||object.errno==807))
            changeToRegister();
        else
            super.failed(object,msg,response);

    }

    protected abstract void changeToRegister();
}
