/*
 * One friend: uuid, empty by default, plus nullable name and headIcon.
 */
package com.ralmedex.chahot.bean

data class FriendsInfoBean(var uuid: String = "", var name: String? = null, var headIcon: String? = null)
