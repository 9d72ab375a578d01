// Small working replacement for Firebase Crashlytics, written for this project: the real SDK needs its component
// registered through the merged manifest and sends reports to Google's hosts, which no run here may call.
// Log lines, custom keys and non-fatal exceptions go to the device log (logcat) instead.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
