// Stand-in for DKVideoPlayer's render view factory (com.dueeeke.videoplayer.render.RenderViewFactory):
// makes the view a VideoView shows its picture in.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.View;

public abstract class RenderViewFactory {
    public abstract View createRenderView(Context context);
}
