/*
 * Handles taps on the two rows of the photo list. Row 0 marks EyeFiCopying and opens
 * EyeFiPhoteCopy if SendFileService is already running, else EyeFiPhote. Row 1 marks
 * SendPhoteCopying and, unless the service is running, launches the device's gallery app.
 */
package jp.co.welrirel.android.quickagent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PhoteItemClickListener implements AdapterView.OnItemClickListener {
	
	final QuickAgentPhote phote;
	
	PhoteItemClickListener(QuickAgentPhote phote) {
		this.phote = phote;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			CopyStateHolder.setState(CopyState.EyeFiCopying);
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			// The service is found by package name plus ".SendFileService".
			String str1 = phote.getPackageName() + ".SendFileService";
			boolean isServiceRunning1 = CommonUtility.isServiceRunning(phote.context, str1);
			if (isServiceRunning1 == true) {
				intent1.setClass(phote.context, EyeFiPhoteCopy.class);
			} else {
				intent1.setClass(phote.context, EyeFiPhote.class);
			}
			phote.startActivity(intent1);
			break;
		case 1:
			// The state changes even when the running service blocks this row with the toast
			// below.
			CopyStateHolder.setState(CopyState.SendPhoteCopying);
			boolean isServiceRunning;
			String str = phote.getPackageName() + ".SendFileService";
			isServiceRunning = CommonUtility.isServiceRunning(phote.context, str);
			// While the service runs, row 1 shows only a long toast.
			if (isServiceRunning == true) {
				Toast.makeText(phote.context, phote.getString(R.string.Quick_IsConnect), Toast.LENGTH_LONG)
						.show();
				break;
			}

			// ギャラリーアプリを起動
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_APP_GALLERY);
				phote.startActivity(intent);
			} catch (Exception e) {
				// Any failure to start a gallery, such as no matching activity, shows a titled
				// dialog instead of propagating.
				CommonUtility.showTitledMessageDialog(phote.context, R.string.No_Appli,
						R.string.QuickPhote_Title);
			}
			break;
		default:
			break;
		}
	}
}
