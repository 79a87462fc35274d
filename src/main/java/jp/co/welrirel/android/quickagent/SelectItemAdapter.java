/*
 * Draws each SelectItem as a two-line row with title, subtitle and icon, using the same row layout
 * as PhoteListAdapter. Unlike that adapter it sets no colours and leaves every row enabled.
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

public class SelectItemAdapter extends ArrayAdapter {

	final SelectActivity activity;
	private LayoutInflater inflater;
	private List items;

	public SelectItemAdapter(SelectActivity activity, Context context, int textViewResourceId, List objects 	) {

		super(context, textViewResourceId, objects);
		this.activity  = activity ;
		this.items = objects;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates; recycled rows are refilled in place.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.two_line_list_item, null);
		}
		// items is the list given to the constructor, so position indexes it directly; each item
		// must be a SelectItem.
		SelectItem entry = (SelectItem) items.get(position);
		
		TextView upper = (TextView) convertView.findViewById(R.id.upper);	
		upper.setText(entry.title);
		TextView lower = (TextView) convertView.findViewById(R.id.lower);
		lower.setText(entry.subtitle);
		ImageView img = (ImageView)convertView.findViewById(R.id.icon);
		img.setImageDrawable(entry.icon);
		return convertView;
	}
}
