/*
 * Runnable started by MeetingController.sendMeetingAck that passes the meeting list path to the
 * controller's ack filter off the calling thread. It needs startServer to have run first, because
 * that is where the filter is created.
 */
package jp.co.welrirel.android.quickagent;

class MeetingAckSendTask implements Runnable {

    final MeetingController controller;

    MeetingAckSendTask(final MeetingController mc)
    {
        this.controller = mc;
    }

    @Override
    public void run()
    {
        String strUrl = "/QuickAgentLinkMeeting/meetinglist.txt";
        controller.meetingAckFilter.processRequest(strUrl);
    }
}
