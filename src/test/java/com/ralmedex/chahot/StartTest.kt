package com.ralmedex.chahot

import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = Host.prepare()

    @Test
    fun signInOpensMainScreen() {
        assertTrue(Host.signIn() is MainActivity)
    }
}
