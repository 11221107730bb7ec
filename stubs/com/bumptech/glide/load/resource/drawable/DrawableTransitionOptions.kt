// Stand-in for Glide's DrawableTransitionOptions: the Glide stand-in shows images without one.
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor() {

    companion object {
        fun withCrossFade() = DrawableTransitionOptions()
    }
}
