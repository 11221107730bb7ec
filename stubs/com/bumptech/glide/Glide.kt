// Stand-in for Glide (its AAR cannot be used in this build): loads the image at a URL into an ImageView.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.net.URL

class Glide private constructor() {

    private lateinit var url: String

    fun load(url: String) = apply { this.url = url }

    fun transition(options: DrawableTransitionOptions) = this

    fun into(view: ImageView) {
        Thread {
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }.start()
    }

    companion object {
        fun with(context: Context) = Glide()
    }
}
