package jp.co.welrirel.android.quickagent;

/**
 * ミーティング参加 or 主催のロール
 */
public enum MeetingRole {

    /** ミーティング未参加 */
    NONE,
    
    /** ミーティング主催 */
    MASTER,
    
    /** ミーティング参加 */
    SLAVE,
}
