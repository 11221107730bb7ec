/*
 * Provides data-binding adapters for XML attributes that load an image from a URL with Glide,
 * format a millisecond timestamp as text and toggle a view's visibility.
 */
package com.draradex.xinyongkuaicha

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import java.text.SimpleDateFormat
import java.util.Date

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    // A null or empty URL leaves the view unchanged, so any earlier image stays.
    if (!imageUrl.isNullOrEmpty()) {
        Glide.with(view.context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

/**
 * requireAll = false lets either attribute be omitted; a missing pattern falls back to a full
 * date-time pattern, formatted in the device's default locale and time zone.
 */
@BindingAdapter(value = ["time", "formatPattern"], requireAll = false)
fun formatTime(view: TextView, time: Long, pattern: String?) {
    view.text =
        SimpleDateFormat(if (pattern.isNullOrEmpty()) "yyyy/MM/dd HH:mm:ss" else pattern).format(Date(time))
}

@BindingAdapter("isGone")
fun bindViewIsGone(view: View, isGone: Boolean?) {
    // A null value counts as false, so the view becomes VISIBLE.
    if (isGone != null && isGone) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }
}

@BindingAdapter("invisible")
fun bindViewInvisible(view: View, invisible: Boolean?) {
    if (invisible != null && invisible) {
        view.visibility = View.INVISIBLE
    } else {
        view.visibility = View.VISIBLE
    }
}
