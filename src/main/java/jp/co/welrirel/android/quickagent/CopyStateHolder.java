/*
 * Keeps one static CopyState shared by every caller in the process; it starts as None.
 */
package jp.co.welrirel.android.quickagent;

public class CopyStateHolder {

	private static CopyState state = CopyState.None;
	
	public static CopyState getState() {
		return state;
	}
	
	public static void setState(CopyState copyState) {
		state = copyState;
	}
}
