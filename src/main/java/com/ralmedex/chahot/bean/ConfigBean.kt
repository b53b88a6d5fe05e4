/*
 * Server config with four sections, each with a default so an absent section reads as empty. The
 * path mapping pairs each key with an endpoint path.
 */
package com.ralmedex.chahot.bean

/** Server config: fallback config urls, hosts, settings and the endpoint mapping. */
data class ConfigBean(
    var CONFIG_PATH: ConfigPath = ConfigPath(),
    var HOST_SET: HostSet = HostSet(),
    var CONFIG: Config = Config(),
    var PATH_MAPPING: Map<String, String> = emptyMap()
) {
    /**
     * replace holds the fallback config urls and is empty when none are sent.
     */
    data class ConfigPath(var replace: List<String> = emptyList())

    /**
     * socket is the only nullable host.
     */
    data class HostSet(
        var source: String = "",
        var api: String = "",
        var paypalNotify: String = "",
        var payWeb: String = "",
        var localSource: String = "",
        var picApi: String = "",
        var socket: String? = null
    )

    /** [trackSwitch] 1 sends analytics events. */
    data class Config(
        var AGORA: String = "",
        var videoChatPauseTime: Int? = null,
        var matchRule: MatchRuleBean? = null,
        var trackSwitch: Int? = null
    )
}
