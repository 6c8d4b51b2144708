/*
 * Shared base for the three language-list screens. The concrete subclass picks the screen type,
 * and the type decides the done button's role: hidden on Lfo1 and Loading, and opening
 * ApplyLanguageActivity on Lfo2. setupContent builds the list from LanguageRepository, moving the
 * device's language to third place and flagging it as default, then submits it to one adapter
 * whose row taps go through a dispatcher. The default flags are set on the repository's own item
 * objects, so later screens that read those items see them.
 */
package com.ai.chat5.ui.language

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BackPressHandler
import app.ui.dispatch.DispatchLambda
import base.BaseActivity
import com.ai.chat5.R
import com.ai.chat5.data.model.LanguageScreenType
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ButtonBarBinding
import databinding.LanguageBinding
import net.ralmero.show
import kotlinx.coroutines.launch
import languageflow.LanguageAdapter
import app.language.flow.selectDefaultLanguage
import repository.LanguageRepository

abstract class LanguageActivity : BaseActivity<LanguageBinding>() {

    /**
     * Decided by the concrete class: any subclass other than the loading and second screens,
     * including Language1Activity, falls to Lfo1.
     */
    private val screenType: LanguageScreenType by lazy {
        when (this) {
            is LanguageLoadingActivity -> LanguageScreenType.Loading
            is Language2Activity -> LanguageScreenType.Lfo2
            else -> LanguageScreenType.Lfo1
        }
    }
    private val adapter by lazy { LanguageAdapter() }

    fun screenType() = screenType

    fun languageAdapter() = adapter

    // The chosen mark lives on the adapter's rows, so a tap selects through it.
    fun viewModel() = adapter

    companion object {
        /**
         * Shared by every instance. The Lfo2 screen scrolls its first row up by this many pixels
         * when it builds its layout manager.
         */
        var scrollOffset: Int = 0
    }

    // Back closes the whole task from the language screens
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back does not return to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each required view is looked up in turn. layoutHeader and tvLabel only need to exist, and
     * the shimmerNative view is wrapped as the button bar binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): LanguageBinding {
        val view = inflater.inflate(R.layout.activity_language, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.btnDone
        val btnDone = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (btnDone != null) {
            id = R.id.flNativeAd
            val frameContainer = ViewBindings.findChildViewById(view, id) as FrameLayout?
            if (frameContainer != null) {
                id = R.id.layoutHeader
                if ((ViewBindings.findChildViewById(view, id) as LinearLayoutCompat?) != null) {
                    id = R.id.llProgress
                    val llProgress = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat?
                    if (llProgress != null) {
                        val root = view as ConstraintLayout
                        id = R.id.progressIndicator
                        val progressIndicator = ViewBindings.findChildViewById(view, id) as LinearProgressIndicator?
                        if (progressIndicator != null) {
                            id = R.id.rvLanguage
                            val rvLanguage = ViewBindings.findChildViewById(view, id) as RecyclerView?
                            if (rvLanguage != null) {
                                id = R.id.shimmerNative
                                val buttonBarView = ViewBindings.findChildViewById(view, id) as View?
                                if (buttonBarView != null) {
                                    val buttonBar = ButtonBarBinding.bind(buttonBarView)
                                    id = R.id.tvLabel
                                    if ((ViewBindings.findChildViewById(view, id) as AppCompatTextView?) != null) {
                                        return LanguageBinding(
                                            root, btnDone, frameContainer, llProgress,
                                            progressIndicator, rvLanguage, buttonBar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that failed; for example, it is R.id.llProgress if the
        // progress row is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Registered once; the dispatcher holds it only while the screen is started.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
        when (screenType) {
            is LanguageScreenType.Lfo1 -> {
                runCatching {
                    lifecycleScope.launch { selectDefaultLanguage(this@LanguageActivity) }
                }

                // INVISIBLE rather than GONE keeps the button's layout space while Lfo1 picks its
                // default selection in the coroutine.
                binding.btnDone.visibility = View.INVISIBLE
            }

            is LanguageScreenType.Lfo2 -> {
                binding.btnDone.show()
                binding.btnDone.setOnClickListener {
                    // Sends the first row marked as chosen. With none chosen, the extra is null
                    // and ApplyLanguageActivity stores nothing. Finishing afterwards drops this
                    // screen from the back stack.
                    startActivity(
                        Intent(this, ApplyLanguageActivity::class.java)
                            .putExtra("ARG_LANGUAGE", adapter.currentList.firstOrNull { it.isChoose })
                    )
                    finish()
                }
            }

            is LanguageScreenType.Loading -> {
                binding.btnDone.visibility = View.INVISIBLE
                binding.llProgress.show()
            }
        }

        // Reads the system-wide configuration rather than this activity's, taking the first
        // locale's language code, such as "fr".
        val deviceLang = Resources.getSystem()
            .configuration
            .locales[0].language

        val indexOfDevice = LanguageRepository.items.indexOfFirst { it.code == deviceLang }

        // The device language is marked default and moved to position 2
        val languages = if (indexOfDevice != -1) {
            // Marks the repository item itself, so the reordered copy, which holds the same
            // objects, carries the flag.
            LanguageRepository.items[indexOfDevice].isDefault = true
            // For items en, es, pt, fr, de on a French device, fr at index 3 is removed and
            // inserted at index 2, giving en, es, fr, pt, de. Only the matching index yields a
            // list, and firstOrNull picks it. The insert needs at least three repository items.
            LanguageRepository.items.mapIndexed { index, item ->
                if (item.code == deviceLang) {
                    LanguageRepository.items
                        .toMutableList()
                        .apply {
                            removeAt(index)
                            add(2, item)
                        }
                        .toList()
                } else {
                    null
                }
            }.firstOrNull { it != null }
                ?: LanguageRepository.items
        } else {
            // With no match, the first item becomes the default and the order is kept.
            LanguageRepository.items[0].isDefault = true
            LanguageRepository.items
        }

        if (screenType is LanguageScreenType.Lfo2) {
            // Lfo2 flags no default. Because the items are shared, this also clears the flag on
            // the repository's objects.
            languages.forEach { it.isDefault = false }
        }

        adapter.submitList(languages)

        binding.rvLanguage.layoutManager = LinearLayoutManager(this).apply {
            if (screenType is LanguageScreenType.Lfo2) {
                // Negating the offset places row 0's top scrollOffset pixels above the list's top;
                // for example, 120 gives an offset of -120.
                scrollToPositionWithOffset(0, scrollOffset * -1)
            }
        }

        binding.rvLanguage.adapter = adapter

        adapter.onItemSelected = DispatchLambda(this, 7)

        if (screenType is LanguageScreenType.Loading) {
            // The guard skips a full refresh when the adapter is already in loading mode;
            // notifyDataSetChanged rebinds every row so they pick up the flag.
            if (!adapter.isLoading) {
                adapter.isLoading = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
