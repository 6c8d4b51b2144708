/*
 * Hosts the main screen: four tab fragments share one container and are switched by hiding and
 * showing them, while the bottom buttons are tinted to match the selection. It also drives in-app
 * updates through the AppUpdateManager singleton. Whichever entry point runs first creates that
 * singleton with "off_pop_up_update" defaults. Results for request code 1000 switch app-open ads
 * on or off. During setup it requests the notification permission on Android 13+, then posts a
 * promo notification and either posts notifications or prompts for full-screen intent access. The
 * banner shows on the home and categories tabs and hides on chat and settings. setupContent must
 * set currentTab before onTabSelected relies on it.
 */
package com.ai.chat5.ui

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import app.ads.state.AdLoadRequest
import app.update.InAppUpdates
import app.update.UpdatePrefs
import appconfig.RequestAdJob
import admob.AppOpenAdManager
import banner.BannerAdLoader
import base.BaseActivity
import base.BaseBindingFragment
import categories.CategoriesFragment
import app.chathistory.ChatHistoryFragment
import com.ai.chat5.R
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.MainBinding
import dialogs.FullScreenPromptDialog
import analytics.EventLogger
import app.dialogs.ConfirmFragment
import app.ui.hometabs.HomeTabsFragment
import interstitial.InterstitialAdHelper
import kotlinx.coroutines.launch
import app.notification.types.PromoNotification
import app.notification.NotificationHelper
import app.ads.config.RemoteAdsConfig
import settings.SettingsFragment
import app.system.NotificationManagerProvider
import tabs.MainTab
import update.AppUpdateCheck
import app.update.AppUpdateManager
import app.ui.MainActivityActions
import app.ui.StartupPermissionListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class MainActivity : BaseActivity<MainBinding>() {

    companion object {
        /** Read, and left unused, by SearchDaoActions kinds 5 and 6. */
        @JvmField
        var defaultFlags = 0
    }

    /**
     * This is the object returned by MainActivityActions kind 3, cast to BannerAdLoader. It is
     * created on first use, by loadBanner or setupContent.
     */
    private val adManager by lazy { MainActivityActions(this, 3).invoke() as BannerAdLoader }

    /**
     * This is a plain field, so each new activity instance starts at false and runs the update
     * check again.
     */
    var updateChecked = false

    /**
     * Holds the visible tab. It is null until setupContent runs, and onTabSelected compares
     * against it by identity.
     */
    var currentTab: BaseBindingFragment<*>? = null

    /**
     * Whether the permission is granted or denied, the flow continues to the promo and full-screen
     * step.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        showNotificationOrFullScreenPrompt()
    }

    private val appUpdateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** Opens the full-screen intent settings (MainActivityActions kind 2); the return is StartupPermissionListener's. */
    @Suppress("UNCHECKED_CAST")
    val fullScreenIntentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StartupPermissionListener(this, 1) as ActivityResultCallback<ActivityResult>,
    )

    // After a recreation the tabs are the restored fragments under their tags.
    private val homeTab by lazy { supportFragmentManager.findFragmentByTag("tab_home") as HomeTabsFragment? ?: HomeTabsFragment() }
    private val categoriesTab by lazy { supportFragmentManager.findFragmentByTag("tab_categories") as CategoriesFragment? ?: CategoriesFragment() }
    private val chatTab by lazy { supportFragmentManager.findFragmentByTag("tab_chat") as ChatHistoryFragment? ?: ChatHistoryFragment() }
    private val settingTab by lazy { supportFragmentManager.findFragmentByTag("tab_setting") as SettingsFragment? ?: SettingsFragment() }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 is handled as the in-app update flow's result, as the log tag below
        // shows.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful update flow turns app-open ads off.
                AppOpenAdManager.getInstance().isAdEnabled = false
            } else {
                // The same create-if-absent block appears in onResume and setupContent.
                // Preferences and analytics are set only when the singleton is first created here.
                if (AppUpdateManager.instance == null) {
                    val manager = AppUpdateManager()
                    manager.updateType = "off_pop_up_update"
                    manager.appUpdateType = 1
                    AppUpdateManager.instance = manager
                    if (UpdatePrefs.preferences == null) {
                        UpdatePrefs.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                    }
                    Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                }
                val appUpdateManager = AppUpdateManager.instance!!
                // If the flow did not succeed, a forced update keeps app-open ads off. Otherwise
                // they are enabled only when remote config allows them, and this code never
                // disables them.
                if (appUpdateManager.updateType == "force_update") {
                    AppOpenAdManager.getInstance().isAdEnabled = false
                } else {
                    if (RemoteAdsConfig.getInstance().appOpenConfig.enable) {
                        AppOpenAdManager.getInstance().isAdEnabled = true
                    }
                }
            }


            if (AppUpdateManager.instance == null) {
                val manager = AppUpdateManager()
                manager.updateType = "off_pop_up_update"
                manager.appUpdateType = 1
                AppUpdateManager.instance = manager
                if (UpdatePrefs.preferences == null) {
                    UpdatePrefs.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                }
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            val appUpdateManager = AppUpdateManager.instance!!
            val onShowInAppUpdate = { _: Boolean -> }
            // If result is not OK, the update was denied or failed
            if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
                Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
                // After a failed forced update, checkUpdate runs again on the activity held by the
                // manager's weak reference. Nothing happens if that activity is gone.
                if (appUpdateManager.updateType == "force_update") {
                    appUpdateManager.activityRef?.get()?.let {
                        appUpdateManager.checkUpdate(it, onShowInAppUpdate)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared on every creation of this activity.
        RequestAdJob.isRunning = false
        // Logged only while appSettings reports a first open.
        if (appSettings.isFirstOpen) {
            EventLogger.logEvent("ufo_home")
        }
    }

    override fun onResume() {
        super.onResume()

        if (AppUpdateManager.instance == null) {
            val manager = AppUpdateManager()
            manager.updateType = "off_pop_up_update"
            manager.appUpdateType = 1
            AppUpdateManager.instance = manager
            if (UpdatePrefs.preferences == null) {
                UpdatePrefs.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
            }
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        val appUpdateManager = AppUpdateManager.instance!!
        // On every resume the update info goes to AppUpdateCheck with the force flag. No listener
        // is attached when InAppUpdates.manager is null.
        val isForceUpdate = appUpdateManager.updateType == "force_update"
        InAppUpdates.manager?.appUpdateInfo?.addOnSuccessListener(AppUpdateCheck(isForceUpdate, this))
    }

    override fun inflateBinding(inflater: LayoutInflater): MainBinding {
        return MainBinding.inflate(inflater)
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun loadBanner() {
        // Loads the banner under the placement key "banner_all".
        adManager.load("banner_all")
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        appSettings.isHomeOpened = true

        if (!updateChecked) {
            updateChecked = true

            if (AppUpdateManager.instance == null) {
                val manager = AppUpdateManager()
                manager.updateType = "off_pop_up_update"
                manager.appUpdateType = 1
                AppUpdateManager.instance = manager
                if (UpdatePrefs.preferences == null) {
                    UpdatePrefs.preferences = getSharedPreferences("in_app_update_prefs", MODE_PRIVATE)
                }
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            val appUpdateManager = AppUpdateManager.instance!!
            // The callback is empty, so nothing reacts to whether an update dialog was shown.
            appUpdateManager.checkUpdate(this, {})
        }

        // Ask for the notification permission on Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer comes back to notificationPermissionLauncher. Below Android 13, or
                // when already granted, the promo step runs directly.
                lifecycleScope.launch {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                showNotificationOrFullScreenPrompt()
            }
        } else {
            showNotificationOrFullScreenPrompt()
        }

        val homeClick: (View) -> Unit = { onTabSelected(MainTab.HOME) }
        val categoriesClick: (View) -> Unit = { onTabSelected(MainTab.CATEGORIES) }
        val chatClick: (View) -> Unit = { onTabSelected(MainTab.CHAT) }
        val settingClick: (View) -> Unit = { onTabSelected(MainTab.SETTING) }

        with(binding) {
            btnHome.setOnClickListener(homeClick)
            btnCategories.setOnClickListener(categoriesClick)
            btnChat.setOnClickListener(chatClick)
            btnSetting.setOnClickListener(settingClick)
        }

        // Back never finishes the activity directly; only the exit dialog's primary button does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
        // The banner starts visible because the home tab is shown first.
        adManager.adLoader.value.show()

        // Tabs are added only when there is no saved state; otherwise the restored one shown is current.
        if (savedInstanceState == null) {
            // commitNow attaches all four tabs before currentTab is assigned. Home is added last
            // and left visible, while the other three are hidden.
            supportFragmentManager.commitNow {
                add(R.id.fragment_container, settingTab, "tab_setting")
                hide(settingTab)
                add(R.id.fragment_container, chatTab, "tab_chat")
                hide(chatTab)
                add(R.id.fragment_container, categoriesTab, "tab_categories")
                hide(categoriesTab)
                add(R.id.fragment_container, homeTab, "tab_home")
            }
            // With currentTab already homeTab, the onTabSelected(HOME) call below returns at its
            // identity check. That is why the tint is applied here explicitly.
            currentTab = homeTab
            with(binding) {
                tintTabIcons(btnHome, listOf(btnCategories, btnChat, btnSetting))
            }

            val activity = this
            onTabSelected(MainTab.HOME)
            // The interstitial is preloaded only on a fresh start, not after recreation.
            InterstitialAdHelper.manager.load(activity)
        } else {
            // The one tab left unhidden becomes current; first throws if every tab is hidden.
            currentTab = listOf(homeTab, categoriesTab, chatTab, settingTab).first { !it.isHidden }
        }
    }

    /**
     * The selected icon gets the R.color.red tint and the others get white. Views that are not
     * AppCompatImageView are left untouched.
     */
    fun tintTabIcons(selected: AppCompatImageView, unselected: List<View>) {
        val green = getColor(R.color.red)
        val white = getColor(R.color.white)
        selected.imageTintList = ColorStateList.valueOf(green)
        unselected.forEach {
            if (it is AppCompatImageView) it.imageTintList =
                ColorStateList.valueOf(white)
        }
    }

    fun showNotificationOrFullScreenPrompt() {
        val notificationHelper = NotificationHelper(this)
        notificationHelper.showNotification(PromoNotification())
        // From API 34 the notification manager decides whether full-screen intents are allowed.
        // Older versions always allow them.
        val canUseFullScreenIntent = if (Build.VERSION.SDK_INT >= 34) {
            NotificationManagerProvider.getNotificationManager(this).canUseFullScreenIntent()
        } else {
            true
        }
        if (canUseFullScreenIntent) {
            AdLoadRequest.postNotifications(this)
        } else {
            FullScreenPromptDialog().also {
                // MainActivityActions kind 2 opens the setting; the return goes to StartupPermissionListener.
                it.onClick = { MainActivityActions(this, 2).invoke() }
                // The dialog is tagged with its class's canonical name.
                it.show(supportFragmentManager, FullScreenPromptDialog::class.java.canonicalName)
            }
        }
    }

    fun showExitDialog() {
        ConfirmFragment().also {
            it.onPrimary = { finish() }
            it.onSecondary = { }
            it.show(supportFragmentManager, "exit_dialog")
        }
    }

    fun onTabSelected(tab: MainTab) {
        val fm = supportFragmentManager
        val next = when (tab) {
            MainTab.HOME -> homeTab
            MainTab.CATEGORIES -> categoriesTab
            MainTab.CHAT -> chatTab
            MainTab.SETTING -> settingTab
        }
        // Reselecting the current tab does nothing: no transaction, no banner change and no tint.
        if (currentTab === next) return

        // The banner is visible for home and categories and hidden for settings and chat.
        if (tab != MainTab.SETTING && tab != MainTab.CHAT)
            adManager.adLoader.value.show()
        else
            adManager.adLoader.value.hide()

        // commit runs asynchronously. If currentTab is null, homeTab is hidden instead.
        fm.commit {
            hide(currentTab ?: homeTab)
            show(next)
        }
        // currentTab changes before the transaction executes, so a quick second tap compares
        // against the new tab.
        currentTab = next
        // UI tint
        with(binding) {
            when (tab) {
                MainTab.HOME -> tintTabIcons(btnHome, listOf(btnCategories, btnChat, btnSetting))
                MainTab.CATEGORIES -> tintTabIcons(btnCategories, listOf(btnHome, btnChat, btnSetting))
                MainTab.CHAT -> tintTabIcons(btnChat, listOf(btnHome, btnCategories, btnSetting))
                MainTab.SETTING -> tintTabIcons(btnSetting, listOf(btnHome, btnCategories, btnChat))
            }
        }
    }
}
