package com.ralmedex.chahot.base

import androidx.fragment.app.Fragment
import com.yanzhenjie.permission.AndPermission

/** Asks for runtime permissions from a fragment; [granted] or [denied] runs with the answer. */
fun Fragment.requestPermission(permissions: Array<String>, granted: () -> Unit, denied: () -> Unit = {}) {
    AndPermission.with(this).runtime().permission(*permissions)
        .onGranted { granted() }
        .onDenied { denied() }
        .start()
}
