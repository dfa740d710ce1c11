// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android): plain stand-in; no link service. A link that opens the app (a browsable VIEW intent) carries its control parameters in its query.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedME {

    private static LinkedME sInstance;

    private Application app;
    private String handleActivity;
    /** The link that opened the app and is not handled yet. */
    private LinkProperties pending;

    private LinkedME() {
    }

    public static synchronized LinkedME getInstance() {
        if (sInstance == null) {
            sInstance = new LinkedME();
        }
        return sInstance;
    }

    /** Watches the app's screens for a link that opens one, as the SDK does. */
    public static LinkedME getInstance(Context context) {
        LinkedME me = getInstance();
        Application app = (Application) context.getApplicationContext();
        if (me.app != app) {
            me.app = app;
            me.pending = null;
            app.registerActivityLifecycleCallbacks(me.watcher);
        }
        return me;
    }

    /** The screen that is started with each link, as the extra "lmLinkProperties". */
    public LinkedME setHandleActivity(String className) {
        handleActivity = className;
        return this;
    }

    /**
     * Whether a link may be handled now: true hands a pending link to the handle activity at once.
     */
    public void setImmediate(boolean immediate) {
        if (immediate && pending != null && handleActivity != null) {
            Intent intent = new Intent().setClassName(app, handleActivity).putExtra("lmLinkProperties", pending);
            pending = null;
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private final Application.ActivityLifecycleCallbacks watcher = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intent intent = activity.getIntent();
            if (savedInstanceState == null && intent != null && Intent.ACTION_VIEW.equals(intent.getAction())
                    && intent.hasCategory(Intent.CATEGORY_BROWSABLE) && intent.getData() != null) {
                Uri link = intent.getData();
                LinkProperties properties = new LinkProperties();
                for (String key : link.getQueryParameterNames()) {
                    properties.addControlParameter(key, link.getQueryParameter(key));
                }
                pending = properties;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
