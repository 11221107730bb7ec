/*
 * Registration screen. It checks the phone account and password, then stores both in preferences.
 * It then opens the main screen marked as logged in and returns RESULT_OK to the activity that
 * started its host before closing it.
 */
package com.draradex.xinyongkuaicha

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.draradex.apparms.Launcher
import com.draradex.apparms.utils.ToastUtil
import com.draradex.xinyongkuaicha.utils.PreferencesUtils

class RegisterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register, container, false).apply {
            findViewById<View>(R.id.register).setOnClickListener { register(this) }
        }

    private fun register(view: View) {
        val account = view.findViewById<EditText>(R.id.account).text.toString()
        val password = view.findViewById<EditText>(R.id.password).text.toString()
        // Accounts of ten characters or fewer fail before the phone check. For example, 12345678
        // stops here, while 12912345678 passes the length test and is left to checkPhoneNum.
        if (account.length <= 10 || !LoginActivity().checkPhoneNum(account)) {
            ToastUtil.showToast("手机号码不正确")
            return
        }
        // Blank input, including all spaces, counts as missing.
        if (password.isBlank()) {
            ToastUtil.showToast("账号密码错误，请重新输入")
            return
        }
        PreferencesUtils.putString(activity, PreferencesUtils.USERNAME, account)
        PreferencesUtils.putString(activity, PreferencesUtils.PASSWORD, password)
        Launcher.with(activity, MainActivity::class.java)
            .putExtra("login", "1")
            .execute()
        // The caller gets success=true only once this activity finishes.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("success", true))
        activity.finish()
    }
}
