/*
 * Page number of the friend list to fetch; no default.
 */
package com.ralmedex.chahot.request

data class GetFriendsList(var page: Int)
