package com.ralmedex.chahot.bean;

/** Body of socket message 6 (call finished). */
public class VideoFinishBean {
    private int finishType;

    public int getFinishType() { return finishType; }
}
