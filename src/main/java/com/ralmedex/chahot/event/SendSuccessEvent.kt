package com.ralmedex.chahot.event

/**
 * Posted after a one-key message was sent; [surplus] is the count of sends left.
 */
class SendSuccessEvent(val surplus: Int)
