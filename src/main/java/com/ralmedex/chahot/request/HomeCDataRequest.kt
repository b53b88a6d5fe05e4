/*
 * Page number only, with no default value.
 */
package com.ralmedex.chahot.request

data class HomeCDataRequest(var page: Int)
