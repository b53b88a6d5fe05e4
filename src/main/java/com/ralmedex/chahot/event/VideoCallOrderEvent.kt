package com.ralmedex.chahot.event

/** The match page's name for a socket message: the dispatcher's [RawSocketEvent]. */
typealias VideoCallOrderEvent = RawSocketEvent
