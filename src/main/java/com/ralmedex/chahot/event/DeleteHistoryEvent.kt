package com.ralmedex.chahot.event

/**
 * Asks the call-history page of this history type to confirm and delete its list.
 */
class DeleteHistoryEvent(val type: String)
