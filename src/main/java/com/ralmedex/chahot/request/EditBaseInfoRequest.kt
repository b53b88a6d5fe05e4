/*
 * Name, sex code, birthday and optional head icon, as EditBaseInfoSexActivity sends.
 */
package com.ralmedex.chahot.request

data class EditBaseInfoRequest(var name: String?, var sex: Int, var birthday: String?, var headIcon: String? = null)
