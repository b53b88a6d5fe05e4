/*
 * Uuid of the user to add as friend; may be null.
 */
package com.ralmedex.chahot.request

data class IMAddFriendRequest(var uuid: String?)
