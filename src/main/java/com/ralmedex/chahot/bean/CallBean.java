package com.ralmedex.chahot.bean;

/**
 * Answer of the call API: the started call's channel and RTC token, or on failure the recharge
 * hint. Java, because callers use both getter calls and property syntax.
 */
public class CallBean {
    private String channel;
    private String token;
    private String headIcon;
    private String nickName;
    private Integer price;
    private Boolean isSpecial;
    private Boolean isRecharged;
    private String videoSceneCode;

    public String getChannel() { return channel; }
    public String getToken() { return token; }
    public String getHeadIcon() { return headIcon; }
    public String getNickName() { return nickName; }
    public Integer getPrice() { return price; }
    public Boolean getIsSpecial() { return isSpecial; }
    public Boolean getIsRecharged() { return isRecharged; }
    public String getVideoSceneCode() { return videoSceneCode; }
}
