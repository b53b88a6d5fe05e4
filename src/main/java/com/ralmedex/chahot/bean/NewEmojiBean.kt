/*
 * An emoji: numeric id, name and icon.
 */
package com.ralmedex.chahot.bean

data class NewEmojiBean(var id: Int = 0, var name: String? = null, var icon: String? = null)
