/*
 * Account screen. It shows the stored username and a logout button. Logout reopens MainActivity
 * with login set to "0" and closes the hosting activity.
 */
package com.draradex.xinyongkuaicha.ui

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.draradex.apparms.Launcher
import com.draradex.xinyongkuaicha.MainActivity
import com.draradex.xinyongkuaicha.R
import com.draradex.xinyongkuaicha.utils.PreferencesUtils

class MineFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine, container, false).apply {
            // Shows empty text when no username is stored, because getString then returns null.
            findViewById<TextView>(R.id.account).text = PreferencesUtils.getString(activity, PreferencesUtils.USERNAME)
            findViewById<View>(R.id.logout).setOnClickListener {
                Launcher.with(activity, MainActivity::class.java)
                    .putExtra("login", "0")
                    .execute()
                // Finishing after the launch keeps this screen off the back stack.
                activity.finish()
            }
        }
}
