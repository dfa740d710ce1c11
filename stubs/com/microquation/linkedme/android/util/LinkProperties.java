// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.util): plain stand-in; the properties of a deep link (Parcelable).
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class LinkProperties implements Parcelable {

    private String channel = "";
    private String feature = "";
    private final ArrayList<String> tags = new ArrayList<String>();
    private String stage = "";
    private String h5Url = "";
    private final HashMap<String, String> controlParams = new HashMap<String, String>();
    private String lmLink = "";
    private boolean lmNewUser;

    public LinkProperties() {
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties addTag(String tag) {
        tags.add(tag);
        return this;
    }

    public LinkProperties setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public LinkProperties setH5Url(String h5Url) {
        this.h5Url = h5Url;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getH5Url() {
        return h5Url;
    }

    /**
     * Never null.
     */
    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    /**
     * Nothing in this stub ever sets lmLink or lmNewUser, so getLMLink() always gives an empty
     * string and isLMNewUser() always false, whereas the SDK fills both from the link that opened
     * the app.
     */
    public String getLMLink() {
        return lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(feature);
        dest.writeStringList(tags);
        dest.writeString(stage);
        dest.writeString(h5Url);
        dest.writeInt(controlParams.size());
        for (String key : controlParams.keySet()) {
            dest.writeString(key);
            dest.writeString(controlParams.get(key));
        }
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
    }

    private LinkProperties(Parcel in) {
        channel = in.readString();
        feature = in.readString();
        in.readStringList(tags);
        stage = in.readString();
        h5Url = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            controlParams.put(key, in.readString());
        }
        lmLink = in.readString();
        lmNewUser = in.readInt() == 1;
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
