package com.ralmedex.chahot.bean;

/** Anchor found by random matching. */
public class RandomMatchBean {
    private String uuid;
    private String name;
    private String headIcon;
    private String video;
    private Integer sex;
    private boolean virtual;

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getHeadIcon() { return headIcon; }
    public String getVideo() { return video; }
    public Integer getSex() { return sex; }
    /** A virtual anchor is called but not added as a friend. */
    public boolean isVirtual() { return virtual; }
}
