/*
 * Channel, device, language code, package, device model and platform.
 */
package com.ralmedex.chahot.request

data class InAppRequest(var channelId: String, var deviceId: String?, var language: Int, var pkgName: String?, var deviceModel: String?, var platform: String?)
