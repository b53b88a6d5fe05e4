package com.ralmedex.chahot.event

/**
 * Whether the match ripple is paused (searching) or running again.
 */
class RippleStateEvent(val isPaused: Boolean)
