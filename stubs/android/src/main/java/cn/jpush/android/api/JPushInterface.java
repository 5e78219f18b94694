// Plain stand-in for the JPush client (cn.jpush.android.api, not served by any registry): there is no push service here;
// the calls this project makes are accepted and the alias is kept in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** sequence identifies the call in the real client's async answer; the stand-in answers nothing. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Stand-in only: the alias last set (null before any). */
    public static String alias() {
        return alias;
    }
}
