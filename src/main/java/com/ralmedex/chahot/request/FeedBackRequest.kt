/*
 * Carries one non-null feedback content string and nothing else.
 */
package com.ralmedex.chahot.request

data class FeedBackRequest(var content: String)
