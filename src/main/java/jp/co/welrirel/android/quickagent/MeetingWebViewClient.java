/*
 * Shows a prepared dialog once the WebView finishes loading a page and stores it in
 * meeting.dialog, skipping it if the activity is finishing.
 */
package jp.co.welrirel.android.quickagent;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ページの読み込みが完了した際にダイアログを表示する{@link WebViewClient}です。
 */
class MeetingWebViewClient extends WebViewClient {
    private final AlertDialog.Builder dialogBuilder;

    final QuickAgentMeeting meeting;

    /**
     * コンストラクタです。
     */
    MeetingWebViewClient(final QuickAgentMeeting quickagentmeeting, final AlertDialog.Builder builder) {
        meeting = quickagentmeeting;
        dialogBuilder = builder;
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void onPageFinished(final WebView webview, final String url) {
        if (!meeting.isFinishing()) {
            // Runs on every finished load, so each load shows a new dialog built from the same
            // builder.
            meeting.dialog = dialogBuilder.show();
        }
        super.onPageFinished(webview, url);
    }
}
