// Stand-in for the okhttputils library (com.zhy.http.okhttp): small working replacement over OkHttp 2.7.5.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

/**
 * A built request. execute() runs it asynchronously; the callback is told on the main thread.
 */
public class RequestCall {

    private final Request request;
    private final Exception buildError;

    public RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        // In this stub, a url that could not be parsed reaches onError on the main thread. Over
        // OkHttp, okhttputils throws IllegalArgumentException to the caller while the request is
        // being built.
        if (request == null) {
            sendError(delivery, callback, buildError);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendError(delivery, callback, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(delivery, callback, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    sendError(delivery, callback, e);
                } finally {
                    try {
                        response.body().close();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    private void sendError(Handler delivery, final Callback callback, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }
}
