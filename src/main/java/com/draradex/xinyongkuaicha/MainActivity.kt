/*
 * Runs the home screen, which opens feature pages in UniqueActivity and shows a label built from
 * the stored username. initView stores the "login" intent extra under the CARD preference. Every
 * click first reads CARD, and a value of "0" sends the user to LoginActivity instead of the chosen
 * page. Each clickable id maps to one fragment hosted by UniqueActivity.
 */
package com.draradex.xinyongkuaicha

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.draradex.apparms.Launcher
import com.draradex.apparms.TranslucentActivity
import com.draradex.xinyongkuaicha.base.UniqueActivity
import com.draradex.xinyongkuaicha.ui.BlackNameFragment
import com.draradex.xinyongkuaicha.ui.ContactFragment
import com.draradex.xinyongkuaicha.ui.DeviceFragment
import com.draradex.xinyongkuaicha.ui.MineFragment
import com.draradex.xinyongkuaicha.ui.UtilsFragment
import com.draradex.xinyongkuaicha.utils.PreferencesUtils

class MainActivity : TranslucentActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the exact string "0" redirects; any other stored value falls through to the when
        // below.
        if(PreferencesUtils.getString(this,PreferencesUtils.CARD) =="0") {
            Launcher.with(this, LoginActivity::class.java).execute()
            return
        }
        when (v?.id) {
            R.id.title_avatar -> {
                UniqueActivity.launcher(this, MineFragment::class.java).execute()
            }
            R.id.calculator_utils -> {
                UniqueActivity.launcher(this, UtilsFragment::class.java).execute()

            }   R.id.blackname_rl -> {
                UniqueActivity.launcher(this, BlackNameFragment::class.java).execute()
            }
            R.id.contact_rl -> {
                UniqueActivity.launcher(this, ContactFragment::class.java).execute()
            }
            R.id.device_rl -> {
                UniqueActivity.launcher(this, DeviceFragment::class.java).execute()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xykc_activity_main)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_avatar).setOnClickListener(this)
        findViewById<TextView>(R.id.calculator_utils).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.blackname_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.contact_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.device_rl).setOnClickListener(this)
        val login = intent.getStringExtra("login")
        // Overwrites CARD each time the screen is created, using whatever extra this launch
        // carried.
        PreferencesUtils.putString(this, PreferencesUtils.CARD,login)
        if(login=="1"){
            // subSequence(7, 11) takes indexes 7 to 10, so an 11-digit username yields its last
            // four digits after the prefix.
            findViewById<TextView>(R.id.title_avatar).text ="用户"+PreferencesUtils.getString(this,PreferencesUtils.USERNAME).toString().subSequence(7,11)
        }
    }

}
