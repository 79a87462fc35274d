package jp.co.welrirel.android.quickagent;

import android.graphics.drawable.Drawable;

/**
 * アプリケーションの情報保持用クラスです。
 */
class AppInfo {
    public Drawable icon;

    public String label;

    public String description;

    final QuickAgentPhote phote;

    /**
     * コンストラクタです。
     */
    public AppInfo(final QuickAgentPhote quickagentphote, final String label, final Drawable drawable, final String description) {
        // The constructor takes label, icon, then description, which differs from the field
        // declaration order.
        phote = quickagentphote;
        this.label = label;
        icon = drawable;
        this.description = description;
    }
}
