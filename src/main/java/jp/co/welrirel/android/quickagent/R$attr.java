package jp.co.welrirel.android.quickagent;

/**
 * No attribute resources are declared, so this class holds no ids.
 */
public final class R$attr {
    }
