package com.ralmedex.chahot.event

/**
 * Every socket message, as received.
 */
class RawSocketEvent(val message: String)
