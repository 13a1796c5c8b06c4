package com.app.meiyuan.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Callable;

/**
 * Runs work on a background thread, with an optional progress dialog, and hands the result or the
 * exception to the callbacks on the main thread.
 */
public class EMobileTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void doAsync(Context context, CharSequence title, CharSequence message,
                                   final Callable<T> callable, Callback<T> callback,
                                   Callback<Exception> onError, boolean horizontal, boolean cancelable) {
        final ProgressDialog dialog = showDialog(context, title, message, horizontal, cancelable);
        run(dialog, callback, onError, new AsyncCallable<T>() {
            @Override
            public void call(Callback<T> done) throws Exception {
                done.onCallback(callable.call());
            }
        });
    }

    public static <T> void doAsync(Context context, int title, int message, Callable<T> callable,
                                   Callback<T> callback, Callback<Exception> onError) {
        doAsync(context, context.getText(title), context.getText(message), callable, callback,
                onError, false, false);
    }

    public static <T> void doAsync(Context context, int title, int message, AsyncCallable<T> callable,
                                   Callback<T> callback, Callback<Exception> onError) {
        run(showDialog(context, context.getText(title), context.getText(message), false, false),
                callback, onError, callable);
    }

    public static <T> void doProgressAsync(Context context, int title, final ProgressCallable<T> callable,
                                           Callback<T> callback, Callback<Exception> onError) {
        final ProgressDialog dialog = showDialog(context, context.getText(title), "", true, false);
        run(dialog, callback, onError, new AsyncCallable<T>() {
            @Override
            public void call(Callback<T> done) throws Exception {
                done.onCallback(callable.call(new Callback<Integer>() {
                    @Override
                    public void onCallback(final Integer progress) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                }));
            }
        });
    }

    private static ProgressDialog showDialog(Context context, CharSequence title, CharSequence message,
                                             boolean horizontal, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (horizontal) {
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
        }
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message) || horizontal) {
            dialog.show();
        }
        return dialog;
    }

    private static <T> void run(final ProgressDialog dialog, final Callback<T> callback,
                                final Callback<Exception> onError, final AsyncCallable<T> work) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    work.call(new Callback<T>() {
                        @Override
                        public void onCallback(final T result) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                    if (callback != null) {
                                        callback.onCallback(result);
                                    }
                                }
                            });
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            if (onError != null) {
                                onError.onCallback(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
