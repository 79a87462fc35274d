/*
 * Runnable started by MeetingController.sendMeetingFile. On a worker thread it passes the meeting
 * list path to handleRequest on the params filter, which exists only after startServer.
 */
package jp.co.welrirel.android.quickagent;

class MeetingParamsSendTask implements Runnable {

    final MeetingController controller;

    MeetingParamsSendTask(final MeetingController mc)
    {
        this.controller = mc;
    }

    @Override
    public void run()
    {
        String strUrl = "/QuickAgentLinkMeeting/meetinglist.txt";
        controller.meetingParamsFilter.handleRequest(strUrl);
    }
}
