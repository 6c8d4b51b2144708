/*
 * First feature screen; on first open it also logs the ufo_feature_1 event.
 */
package com.ai.chat5.ui.feature

import analytics.EventLogger

import android.os.Bundle

class Feature1Activity : FeatureActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(appSettings.isFirstOpen) EventLogger.logEvent("ufo_feature_1")
    }
}
