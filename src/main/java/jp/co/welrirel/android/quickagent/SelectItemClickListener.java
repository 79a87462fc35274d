/*
 * Row 0 opens QuickAgentMeeting and row 1 opens QuickAgentPhote, each with show_init_dialog true,
 * then closes this screen; both do nothing unless isNetworkReady returns true.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
	
	final SelectActivity activity;
	
	SelectItemClickListener(SelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		switch (position) {
		case 0:
			// When the network is not ready the tap is ignored and this screen stays open.
			if (activity.isNetworkReady()) {
				intent.setClass(activity.context, QuickAgentMeeting.class);
				intent.putExtra("show_init_dialog", true);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		case 1:
			if (activity.isNetworkReady()) {
				intent.setClass(activity.context, QuickAgentPhote.class);
				intent.putExtra("show_init_dialog", true);
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
