/*
 * Shows a settings screen with a back button and a switch tied to the isUserEnabled value in
 * appSettings. inflateBinding checks each required view in turn and throws with the name of the
 * first one missing. setupContent then wires the back button to the back-press dispatcher and
 * keeps the switch and the setting in step.
 */
package com.ai.chat5.ui.chat.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import bindings.ViewBindingHolder
import com.ai.chat5.R
import com.google.android.material.card.MaterialCardView
import databinding.ActivityChatSettingBinding

class ChatSettingActivity : BaseActivity<ViewBindingHolder>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Binds the layout's views; throws if a required view is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBindingHolder {
        val view = layoutInflater.inflate(R.layout.activity_chat_setting, null, false)
        // missingId follows each lookup so the exception names the first absent view, for example
        // btnLanguage if that card is missing.
        var missingId = R.id.btnBack
        val backButton = ViewBindings.findChildViewById(view, R.id.btnBack) as AppCompatImageView?
        if (backButton != null) {
            missingId = R.id.btnLanguage
            // btnLanguage, layoutHeader and tvName are only checked for presence; the binding
            // holds just the root, the back button and the switch.
            if ((ViewBindings.findChildViewById(view, R.id.btnLanguage) as MaterialCardView?) != null) {
                missingId = R.id.layoutHeader
                if ((ViewBindings.findChildViewById(view, R.id.layoutHeader) as ConstraintLayout?) != null) {
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.switchChat
                    val chatSwitch = ViewBindings.findChildViewById(view, R.id.switchChat) as SwitchCompat?
                    if (chatSwitch != null) {
                        missingId = R.id.tvName
                        if ((ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?) != null) {
                            return ActivityChatSettingBinding(rootLayout, backButton, chatSwitch)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun setupContent(bundle: Bundle?) {
        val settingBinding = binding as ActivityChatSettingBinding
        // Routing through the dispatcher runs any registered back callbacks, the same as a system
        // back press.
        settingBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val initialState = appSettings.isUserEnabled
        with(settingBinding) {
            chatSwitch.apply {
                // The initial state is applied before the listener is attached, so loading it does
                // not write back to settings; each later toggle stores the new value.
                isChecked = initialState
                setOnCheckedChangeListener { _, isChecked ->
                    appSettings.isUserEnabled = isChecked
                }
            }
        }
    }
}
