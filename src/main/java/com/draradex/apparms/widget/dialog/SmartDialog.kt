/*
 * Dialog whose content comes from a controller. The constructor asks the controller to build the
 * view and sets it as content, then hands both view and dialog back for wiring.
 */
package com.draradex.apparms.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

class SmartDialog(context: Context, controller: BaseCustomViewController) : Dialog(context) {

    init {
        val view = controller.onCreateView()
        setContentView(view)
        controller.onInitView(view, this)
    }

    abstract class BaseCustomViewController {

        abstract fun onCreateView(): View

        abstract fun onInitView(view: View, dialog: SmartDialog)
    }
}
