/*
 * Turns a Socket.IO acknowledgement into one string callback holding the first argument, and skips
 * the callback when there are no arguments.
 */
package com.ralmedex.chahot.service.socket;

import io.socket.client.Ack;

/**
 * socket 获取内容
 */

public abstract class SocketArgListener implements Ack {
    abstract public void onMessage(String message);

    //1、收到Arg消息，转换成字符串，在回调到onMessage
    @Override
    public void call(Object... args) {
        if(args != null && args.length > 0) {
            this.onMessage("" + args[0]);
        }
    }
}
