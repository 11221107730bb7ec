/*
 * Contract for banner items, each exposing one image URL string.
 */
package com.draradex.apparms.widget.banner

interface Banner {

    fun getImageUrl(): String
}
