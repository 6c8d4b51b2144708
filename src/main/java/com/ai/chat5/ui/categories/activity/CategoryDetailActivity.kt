/*
 * Shows a two-column grid of characters from CharacterRepository whose role matches a role id
 * passed in the launching intent, with three tabs that narrow that list. inflateBinding builds a
 * CategoryDetailBinding, and every other method casts the base binding back to that type.
 * setupContent wires the back button and the tab clicks, reads ARG_ROLE into selectedRole, and
 * submits the first list. Each tab click then restyles the tabs through setTabStyles and refilters
 * the repository through updateList, which also toggles the empty-state text. The click lambdas
 * read selectedRole when they run, not when they are registered, so assigning it after wiring them
 * still filters by the intent's role.
 */
package com.ai.chat5.ui.categories.activity

import androidx.viewbinding.ViewBindings
import app.character.list.CharacterAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.ai.chat5.R
import com.ai.chat5.ui.character.model.CharacterModel
import databinding.CategoryDetailBinding
import helper.ThemeDrawableHelper
import app.rating.CharacterRepository
import app.ui.dispatch.DispatchLambda
import net.ralmero.setVisible

class CategoryDetailActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Binds each required child view, failing with the missing view's resource name
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_category_detail, null, false)
        // id always names the view currently being looked up, so when a lookup returns null the
        // exception after the chain reports that view; for example, if btnBack is absent, id is
        // still R.id.btnBack when control falls through.
        var id = R.id.tabFirst
        val tabFirst = ViewBindings.findChildViewById(view, R.id.tabFirst) as AppCompatTextView?
        if (tabFirst != null) {
            id = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById(view, R.id.btnBack) as AppCompatImageView?
            if (btnBack != null) {
                id = R.id.tabThird
                val tabThird = ViewBindings.findChildViewById(view, R.id.tabThird) as AppCompatTextView?
                if (tabThird != null) {
                    id = R.id.tabSecond
                    val tabSecond = ViewBindings.findChildViewById(view, R.id.tabSecond) as AppCompatTextView?
                    if (tabSecond != null) {
                        id = R.id.layoutTabs
                        // layoutTabs is only checked for presence and is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById(view, R.id.layoutTabs) as ConstraintLayout? != null) {
                            id = R.id.rvCharacters
                            val rvCharacters = ViewBindings.findChildViewById(view, R.id.rvCharacters) as RecyclerView?
                            if (rvCharacters != null) {
                                id = R.id.tvNoData
                                val tvNoData = ViewBindings.findChildViewById(view, R.id.tvNoData) as AppCompatTextView?
                                if (tvNoData != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        // The inflated root is cast to ConstraintLayout, so the
                                        // layout's root element must be one.
                                        return CategoryDetailBinding(
                                            view as ConstraintLayout, tabFirst, btnBack, tabThird, tabSecond,
                                            rvCharacters, tvNoData, tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its
        // package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Always true; what enabling the banner does is decided by BaseActivity.
     */
    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // The base binding is typed ViewBinding, so this and the helpers cast it to the
        // CategoryDetailBinding that inflateBinding returns.
        val binding = binding as CategoryDetailBinding

        binding.btnBack.setOnClickListener { finish() }
        // Each tab passes itself first to setTabStyles to be highlighted. The first tab keeps
        // every character of the role, the second only those with sex true, and the third only
        // those with sex false, so the second and third tabs together split the first.
        binding.tabFirst.setOnClickListener {
            setTabStyles(binding.tabFirst, binding.tabSecond, binding.tabThird)
            updateList(ArrayList(CharacterRepository.characters.filter { it.role == selectedRole }))
        }
        binding.tabSecond.setOnClickListener {
            setTabStyles(binding.tabSecond, binding.tabFirst, binding.tabThird)
            updateList(ArrayList(CharacterRepository.characters.filter { it.role == selectedRole && it.sex }))
        }
        binding.tabThird.setOnClickListener {
            setTabStyles(binding.tabThird, binding.tabFirst, binding.tabSecond)
            updateList(ArrayList(CharacterRepository.characters.filter { it.role == selectedRole && !it.sex }))
        }

        // A missing extra falls back to R.string.teacher; the value is a string resource id used
        // both as the title and as the key compared with CharacterModel.role.
        selectedRole = intent.getIntExtra("ARG_ROLE", R.string.teacher)
        binding.tvTitle.setText(getString(selectedRole))

        binding.rvCharacters.layoutManager = GridLayoutManager(this, 2)
        binding.rvCharacters.adapter = characterAdapter.value
        // Uses the same filter as the first tab.
        characterAdapter.value.submitList(CharacterRepository.characters.filter {
            it.role == selectedRole
        })
    }

    /**
     * Holds the role's string resource id; it stays 0 until setupContent reads the intent.
     */
    var selectedRole = 0
    /**
     * The adapter is built on the first read of value, which setupContent makes when attaching it,
     * so later updateList calls reuse that same instance.
     */
    val characterAdapter = lazy { CharacterAdapter(DispatchLambda(this, 4), 0) }

    /**
     * Shows tvNoData only when items is empty, e.g. a role with no sex-false characters shows the
     * message on the third tab.
     */
    fun updateList(items: List<CharacterModel>) {
        characterAdapter.value.submitList(items)
        val binding = binding as CategoryDetailBinding
        binding.tvNoData.setVisible(items.isEmpty())
    }

    /**
     * The first argument gets the highlight colour, fake bold and bg_switch, and the other two are
     * reset to gray60, normal weight and bg_switch_none, so whichever tab was selected before is
     * cleared.
     */
    fun setTabStyles(selected: TextView, unselectedFirst: TextView, unselectedSecond: TextView) {
        val binding = binding as CategoryDetailBinding
        val context: Context = binding.root.context
        selected.setTextColor(context.getColor(R.color.btn_text_home))
        unselectedFirst.setTextColor(context.getColor(R.color.gray60))
        unselectedSecond.setTextColor(context.getColor(R.color.gray60))
        // Fake bold makes the paint draw heavier strokes without changing the typeface.
        selected.getPaint().setFakeBoldText(true)
        unselectedFirst.getPaint().setFakeBoldText(false)
        unselectedSecond.getPaint().setFakeBoldText(false)
        selected.setBackground(ThemeDrawableHelper.getDrawable(context, R.drawable.bg_switch))
        unselectedFirst.setBackground(ThemeDrawableHelper.getDrawable(context, R.drawable.bg_switch_none))
        unselectedSecond.setBackground(ThemeDrawableHelper.getDrawable(context, R.drawable.bg_switch_none))
    }
}
