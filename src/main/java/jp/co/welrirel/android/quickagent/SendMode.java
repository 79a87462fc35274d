/*
 * Service send modes; SendFileHandler compares sendMode with ModeSendPhote's ordinal, so
 * reordering the constants changes behaviour.
 */
package jp.co.welrirel.android.quickagent;

public enum SendMode {
	None,
	ModeEyeFi,
	ModeSendPhote
}
