/*
 * Wraps a list of GiftInfo; data is null when absent.
 */
package com.ralmedex.chahot.bean

data class GiftListBean(var data: List<GiftInfo>? = null)
