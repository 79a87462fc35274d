/*
 * Holder for one selection row's title, subtitle and icon, which SelectItemAdapter draws, plus the
 * owning SelectActivity.
 */
package jp.co.welrirel.android.quickagent;

import android.graphics.drawable.Drawable;

public class SelectItem {
	final SelectActivity activity;
	public Drawable icon;
	public String title;
	public String subtitle;
	
	public SelectItem(SelectActivity activity, String title, Drawable icon, String subtitle) {
		this.activity = activity;
		this.title = title;
		this.icon = icon;
		this.subtitle = subtitle;		
	}
}
