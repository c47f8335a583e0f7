// Stand-in for the Zoho SalesIQ SDK's SalesIQChat (not served): one chat or call conversation and its state.
package com.zoho.livechat.android.models;

/**
 * Holds one conversation's ids, department, attender, status, chat-or-call type, bot and trigger
 * flags, timer and queue figures, unread count and unsent draft, each read and written through a
 * plain getter and setter with no checks. Only chid, convID, visitorid and status come from the
 * constructor; type starts as Chat, and every other field stays null, false or 0 until its setter
 * is called.
 */
public class SalesIQChat {

    /** Whether the conversation is a text chat or a call. */
    public enum Type {
        Chat,
        Call
    }

    private String chid;
    private String convID;
    private String visitorid;
    private String rchatid;
    private String deptid;
    private String departmentName;
    private String attenderid;
    private String attenderName;
    private int status;
    private Type type = Type.Chat;
    private boolean botAttender;
    private boolean triggeredChat;
    private long timerStartTime;
    private int timerEndTime;
    private long waitingTimerStartTime;
    private int queueEndTime;
    private long queueStartTime;
    private int queuePosition;
    private boolean showQueue;
    private int unreadCount;
    private String draft;

    public SalesIQChat(String chid, String convID, String visitorid, int status) {
        this.chid = chid;
        this.convID = convID;
        this.visitorid = visitorid;
        this.status = status;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getConvID() {
        return convID;
    }

    public void setConvID(String convID) {
        this.convID = convID;
    }

    public String getVisitorid() {
        return visitorid;
    }

    public void setVisitorid(String visitorid) {
        this.visitorid = visitorid;
    }

    public String getRchatid() {
        return rchatid;
    }

    public void setRchatid(String rchatid) {
        this.rchatid = rchatid;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getAttenderid() {
        return attenderid;
    }

    public void setAttenderid(String attenderid) {
        this.attenderid = attenderid;
    }

    public String getAttenderName() {
        return attenderName;
    }

    public void setAttenderName(String attenderName) {
        this.attenderName = attenderName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isBotAttender() {
        return botAttender;
    }

    public void setBotAttender(boolean botAttender) {
        this.botAttender = botAttender;
    }

    public boolean isTriggeredChat() {
        return triggeredChat;
    }

    public void setTriggeredChat(boolean triggeredChat) {
        this.triggeredChat = triggeredChat;
    }

    public long getTimerStartTime() {
        return timerStartTime;
    }

    public void setTimerStartTime(long timerStartTime) {
        this.timerStartTime = timerStartTime;
    }

    public int getTimerEndTime() {
        return timerEndTime;
    }

    public void setTimerEndTime(int timerEndTime) {
        this.timerEndTime = timerEndTime;
    }

    public long getWaitingTimerStartTime() {
        return waitingTimerStartTime;
    }

    public void setWaitingTimerStartTime(long waitingTimerStartTime) {
        this.waitingTimerStartTime = waitingTimerStartTime;
    }

    public int getQueueEndTime() {
        return queueEndTime;
    }

    public void setQueueEndTime(int queueEndTime) {
        this.queueEndTime = queueEndTime;
    }

    public boolean canShowQueue() {
        return showQueue;
    }

    public void setShowQueue(boolean showQueue) {
        this.showQueue = showQueue;
    }

    /** The text that the visitor typed and did not send yet. */
    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getQueueStartTime() {
        return queueStartTime;
    }

    public void setQueueStartTime(long queueStartTime) {
        this.queueStartTime = queueStartTime;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }
}
