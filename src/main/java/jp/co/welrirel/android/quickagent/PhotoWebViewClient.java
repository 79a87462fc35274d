/*
 * Shows a prepared dialog once the WebView finishes loading a page and stores it in phote.dialog,
 * skipping it if the activity is finishing.
 */
package jp.co.welrirel.android.quickagent;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ページの読み込みが完了した際にダイアログを表示する{@link WebViewClient}です。
 */
class PhotoWebViewClient extends WebViewClient {
    private final AlertDialog.Builder dialogBuilder;

    final QuickAgentPhote phote;

    /**
     * コンストラクタです。
     */
    PhotoWebViewClient(final QuickAgentPhote quickagentphote, final AlertDialog.Builder builder) {
        phote = quickagentphote;
        dialogBuilder = builder;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onPageFinished(final WebView webview, final String url) {
        if (!phote.isFinishing()) {
            // Runs on every finished load, so each load shows a new dialog built from the same
            // builder.
            phote.dialog = dialogBuilder.show();
        }
        super.onPageFinished(webview, url);
    }
}
