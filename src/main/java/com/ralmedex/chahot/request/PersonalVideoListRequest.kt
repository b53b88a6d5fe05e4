/*
 * Page of the personal video list, 1 when not given.
 */
package com.ralmedex.chahot.request

data class PersonalVideoListRequest(var page: Int = 1)
