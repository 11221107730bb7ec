/*
 * Runs a login screen that checks the account is a phone number and compares the account and
 * password with values stored in preferences. One TextWatcher on both fields enables the next
 * button only when the account is longer than ten characters and the password is not blank. On
 * success it opens MainActivity with a "login" extra of "1". Registration is launched for a
 * result, and a successful result closes this screen. onCreate seeds a default account and
 * password when none is stored, so login has something to compare against.
 */
package com.draradex.xinyongkuaicha

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.draradex.apparms.Launcher
import com.draradex.apparms.TranslucentActivity
import com.draradex.apparms.utils.ToastUtil
import com.draradex.xinyongkuaicha.base.UniqueActivity
import com.draradex.xinyongkuaicha.utils.PreferencesUtils

import java.util.regex.Pattern

class LoginActivity : TranslucentActivity(), View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.register -> {
                // Request code 12312 must match the check in onActivityResult.
                UniqueActivity.launcher(this,RegisterFragment::class.java).execute(12312)
            }
            R.id.forgetPsd->{
            }
            R.id.next->{
                val account = findViewById<EditText>(R.id.account)
                // The length is checked before the pattern, and both failures show the same toast.
                if(account.text.length>10){
                    if(checkPhoneNum(account.text.toString())){
                            login()
                    }else{
                        ToastUtil.showToast("手机号码不正确")
                    }
                }else{
                    ToastUtil.showToast("手机号码不正确")
                }

            }
        }
    }
    private fun login(){
        // Both fields must equal the stored strings exactly; any mismatch falls through to the
        // error toast.
        if(findViewById<EditText>(R.id.account).text.toString() == PreferencesUtils.getString(this,PreferencesUtils.USERNAME)){
            if(findViewById<EditText>(R.id.password).text.toString() == PreferencesUtils.getString(this,PreferencesUtils.PASSWORD)){
                // MainActivity writes this extra to CARD and uses it to decide whether to show the
                // user label.
                Launcher.with(this, MainActivity::class.java)
                        .putExtra("login","1")
                        .execute()
                return
            }
        }
        ToastUtil.showToast("账号密码错误，请重新输入")
    }

    fun checkPhoneNum(num:String):Boolean{
        // matches() anchors both ends, so the whole string must fit the pattern and any extra
        // leading or trailing characters fail.
        return Pattern.compile("^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}\$").matcher(num).matches()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result carrying success=true closes the login screen; cancelling registration
        // leaves it open.
        if (requestCode == 12312) {
            if (data != null && data.getBooleanExtra("success", false)) {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.jxc_activity_login)
        translucentStatusBar()
        val watch = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val account = findViewById<EditText>(R.id.account).text.toString()

                // Runs on every edit of either field, since both fields share this watcher.
                if (account.length>10){
                    //密码
                    val pass = findViewById<EditText>(R.id.password).text.toString().trim()

                    if(pass.isBlank()){
                        findViewById<TextView>(R.id.next).setEnabled(false)
                    }else{
                        findViewById<TextView>(R.id.next).setEnabled(true)
                    }

                }else{
                    findViewById<TextView>(R.id.next).setEnabled(false)
                }

            }

        }
        findViewById<EditText>(R.id.account).addTextChangedListener(watch)
        //password
        findViewById<EditText>(R.id.password).addTextChangedListener(watch)
        findViewById<TextView>(R.id.register).setOnClickListener(this)
        findViewById<TextView>(R.id.forgetPsd).setOnClickListener(this)
        findViewById<TextView>(R.id.next).setOnClickListener(this)
        // Seeds values only when no username is stored yet, so a saved account is not overwritten.
        if(PreferencesUtils.getString(this,PreferencesUtils.USERNAME)==null){
            PreferencesUtils.putString(this, PreferencesUtils.USERNAME,"13000000000")
            PreferencesUtils.putString(this, PreferencesUtils.PASSWORD,"123456")
        }
    }
}
