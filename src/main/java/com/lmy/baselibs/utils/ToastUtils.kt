/*
 * Shows msg as a short toast; both screen bases send showError and showDefaultMsg here.
 */
package com.lmy.baselibs.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
