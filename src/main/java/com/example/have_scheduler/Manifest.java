/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class for code to reference.
 */
package com.example.have_scheduler;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.have_scheduler.permission.JPUSH_MESSAGE";
        public static final String TT_PANGOLIN = "com.example.have_scheduler.openadsdk.permission.TT_PANGOLIN";
    }
}
