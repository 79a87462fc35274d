package jp.co.welrirel.android.quickagent;

/**
 * Answers with the import list file path, under the server's document root. The URI handler
 * gets it unless cancelled is set, and then the cancel handler does. uriList is cleared either way.
 */
class ImportListTask implements Runnable {
		
	final SendFileService service;
	
	ImportListTask(SendFileService service) {
		this.service = service;
	}
	
		@Override
		public void run() {
			String path = "/QuickAgentLink/photeimportlist.txt";
			// URIリスト要求への応答
			if (service.cancelled == false) {
				Logger.logDebug("SendFileService", "response for uri request");
				service.uriListHandler.handleRequest(path);
			} else {
				// キャンセル要求への応答
				Logger.logDebug("SendFileService", "response for cancel request");
				service.cancelHandler.processRequest(path);
			}
			service.uriList.clear();
		
		}
	}
