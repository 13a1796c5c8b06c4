package com.app.meiyuan.http;

import org.apache.http.Header;

/**
 * 同一列表接连发出的请求，只把最后一次的回复交给它的 handler；更早的请求晚到的回复被丢掉。
 */
public class LatestReplyHandler {

    private int requestSeq = 0;

    /** 为新的一次请求包住 target；之后再调用 next，这一层就不再转交回复。 */
    public BaseTextHttpResponseHandler next(final BaseTextHttpResponseHandler target) {
        final int seq = ++requestSeq;
        return new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (seq == requestSeq) {
                    target.onFailure(statusCode, headers, responseString, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (seq == requestSeq) {
                    target.onSuccess(statusCode, headers, responseString);
                }
            }
        };
    }
}
