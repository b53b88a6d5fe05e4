package com.ralmedex.chahot.uikit.modules.chat;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * The conversation a chat screen opens: its type, the peer's id (the conversation id) and the
 * name shown in the title. Passed between screens as a Serializable extra.
 */
public class ChatInfo implements Serializable {
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;

    public TIMConversationType getType() { return type; }

    public void setType(TIMConversationType type) { this.type = type; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }
}
