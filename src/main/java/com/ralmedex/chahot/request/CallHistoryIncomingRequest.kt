/*
 * History type string and page number, both required, sent together.
 */
package com.ralmedex.chahot.request

data class CallHistoryIncomingRequest(var type: String, var page: Int)
