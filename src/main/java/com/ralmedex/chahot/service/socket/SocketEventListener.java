/*
 * Turns a Socket.IO event into one string callback holding the first argument, or an empty string
 * when there is none; a null first argument arrives as "null".
 */
package com.ralmedex.chahot.service.socket;

import io.socket.emitter.Emitter;

/**
 * socket 获取内容
 */

public abstract class SocketEventListener implements Emitter.Listener {

    abstract public void onMessage(String message);

    @Override
    public void call(Object... args) {

        if(args.length > 0) {
            this.onMessage("" + args[0]);
        } else {
            this.onMessage("");
        }
    }
}
