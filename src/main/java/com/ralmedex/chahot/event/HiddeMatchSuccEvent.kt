package com.ralmedex.chahot.event

/**
 * Asks the match page to hide a shown match result when [isHide] is true.
 */
class HiddeMatchSuccEvent(val isHide: Boolean)
