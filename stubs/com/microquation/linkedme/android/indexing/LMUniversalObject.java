// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.indexing): plain stand-in; links are built locally from the properties, no network.
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;
import java.util.TreeMap;

public class LMUniversalObject {

    private String title = "";

    public LMUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Answers at once with the H5 URL carrying the control parameters as query parameters, or
     * with an error when no H5 URL was set.
     */
    public void generateShortUrl(Context context, LinkProperties properties, LMLinkCreateListener listener) {
        if (TextUtils.isEmpty(properties.getH5Url())) {
            listener.onLinkCreate(null, new LMError("no H5 url set"));
            return;
        }
        Uri.Builder builder = Uri.parse(properties.getH5Url()).buildUpon();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(properties.getControlParams()).entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        listener.onLinkCreate(builder.build().toString(), null);
    }
}
