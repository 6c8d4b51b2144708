package com.ai.chat5.ui.chat.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import bindings.ViewBindingHolder
import com.google.android.gms.internal.measurement.x1_2
import com.google.android.material.card.MaterialCardView
import databinding.ActivityChatSettingBinding

class ChatSettingActivity : BaseActivity<ViewBindingHolder>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Binds the layout's views; throws if a required view is missing
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBindingHolder {
        // missingId follows each lookup, so the exception names the first required view that is
        // absent.
        val view = layoutInflater.inflate(2131558431, null, false)
        var missingId = 2131361936
        val backButton = x1_2.f(2131361936, view) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131361952
            if ((x1_2.f(2131361952, view) as MaterialCardView?) != null) {
                missingId = 2131362199
                if ((x1_2.f(2131362199, view) as ConstraintLayout?) != null) {
                    // The root view is the ConstraintLayout itself and becomes the binding root.
                    val rootLayout = view as ConstraintLayout
                    missingId = 2131362636
                    val chatSwitch = x1_2.f(2131362636, view) as SwitchCompat?
                    if (chatSwitch != null) {
                        missingId = 2131362704
                        if ((x1_2.f(2131362704, view) as AppCompatTextView?) != null) {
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
        settingBinding.backButton.setOnClickListener {
            // Back goes through the dispatcher so any registered back callbacks run, just as with
            // the system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }
        val initialState = appSettings.isUserEnabled
        with(settingBinding) {
            chatSwitch.apply {
                // The initial state is set before the listener is attached, so loading the stored
                // value never writes it back.
                isChecked = initialState
                setOnCheckedChangeListener { _, isChecked ->
                    appSettings.isUserEnabled = isChecked
                }
            }
        }
    }
}
