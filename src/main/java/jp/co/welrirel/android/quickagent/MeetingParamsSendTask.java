package jp.co.welrirel.android.quickagent;

import android.os.Environment;

class MeetingParamsSendTask implements Runnable {

    final MeetingController controller;

    MeetingParamsSendTask(final MeetingController mc)
    {
        this.controller = mc;
    }

    @Override
    public void run()
    {
        String strUrl = Environment.getExternalStorageDirectory() + "/QuickAgentLinkMeeting/meetinglist.txt";
        controller.meetingParamsFilter.handleRequest(strUrl);
    }
}
