package com.ralmedex.chahot.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralmedex.chahot.R

/** A one-line text field with a clear icon on its right; the screen decides when the icon shows. */
class CustomInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val leftEdit = EditText(context).apply { inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }

    val rightIcon = ImageView(context).apply {
        setImageResource(R.drawable.icon_close)
        visibility = View.GONE
    }

    /** The text entered so far. */
    val leftEditText: String
        get() = leftEdit.text.toString()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(leftEdit, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
