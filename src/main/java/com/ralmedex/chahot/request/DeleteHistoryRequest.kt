/*
 * History type string, the only field, naming which list to clear.
 */
package com.ralmedex.chahot.request

data class DeleteHistoryRequest(var type: String)
