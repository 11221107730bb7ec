/*
 * Hosts one fragment whose class name arrives in the "fragment" extra, so any no-argument Fragment
 * can be shown as its own screen. launcher builds that intent.
 */
package com.draradex.xinyongkuaicha.base

import android.app.Fragment
import android.content.Context
import android.os.Bundle

import com.draradex.apparms.Launcher
import com.draradex.apparms.TranslucentActivity

class UniqueActivity : TranslucentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, because the fragment manager restores the existing fragment and
        // replacing it again would be redundant.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, Fragment.instantiate(this, intent.getStringExtra("fragment")))
                .commit()
        }
    }

    companion object {
        fun launcher(context: Context, fragmentClass: Class<out Fragment>) =
            Launcher.with(context, UniqueActivity::class.java).putExtra("fragment", fragmentClass.name)
    }
}
