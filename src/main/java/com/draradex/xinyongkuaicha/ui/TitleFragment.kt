/*
 * Placeholder screens. Each subclass fixes a title, which is shown in a single padded 20sp
 * TextView built in code with no layout file.
 */
package com.draradex.xinyongkuaicha.ui

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/**
 * The title is a constructor argument, so screens are created through the no-argument subclasses
 * that Fragment.instantiate can build by name.
 */
open class TitleFragment(private val title: String) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(activity).apply {
            text = title
            textSize = 20f
            setPadding(48, 48, 48, 48)
        }
}

class UtilsFragment : TitleFragment("计算工具")

class BlackNameFragment : TitleFragment("黑名单")

class ContactFragment : TitleFragment("联系人")

class DeviceFragment : TitleFragment("设备")
