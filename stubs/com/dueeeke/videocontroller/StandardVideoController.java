// Stand-in for DKVideoPlayer's standard controller (com.dueeeke.videocontroller.StandardVideoController).
// Its default component is a title line shown while the video is not playing.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Adds only a title line and ignores isLive. DKVideoPlayer's controller also adds prepare,
     * complete, error and playback control components.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        TitleView titleView = new TitleView(getContext());
        titleView.setText(title);
        addControlComponent(titleView, false);
    }

    private static class TitleView extends TextView implements IControlComponent {
        TitleView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPlayStateChanged(int playState) {
            setVisibility(playState == VideoView.STATE_PLAYING ? GONE : VISIBLE);
        }
    }
}
