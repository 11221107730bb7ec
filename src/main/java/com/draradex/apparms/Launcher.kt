/*
 * Builds an Intent for one activity class, lets callers chain string extras onto it, then starts
 * it either plainly or for a result.
 */
package com.draradex.apparms

import android.app.Activity
import android.content.Context
import android.content.Intent

class Launcher private constructor(private val context: Context, activityClass: Class<*>) {

    private val intent = Intent(context, activityClass)

    fun putExtra(name: String, value: String?) = apply { intent.putExtra(name, value) }

    fun execute() = context.startActivity(intent)

    /**
     * This overload casts the context to Activity, so the launcher must have been built with an
     * Activity context.
     */
    fun execute(requestCode: Int) = (context as Activity).startActivityForResult(intent, requestCode)

    companion object {
        fun with(context: Context, activityClass: Class<*>) = Launcher(context, activityClass)
    }
}
