/*
 * Shows a short toast without a caller-supplied Context. It gets the current Application through
 * reflection on ActivityThread.
 */
package com.draradex.apparms.utils

import android.content.Context
import android.widget.Toast

object ToastUtil {

    fun showToast(text: String) {
        val context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
