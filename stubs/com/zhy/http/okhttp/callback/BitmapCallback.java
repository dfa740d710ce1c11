// Stand-in for the okhttputils library (com.zhy.http.okhttp): small working replacement over OkHttp 2.7.5.
package com.zhy.http.okhttp.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.okhttp.Response;

/**
 * Decodes the response body as a picture (null when it is not one).
 */
public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response) throws Exception {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
