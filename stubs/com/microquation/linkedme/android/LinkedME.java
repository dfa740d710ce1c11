// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): plain stand-in; no link service, no deep link is delivered.
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {

    private static LinkedME sInstance;

    private boolean immediate;

    private LinkedME() {
    }

    public static synchronized LinkedME getInstance() {
        if (sInstance == null) {
            sInstance = new LinkedME();
        }
        return sInstance;
    }

    public static LinkedME getInstance(Context context) {
        return getInstance();
    }

    /**
     * Whether a pending deep link may be handled now. The stand-in never has one.
     */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
