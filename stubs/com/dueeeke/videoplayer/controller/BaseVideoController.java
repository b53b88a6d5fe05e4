// Stand-in for DKVideoPlayer's controller (com.dueeeke.videoplayer.controller.BaseVideoController):
// overlays a VideoView and passes its play state to the control components added to it.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseVideoController extends FrameLayout {
    private final Set<IControlComponent> mComponents = new LinkedHashSet<>();
    private int mPlayState;

    public BaseVideoController(Context context) {
        super(context);
    }

    /** A private component lives in another layout, so its view is not added to this controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mComponents.add(component);
        if (!isPrivate) addView(component.getView());
        component.onPlayStateChanged(mPlayState);
    }

    public void removeControlComponent(IControlComponent component) {
        mComponents.remove(component);
        if (component.getView().getParent() == this) removeView(component.getView());
    }

    /** Called by VideoView whenever its play state changes. */
    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : mComponents) component.onPlayStateChanged(playState);
    }
}
