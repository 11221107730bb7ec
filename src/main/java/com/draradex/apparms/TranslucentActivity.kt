/*
 * Base activity whose subclasses can make the window's status bar translucent.
 */
package com.draradex.apparms

import android.app.Activity
import android.view.WindowManager

open class TranslucentActivity : Activity() {

    fun translucentStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
