package jp.co.welrirel.android.quickagent;

import android.graphics.drawable.Drawable;

/**
 * アプリケーションの情報保持用クラスです。
 */
class AppInfo {
    public Drawable icon;

    public String label;

    public String packageName;

    final QuickAgentPhote phote;

    /**
     * コンストラクタです。
     */
    public AppInfo(final QuickAgentPhote quickagentphote, final String s, final Drawable drawable, final String s1) {
        // The constructor takes label, icon, then package name, which differs from the field
        // declaration order.
        phote = quickagentphote;
        label = s;
        icon = drawable;
        packageName = s1;
    }
}
