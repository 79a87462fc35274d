/*
 * Marks which copy flow is active; CopyStateHolder stores the current value.
 */
package jp.co.welrirel.android.quickagent;

public enum CopyState {
	None,
	EyeFiCopying,
	SendPhoteCopying
}
