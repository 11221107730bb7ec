/*
 * Reads and writes strings in one private SharedPreferences file, using the key constants defined
 * here.
 */
package com.draradex.xinyongkuaicha.utils

import android.content.Context

object PreferencesUtils {

    const val USERNAME = "username"
    const val PASSWORD = "password"
    const val CARD = "card"

    private fun preferences(context: Context) = context.getSharedPreferences("xinyongkuaicha", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String? = preferences(context).getString(key, null)

    /**
     * apply writes asynchronously, and a null value removes the key.
     */
    fun putString(context: Context, key: String, value: String?) = preferences(context).edit().putString(key, value).apply()
}
