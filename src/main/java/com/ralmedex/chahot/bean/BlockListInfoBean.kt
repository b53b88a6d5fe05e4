/*
 * One block-list entry: uuid, name and headIcon, each nullable.
 */
package com.ralmedex.chahot.bean

data class BlockListInfoBean(var uuid: String? = null, var name: String? = null, var headIcon: String? = null)
