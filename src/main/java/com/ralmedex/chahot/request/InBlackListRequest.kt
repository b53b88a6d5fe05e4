/*
 * Uuid that InBlackListModel.inBlackList checks against the block list.
 */
package com.ralmedex.chahot.request

data class InBlackListRequest(var uuid: String?)
