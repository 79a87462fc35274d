/*
 * On each media store change, rescans every external image, records all paths in savedUris and
 * collects the ones containsMediaPath rejects into uriList. If new paths exist and a URI request
 * timer is pending, it cancels that timer and answers the request at once; otherwise the new paths
 * are only kept.
 */
package jp.co.welrirel.android.quickagent;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

class MediaChangeObserver extends ContentObserver {
	
	final SendFileService service;

	MediaChangeObserver(SendFileService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Logger.logDebug("SendFileService", "ContentObserver#onChange()" + " selfChange:" + selfChange);
		String photoPath = "";
		Cursor cr = service.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
						null, null);
		// With no rows moveToFirst fails, but getCount is 0, so the loop body never runs.
		cr.moveToFirst();

		// Both lists are rebuilt on every change, so uriList holds only paths found unknown in
		// this scan.
		service.savedUris.clear();
		service.uriList.clear();
		for (int i = 0; i < cr.getCount(); i++) {
			// Column 1 of the full-projection row is taken as the path.
			photoPath = cr.getString(1);
			service.savedUris.add(photoPath);
			if (service.containsMediaPath(photoPath) == false) {
				Logger.logDebug("SendFileService", "path:" + photoPath);
				service.uriList.add(photoPath);	
			}
			cr.moveToNext();
		}
		
		cr.close();
		
		//追加されたファイルの有無による処理
		if(service.uriList.size() == 0) {
			// どのファイルも追加されていなければ処理終了
			// 念のため、mImageUrisをクリア
			Logger.logDebug("SendFileService", "mImageUris.size() = 0");
			service.uriList.clear();
		} else if (service.reqTimer != null) {
			// NDEでURIリストを要求されていれば即座に応答する
			Logger.logDebug("SendFileService", "mReqTimer != null");
			// A non-null reqTimer means a URI list request is still waiting; RequestTimeoutTask
			// nulls it when that wait times out.
			service.cancelUriReqTimer();
			service.receiveUriRequest();
		} else {
			// No request is pending, so the new paths simply stay in uriList.
			Logger.logDebug("SendFileService", "mReqTimer = null");
		}
	}
}
