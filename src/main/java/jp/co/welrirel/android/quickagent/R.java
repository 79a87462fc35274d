package jp.co.welrirel.android.quickagent;

public final class R {
}
