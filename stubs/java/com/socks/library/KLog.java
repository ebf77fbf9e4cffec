// Stand-in for KLog (com.socks.library.KLog): the d(...) logging calls the app makes, written to
// android.util.Log with the caller's class and line as the default tag.
package com.socks.library;

import android.util.Log;

import java.util.Arrays;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(callerTag(), text(msg));
    }

    public static void d(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (int i = 0; i < msgs.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(text(msgs[i]));
            }
        }
        Log.d(tag == null ? callerTag() : tag, sb.toString());
    }

    private static String text(Object msg) {
        if (msg == null) {
            return "null";
        }
        if (msg instanceof Object[]) {
            return Arrays.deepToString((Object[]) msg);
        }
        return msg.toString();
    }

    /** The class name and line of the first frame outside KLog, such as "MainAct.java:42". */
    private static String callerTag() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(KLog.class.getName())) {
                return e.getFileName() + ":" + e.getLineNumber();
            }
        }
        return DEFAULT_TAG;
    }
}
