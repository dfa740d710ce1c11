// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.callback): plain stand-in; link creation result (error null = success).
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.referral.LMError;

public interface LMLinkCreateListener {

    void onLinkCreate(String url, LMError error);
}
