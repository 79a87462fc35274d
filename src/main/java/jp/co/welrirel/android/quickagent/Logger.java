package jp.co.welrirel.android.quickagent;

import android.util.Log;

import java.lang.reflect.Array;

/**
 * <p>パッケージ名：jp.co.welrirel.android.quickagent
 * <p>クラス名：Logger.java
 * <p>ログ出力クラス<br>
 */
public class Logger {

    /**
     * <p>フォーマット文字列を作成する。<br>
     * @param args 置換対象
     *
     * @return String 置換後の文字列
     */
    private static String formatArgs(Object... args) {
        // Each non-null argument is followed by a space, and nulls are skipped. Array elements are
        // joined with no separator. For example, ("a", new int[]{1,2}, null, 3) gives "a 12 3 ".
        StringBuilder sb = new StringBuilder();
        for (Object obj : args) {
            if (obj != null) {
                if (obj.getClass().isArray()) {
                    int len = Array.getLength(obj);
                    for (int i = 0; i < len; i++) {
                        sb.append(Array.get(obj, i));
                    }
                } else {
                    sb.append(obj.toString());
                }
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * <p>Debugログ。何も出力しない。<br>
     * @param tag ログ出力タグ
     * @param args ログ出力内容
     */
    public static void logDebug(String tag, Object... args) {
    }

    /**
     * <p>Errorログ出力する。<br>
     * @param tag ログ出力タグ
     * @param args ログ出力内容
     */
    public static void logError(String tag, Object... args) {
        // Only the error variants write to the log. logDebug and logDebugException are empty, so
        // debug calls produce no output.
        Log.e(tag, formatArgs(args));
    }

    /**
     * <p>Debugログ。何も出力しない。<br>
     * @param tag ログ出力タグ
     * @param t ログ出力例外
     * @param args ログ出力内容
     */
    public static void logDebugException(String tag, Throwable t, Object... args) {
    }

    /**
     * <p>Errorログ出力する。<br>
     * @param tag ログ出力タグ
     * @param t ログ出力例外
     * @param args ログ出力内容
     */
    public static void logError(String tag, Throwable t, Object... args) {
        // The throwable is passed separately so its stack trace is logged; it is not part of args.
        Log.e(tag, formatArgs(args), t);
    }

}
