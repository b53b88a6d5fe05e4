package com.ralmedex.chahot.event

/**
 * Socket message (JSON with type and body) for the match page, which handles types 6 and 19.
 */
class VideoCallOrderEvent(val message: String)
