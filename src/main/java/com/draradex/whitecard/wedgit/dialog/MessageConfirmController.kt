/*
 * Wraps a custom-view confirmation dialog for SmartDialog: a title, a hint, an optional content
 * view, a close button, and cancel and confirm buttons. Each chainable setter stores its value in
 * a field and also pushes it to the widget if one is bound, so setters work both before and after
 * the view exists. onCreateView inflates the layout. onInitView then binds the widgets, wires the
 * clicks and replays every stored value. The click handlers call the registered listeners and
 * dismiss the dialog themselves only when no listener is set.
 */
package com.draradex.whitecard.wedgit.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.draradex.apparms.widget.dialog.SmartDialog
import com.draradex.whitecard.R

class MessageConfirmController(var context: Context) : SmartDialog.BaseCustomViewController() {

    /**
     * Null until onInitView binds it; setContentView checks it to decide whether to attach the
     * view now or later.
     */
    var contentContainer: FrameLayout? = null

    private var closeVisible = true

    private var titleText = ""

    private var cancelText = ""

    private var confirmText = ""

    private var hint = ""

    private var blank: ImageView? = null

    private var close: ImageView? = null

    private var cancel: TextView? = null

    private var title: TextView? = null

    private var confirm: TextView? = null

    private var hintMsg: TextView? = null

    /**
     * Defaults to false, so the cancel button stays hidden unless cancelVisible(true) is called,
     * even after setNegative.
     */
    private var cancelVisible = false

    private var contentView: View? = null

    var onCancelClickListener: OnCancelClickListener? = null

    var onConfirmClickListener: OnConfirmClickListener? = null


    interface OnCancelClickListener {
        fun onCancel(dialog: SmartDialog)
    }

    interface OnConfirmClickListener {
        fun onConfirm(dialog: SmartDialog)
    }

    override fun onCreateView(): View {
        return LayoutInflater.from(context).inflate(R.layout.message_comifrm_dialog, null, false)
    }

    override fun onInitView(view: View, dialog: SmartDialog) {
        cancel = view.findViewById(R.id.cancel)
        close = view.findViewById(R.id.close)
        blank = view.findViewById(R.id.blank)
        hintMsg = view.findViewById(R.id.hintMsg)
        title = view.findViewById(R.id.title)
        confirm = view.findViewById(R.id.confirm)
        // When a cancel listener is set, it is called and the dialog is not dismissed here, so the
        // listener must dismiss it if the dialog should close.
        close!!.setOnClickListener {
            onCancelClickListener?.onCancel(dialog)
            if (onCancelClickListener == null) {
                dialog.dismiss()
            }
        }
        cancel!!.setOnClickListener {
            onCancelClickListener?.onCancel(dialog)
            if (onCancelClickListener == null) {
                dialog.dismiss()
            }
        }
        confirm!!.setOnClickListener {
            if (onConfirmClickListener != null) {
                onConfirmClickListener!!.onConfirm(dialog)
            } else {
                dialog.dismiss()
            }
        }
        // Must be bound before the replay below, because setContentView attaches the view only
        // when this container is non-null.
        contentContainer = view.findViewById(R.id.contentContainer)
        contentView?.let { setContentView(it) }
        // cancelVisible runs before cancelText, which reads the flag: with cancelVisible false and
        // the text "No", cancelText leaves the button GONE.
        cancelVisible(cancelVisible)
        closeVisible(closeVisible)
        titleText(titleText)
        hintMsg(hint)
        cancelText(cancelText)
        confirmText(confirmText)
    }

    fun setPositive(confirmText: String, onConfirmClickListener: OnConfirmClickListener) = apply {
        this.confirmText = confirmText
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setPositive(confirmText: String) = apply {
        this.confirmText = confirmText
    }

    fun setNegative(cancelText: String, onCancelClickListener: OnCancelClickListener) = apply {
        this.cancelText = cancelText
        this.onCancelClickListener = onCancelClickListener
    }

    fun setNegative(cancelText: String) = apply {
        this.cancelText = cancelText
    }

    fun setContentView(view: View) = apply {
        contentView = view
        if (contentContainer != null) {
            contentContainer!!.removeAllViews()
            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            contentContainer!!.addView(view)
        }
    }

    /**
     * When close shows, the blank view becomes INVISIBLE rather than GONE, so it still takes
     * space; both disappear when close is hidden.
     */
    fun closeVisible(visible: Boolean) = apply {
        closeVisible = visible
        close?.visibility = if (visible) View.VISIBLE else View.GONE
        blank?.visibility = if (visible) View.INVISIBLE else View.GONE
    }

    fun cancelVisible(visible: Boolean) = apply {
        cancelVisible = visible
        cancel?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun titleText(titleText: String) = apply {
        this.titleText = titleText
        title?.let {
            it.text = titleText
            it.visibility = if (titleText.isBlank()) View.GONE else View.VISIBLE
        }
    }

    fun confirmText(confirmText: String) = apply {
        this.confirmText = confirmText
        confirm?.let {
            it.text = confirmText
        }
    }

    fun cancelText(cancelText: String) = apply {
        this.cancelText = cancelText
        cancel?.let {
            // The button shows only when both conditions hold, so this overrides cancelVisible:
            // calling cancelVisible(true) and then cancelText("") hides the button.
            if (!cancelText.isBlank() && cancelVisible) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
            it.text = cancelText
        }
    }

    fun hintMsg(msg: String) = apply {
        hint = msg
        hintMsg?.let {
            it.text = msg
            it.visibility = if (msg.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The enabled state is not stored, so calling this before onInitView has no effect.
     */
    fun confirmEnable(enable: Boolean) = apply {
        confirm?.let {
            it.setEnabled(enable)
        }
    }
}
