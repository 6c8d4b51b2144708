/*
 * Each tab is its own instance whose tab type travels in the arguments as an ordinal, so the type
 * survives the fragment being recreated.
 */
package pages

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.character.list.CharacterAdapter
import app.rating.CharacterRepository
import app.ui.dispatch.DispatchLambda
import com.ai.chat5.R
import com.ai.chat5.ui.home.model.HomeTabType

/** One home tab: the tab's characters in a two-column grid; a tap goes through DispatchLambda kind 5. */
class CharacterPageFragment : Fragment(R.layout.fragment_character_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns the stored ordinal back into a type, which relies on HomeTabType's order being the
        // same as when it was saved.
        val type = HomeTabType.values()[requireArguments().getInt(ARG_TAB)]
        val adapter = CharacterAdapter(DispatchLambda(this, 5), 0)
        (view as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        view.adapter = adapter
        // A tab with no entry in the repository gets an empty list rather than null.
        adapter.submitList(CharacterRepository.tabCharacters[type].orEmpty())
    }

    companion object {
        private const val ARG_TAB = "ARG_TAB"

        fun newInstance(type: HomeTabType): CharacterPageFragment =
            CharacterPageFragment().apply { arguments = bundleOf(ARG_TAB to type.ordinal) }
    }
}
