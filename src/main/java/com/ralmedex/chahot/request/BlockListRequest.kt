/*
 * Page of the block list to fetch, 1 when not given.
 */
package com.ralmedex.chahot.request

data class BlockListRequest(var page: Int = 1)
