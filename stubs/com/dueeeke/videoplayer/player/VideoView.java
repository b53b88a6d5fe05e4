// Stand-in for DKVideoPlayer's VideoView (com.dueeeke.videoplayer.player.VideoView), non-generic:
// keeps the url and the play state (idle/released, playing, paused) and shows a dark placeholder
// in place of the picture. Nothing is fetched or decoded.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.RenderViewFactory;

public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_CENTER_CROP = 5;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String mUrl;
    private int mPlayState = STATE_IDLE;
    private RenderViewFactory mRenderViewFactory;
    private BaseVideoController mController;
    private View mRenderView;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        mRenderViewFactory = factory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        if (controller != null) {
            if (controller.getParent() != null) ((FrameLayout) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mPlayState);
        }
    }

    /** Looping, sound and scaling have no effect: nothing is played. */
    public void setLooping(boolean looping) {
    }

    public void setMute(boolean mute) {
    }

    public void setScreenScaleType(int screenScaleType) {
    }

    /** Starts from idle (with a url) or resumes from paused. */
    public void start() {
        if (mPlayState == STATE_PAUSED || (mPlayState == STATE_IDLE && mUrl != null && !mUrl.isEmpty())) {
            if (mRenderView == null) {
                mRenderView = mRenderViewFactory != null ? mRenderViewFactory.createRenderView(getContext()) : new View(getContext());
                mRenderView.setBackgroundColor(Color.BLACK);
                addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mPlayState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    /** Drops the placeholder and goes back to idle; the url stays for a later start. */
    public void release() {
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
        }
        setPlayState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return mPlayState;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    /** Back is consumed only by a full-screen player; this stand-in has no full-screen mode. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        if (mController != null) mController.setPlayState(playState);
    }
}
