/*
 * Robolectric tests that drive the app through its screens: login and registration checks, the
 * registration result, the main screen's entries, logout, the confirm dialog controller and the
 * binding adapters. Helpers type into the account and password fields, click a view and take the
 * next activity it started. open checks that activity by class name before building it. Registered
 * credentials persist in shared preferences, where a later login reads them.
 */
package com.draradex.xinyongkuaicha

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.draradex.apparms.widget.dialog.SmartDialog
import com.draradex.whitecard.wedgit.dialog.MessageConfirmController
import com.draradex.xinyongkuaicha.base.UniqueActivity
import com.draradex.xinyongkuaicha.utils.PreferencesUtils

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * JUnit creates a new test instance per test, so each test gets its own login activity on
     * first use.
     */
    private val login by lazy { Robolectric.setupActivity(LoginActivity::class.java) }

    /**
     * Fails unless the intent targets T exactly, then creates, starts and resumes T with it. A
     * null intent throws at the !! instead.
     */
    private inline fun <reified T : Activity> open(intent: Intent?): T {
        assertEquals(T::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        // Returns null when the click started nothing, which rejects relies on. Reading the intent
        // also removes it from the shadow's queue.
        return shadowOf(activity).nextStartedActivity
    }

    private fun enter(activity: Activity, account: String, password: String, button: Int): Intent? {
        activity.findViewById<EditText>(R.id.account).setText(account)
        activity.findViewById<EditText>(R.id.password).setText(password)
        return click(activity, button)
    }

    /**
     * Tries three cases: a short account, an eleven-digit account the phone check refuses, and a
     * valid account with the wrong password. Each must start nothing and show its matching toast.
     */
    private fun rejects(activity: Activity, button: Int, password: String, wrong: String) {
        for ((account, pass, toast) in listOf(Triple("12345678", password, "手机号码不正确"),
            Triple("12912345678", password, "手机号码不正确"), Triple("13000000000", wrong, "账号密码错误，请重新输入"))) {
            assertNull(enter(activity, account, pass, button))
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
    }

    /**
     * The expected titles use the account's last four digits: 13000000000 gives 0000 and
     * 13912345678 gives 5678.
     */
    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.title_avatar).text.toString()

    private fun loggedIn() = open<MainActivity>(enter(login, "13000000000", "123456", R.id.next))

    @Test
    fun start() {
        val activity = open<LoginActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Clicking forgetPsd only feeds the fields here. Next must stay disabled for a ten-digit
        // account or a blank password and enable once both are valid.
        for ((account, password, enabled) in listOf(
            Triple("1300000000", "1", false), Triple("13000000000", " ", false), Triple("13000000000", "1", true))) {
            enter(activity, account, password, R.id.forgetPsd)
            assertEquals(enabled, activity.findViewById<View>(R.id.next).isEnabled)
        }
    }

    @Test
    fun login() {
        // For 13000000000, 123456 is accepted and 654321 is refused.
        rejects(login, R.id.next, "123456", "654321")
        val main = loggedIn()
        assertEquals("1", main.intent.getStringExtra("login"))
        assertEquals("用户0000", title(main))
    }

    @Test
    fun register() {
        login.findViewById<View>(R.id.register).performClick()
        // The register button must start an activity for result with request code 12312, targeting
        // UniqueActivity.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(12312, request.requestCode)
        // Clears login's recorded starts so later checks see only new launches.
        shadowOf(login).clearNextStartedActivities()
        val register = open<UniqueActivity>(request.intent)
        // abc counts as a valid password here, and a single space is the rejected one.
        rejects(register, R.id.register, "abc", " ")
        assertEquals("13000000000", PreferencesUtils.getString(app, PreferencesUtils.USERNAME))
        assertEquals("用户5678", title(open(enter(register, "13912345678", "abc", R.id.register))))
        assertTrue(register.isFinishing)
        // Passes register's result code and intent back to login, which must finish on it.
        shadowOf(login).receiveResult(request.intent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
        assertTrue(login.isFinishing)
        // A fresh login accepts the registered pair, which shows the credentials were stored.
        open<MainActivity>(enter(Robolectric.setupActivity(LoginActivity::class.java), "13912345678", "abc", R.id.next))
    }

    @Test
    fun mainEntries() {
        val main = loggedIn()
        // Each entry must open UniqueActivity showing the ui Fragment named after its screen, with
        // that fragment's view displayed.
        for ((id, screen) in mapOf(R.id.title_avatar to "Mine", R.id.calculator_utils to "Utils",
            R.id.blackname_rl to "BlackName", R.id.contact_rl to "Contact", R.id.device_rl to "Device")) {
            val fragment = open<UniqueActivity>(click(main, id)).fragmentManager.findFragmentById(android.R.id.content)
            assertEquals("${app.packageName}.ui.${screen}Fragment", fragment.javaClass.name)
            assertTrue(fragment.view.isShown)
        }
        val mine = open<UniqueActivity>(click(main, R.id.title_avatar))
        assertEquals("13000000000", mine.findViewById<TextView>(R.id.account).text.toString())
        // After logout, the device entry on the new main screen leads to LoginActivity instead.
        val loggedOut = open<MainActivity>(click(mine, R.id.logout))
        assertTrue(mine.isFinishing)
        open<LoginActivity>(click(loggedOut, R.id.device_rl))
    }

    @Test
    fun confirmDialog() {
        var confirmed: SmartDialog? = null
        var cancelled = 0
        val before = View(login)
        val controller = MessageConfirmController(login).setContentView(before).titleText("提示").hintMsg("确定删除吗？").cancelVisible(true)
            .setNegative("取消", object : MessageConfirmController.OnCancelClickListener {
                override fun onCancel(dialog: SmartDialog) { cancelled++ }
            })
            .setPositive("确定", object : MessageConfirmController.OnConfirmClickListener {
                override fun onConfirm(dialog: SmartDialog) { confirmed = dialog }
            })
        val dialog = SmartDialog(login, controller).apply { show() }
        val hint = dialog.findViewById<TextView>(R.id.hintMsg)
        val container = dialog.findViewById<FrameLayout>(R.id.contentContainer)
        assertSame(before, container.getChildAt(0))
        assertEquals("提示 确定删除吗？", "${dialog.findViewById<TextView>(R.id.title).text} ${hint.text}")
        assertTrue(hint.isShown)
        controller.hintMsg("")
        assertFalse(hint.isShown)
        // Each button is clicked once. Cancel and close both reach the negative listener, so
        // cancelled reaches 2, and with that listener set, neither click dismisses the dialog.
        for (id in listOf(R.id.confirm, R.id.cancel, R.id.close)) dialog.findViewById<View>(id).performClick()
        assertSame(dialog, confirmed)
        assertEquals(2, cancelled)
        assertTrue(dialog.isShowing)
        val content = View(login)
        controller.setContentView(content)
        assertSame(content, container.getChildAt(0))
        controller.confirmEnable(false)
        assertFalse(dialog.findViewById<View>(R.id.confirm).isEnabled)
        // With no cancel listener, close dismisses the dialog.
        controller.onCancelClickListener = null
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bindingAdapters() {
        // A 3x2 PNG in a temp file supplies a local file URI for the image binding.
        val file = File.createTempFile("banner", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file)
        val image = ImageView(app)
        bindImageFromUrl(image, BannerModel(file.toURI().toString()).getImageUrl())
        // The image can arrive asynchronously through the main looper. The loop polls up to 100
        // times, idling the looper after each 20 ms sleep, or about two seconds in total.
        for (i in 1..100) if (image.drawable == null) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(3, (image.drawable as BitmapDrawable).bitmap.width)
        val text = TextView(app)
        // The value is in milliseconds. A null pattern must give a full date and time matching the
        // regex, while yyyy gives the year alone.
        formatTime(text, 1_000_000_000_000, null)
        assertTrue(text.text.matches(Regex("200\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        formatTime(text, 1_000_000_000_000, "yyyy")
        assertEquals("2001", text.text.toString())
        // true must hide the view as GONE or INVISIBLE respectively, and null must restore
        // VISIBLE.
        for ((bind, hidden) in listOf(::bindViewIsGone to View.GONE, ::bindViewInvisible to View.INVISIBLE)) {
            bind(text, true)
            assertEquals(hidden, text.visibility)
            bind(text, null)
            assertEquals(View.VISIBLE, text.visibility)
        }
    }
}
