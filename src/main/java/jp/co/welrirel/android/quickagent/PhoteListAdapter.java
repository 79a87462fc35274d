/*
 * Builds two-line rows of label, description and icon from AppInfo entries, tints them by mode,
 * and disables one row while SendFileService runs. Mode 1 highlights row 0's label and row 1's
 * description, and mode 2 the reverse; other modes use the unselected colour for both lines.
 * isEnabled blocks the row belonging to the copy flow that CopyStateHolder does not hold.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PhoteListAdapter extends ArrayAdapter {

	final QuickAgentPhote phote;
	private LayoutInflater inflater;
	private List items;
	
	/**
	 * 0 by default; 1 and 2 choose the highlighted row, and any other value acts like 0.
	 */
	private int mode = 0;

	public PhoteListAdapter(QuickAgentPhote phote, Context context, int textViewResourceId, List objects) {

		super(context, textViewResourceId, objects);
		
		this.phote = phote;
		this.items = objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.logDebug("QuickAgentPhote", "getView() position:" + position);
		// Only a null convertView inflates a new layout, with no parent attached; recycled rows
		// are refilled in place.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.two_line_list_item, null);
		}
		// The cast requires every list item to be an AppInfo.
		AppInfo entry = (AppInfo) items.get(position);
		
		TextView upper = (TextView) convertView.findViewById(R.id.upper);	
		upper.setText(entry.label);
		if (mode == 1) {
			if (position == 0) {
				upper.setTextColor(phote.getResources().getColor(
						R.color.Meeting_highlight_txt));
			} else {
				upper.setTextColor(phote.getResources().getColor(
						R.color.Meeting_selected_txt));
			}
		} else if (mode == 2) {
			if (position == 1) {
				upper.setTextColor(phote.getResources().getColor(
						R.color.Meeting_highlight_txt));
			} else {
				upper.setTextColor(phote.getResources().getColor(
						R.color.Meeting_selected_txt));
			}
		} else {
			upper.setTextColor(phote.getResources().getColor(
					R.color.Meeting_unselected_txt));
		}
		
		TextView lower = (TextView) convertView.findViewById(R.id.lower);
		lower.setText(entry.description);
		// In modes 1 and 2 only the highlighted row's lower colour is set; other rows keep their
		// current colour. Example: mode 1, position 1 gets the selected label colour and the
		// highlighted lower colour.
		if (mode == 1) {
			if (position == 1) {
				lower.setTextColor(phote.getResources().getColor(
						R.color.Meeting_highlight_lwr_txt));
			}
		} else if (mode == 2) {
			if (position == 0) {
				lower.setTextColor(phote.getResources().getColor(
						R.color.Meeting_highlight_lwr_txt));
			}
		} else {
			lower.setTextColor(phote.getResources().getColor(
					R.color.Meeting_unselected_txt));
		}
		ImageView img = (ImageView)convertView.findViewById(R.id.icon);
		img.setImageDrawable(entry.icon);
		return convertView;
	}

	/**
	 * Checks the service on every call. Example: service running with EyeFiCopying gives position
	 * 1 false and position 0 true; with the service stopped every row is enabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		String str = phote.getPackageName() + ".SendFileService";
		boolean isServiceRunning = CommonUtility.isServiceRunning(phote.context, str);
		if (isServiceRunning == true) {
			// 内蔵アプリへのコピーを制限実施
			if (CopyStateHolder.getState() == CopyState.EyeFiCopying) {
				Logger.logDebug("QuickAgentPhote", "isEnabled(): EyeFiCopying");
				if (position == 1) {
					return false;
				}
			} else if (CopyStateHolder.getState() == CopyState.SendPhoteCopying) {
				Logger.logDebug("QuickAgentPhote", "isEnabled(): SendPhoteCopying");
				if (position == 0) {
					return false;
				}
			}
		}
		return true;
	}
}
