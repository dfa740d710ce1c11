// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.referral): plain stand-in; why a link was not created.
package com.microquation.linkedme.android.referral;

public class LMError {

    private final String message;

    public LMError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
