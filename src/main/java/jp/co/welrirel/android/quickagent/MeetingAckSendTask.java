package jp.co.welrirel.android.quickagent;

import android.os.Environment;

class MeetingAckSendTask implements Runnable {

    final MeetingController controller;

    MeetingAckSendTask(final MeetingController mc)
    {
        this.controller = mc;
    }

    @Override
    public void run()
    {
        String strUrl = Environment.getExternalStorageDirectory() + "/QuickAgentLinkMeeting/meetinglist.txt";
        controller.meetingAckFilter.processRequest(strUrl);
    }
}
