/*
 * Uuid of the friend to remove; may be null.
 */
package com.ralmedex.chahot.request

data class DeleteFriendRequest(var uuid: String?)
