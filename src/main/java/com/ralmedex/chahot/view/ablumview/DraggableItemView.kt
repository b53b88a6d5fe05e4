package com.ralmedex.chahot.view.ablumview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** One picture tile of the profile album editor; the delete call hands it back to say which tile. */
class DraggableItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
