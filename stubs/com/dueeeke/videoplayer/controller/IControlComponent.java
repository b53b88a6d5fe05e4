// Stand-in for DKVideoPlayer's control component (com.dueeeke.videoplayer.controller.IControlComponent):
// a view that follows the player's play state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    /** playState is one of VideoView.STATE_IDLE, STATE_PLAYING, STATE_PAUSED. */
    void onPlayStateChanged(int playState);
}
