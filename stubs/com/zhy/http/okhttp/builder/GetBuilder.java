// Stand-in for the okhttputils library (com.zhy.http.okhttp): small working replacement over OkHttp 2.7.5.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request: the params are appended to the url as a query string.
 */
public class GetBuilder {

    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Not an http(s) url: OkHttp refuses it, and the call reports onError.
            return new RequestCall(null, new IllegalArgumentException("unexpected url: " + url));
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(builder.url(urlBuilder.build()).get().build(), null);
    }
}
