// Plain stand-in for the JPush client (cn.jpush.android.api, not served by any registry): there is no push service here;
// the calls this project makes are accepted and do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** sequence identifies the call in the real client's async answer; the stand-in answers nothing. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
