/*
 * App, platform and client version identifiers, with channel and configVersion.
 */
package com.ralmedex.chahot.request

data class ConfigRequest(var appid: String?, var platform: String?, var clientVersion: String?, var channel: String, var configVersion: Int)
