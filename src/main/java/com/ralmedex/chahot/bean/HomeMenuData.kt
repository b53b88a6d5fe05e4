/*
 * A home menu entry: its id and name, both nullable.
 */
package com.ralmedex.chahot.bean

data class HomeMenuData(var id: String? = null, var name: String? = null)
