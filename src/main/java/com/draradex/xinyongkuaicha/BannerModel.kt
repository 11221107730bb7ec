/*
 * Adapts a single image URL into a Banner item for the banner widget.
 */
package com.draradex.xinyongkuaicha

import com.draradex.apparms.widget.banner.Banner

data class BannerModel(var url: String) : Banner {

    override fun getImageUrl() = url

}
