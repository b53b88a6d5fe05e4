package com.ralmedex.chahot.bean;

/** Stored match rule: second ranges for the search and for waiting on accept. */
public class MatchRuleBean {
    private int randomStartTime;
    private int randomEndTime;
    private int waitingStartTime;
    private int waitingEndTime;

    public int getRandomStartTime() { return randomStartTime; }
    public int getRandomEndTime() { return randomEndTime; }
    public int getWaitingStartTime() { return waitingStartTime; }
    public int getWaitingEndTime() { return waitingEndTime; }
}
