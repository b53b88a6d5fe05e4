/*
 * A banner: its image and the url it links to.
 */
package com.ralmedex.chahot.bean

data class HomeBBannerInfo(var img: String? = null, var url: String? = null)
