package com.ralmedex.chahot.bean

/** Anchor shown in the home feed and menu grids. */
data class HomeData(var uuid: String? = null, var baseInfo: BaseInfo = BaseInfo()) {
    /** [videoStatus]: 0 and 2 busy, 1 free. */
    data class BaseInfo(
        var name: String? = null,
        var showHead: String? = null,
        var introduction: String? = null,
        var videoStatus: Int? = null,
        var showVideoSource: String? = null,
        var showVideoCover: String? = null,
        var countryIcon: String? = null
    )
}
