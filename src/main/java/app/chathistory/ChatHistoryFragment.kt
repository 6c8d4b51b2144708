/*
 * Shows the user's chat histories with a search box, plus a list of catalog characters that open a
 * chat when tapped. setupViews builds both adapters and wires the buttons and search listeners. It
 * then collects the view model's histories into a field and re-filters them with the current
 * search text on every emission. filterCharacters resolves each character's name and role string
 * resources and matches the trimmed query against them, ignoring case. Tapping a history row or a
 * catalog character goes through ChatLauncher in the same way.
 */
package app.chathistory

import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.chat.dao.DaoBlockAction
import app.chat.viewmodel.ChatViewModel
import app.chat.adapter.ChatHistoryAdapter
import app.chat.adapter.CharacterListAdapter
import app.data.CharacterCatalog
import app.chathistory.databinding.FragmentChatHistoryBinding as ChatHistoryBinding
import app.dialogs.ConfirmDialog
import app.rating.CharacterRepository
import app.ui.actions.ChatLauncher
import com.ai.chat5.ui.MainActivity
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import history.ChatHistoryFactory
import kotlinx.coroutines.launch
import net.ralmero.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.MainTab
import java.util.Locale

class ChatHistoryFragment : BaseBindingFragment<ChatHistoryBinding>() {

    lateinit var characterRepository: CharacterRepository
    /**
     * Assigned in setupViews, which filterCharacters relies on; onHiddenChanged checks
     * isInitialized because it can run before that.
     */
    lateinit var historyAdapter: ChatHistoryAdapter
    val viewModel: ChatViewModel by viewModel()

    /**
     * Created lazily on its first use in setupViews.
     */
    private val characterAdapter by lazy {
        CharacterListAdapter { model ->
            ChatLauncher(3, this, model).invoke()
        }
    }
    override fun inflateBinding(
        inflater: LayoutInflater
    ): ChatHistoryBinding {
        return ChatHistoryBinding.inflate(inflater)
    }

    override fun shouldShowTabLayout(): Boolean = true

    override fun setupViews(view: View) {
        historyAdapter = ChatHistoryAdapter(
            { model ->
                ChatLauncher(3, this, model).invoke()
            },
            DaoBlockAction(4, binding, this))
        // The bottom action deletes the selected chats, with their messages, once confirmed.
        binding.textAction.setOnClickListener {
            ConfirmDialog(requireContext(), ChatHistoryFactory(this)).show()
        }
        binding.rvHistory.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL,
                false)
        binding.rvHistory.adapter = historyAdapter
        binding.rvCharacter.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL,
                false)
        binding.rvCharacter.adapter = characterAdapter
        // This list comes once from the static catalog, not from the view model, so it does not
        // change when histories update.
        val characters = CharacterCatalog.characters
        characterAdapter.items.clear()
        characterAdapter.items.addAll(characters)
        characterAdapter.notifyDataSetChanged()

        // Both doAfterTextChanged listeners fire on each edit: this one filters, and the next one
        // shows the clear button only while there is text.
        binding.edtSearch.doAfterTextChanged {
            filterCharacters(it.toString())
        }
        binding.edtSearch.doAfterTextChanged {
            binding.btnClear.setVisible(!it.isNullOrEmpty())
        }
        // MainActivity shows its tabs without a NavHost, so both buttons switch to its Setting tab.
        binding.btnSetting.setOnClickListener {
            (requireActivity() as MainActivity).onTabSelected(MainTab.SETTING)
        }
        binding.btnAiGenerator.setOnClickListener {
            (requireActivity() as MainActivity).onTabSelected(MainTab.SETTING)
        }
        binding.btnClear.setOnClickListener {
            // Setting the text to null fires both listeners, which shows the full list again and
            // hides this button.
            binding.edtSearch.text = null
        }

        // The collection is tied to the view's lifecycle, and each emission is re-filtered with
        // the current query so an active search still applies after an update.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.histories.collect { list ->
                this@ChatHistoryFragment.characters = list
                filterCharacters(binding.edtSearch.text.toString())
            }
        }
    }

    /**
     * Holds the latest emitted histories and stays empty until the first emission.
     */
    private var characters: List<CharacterWithMessages> = emptyList()

    fun filterCharacters(query: String) {
        val searchText = query.trim()

        // With no histories at all, the no-data text stays hidden, so it only shows when a
        // non-empty search matches nothing.
        if (characters.isEmpty()) {
            historyAdapter.setItems(emptyList())
            binding.tvNoData.setVisible(false)
            return
        }

        if (searchText.isEmpty()) {
            historyAdapter.setItems(characters)
            binding.tvNoData.setVisible(false)
        } else {
            // Both sides use the default locale, so the query "  Ann " becomes "ann" and matches a
            // name such as "Annabel" or any role that contains "ann".
            val lowerCaseQuery = searchText.lowercase(Locale.getDefault())
            // Name and role are string resources, so they are resolved before matching
            val filteredList = characters.filter {
                val name = getString(it.character.name).lowercase(Locale.getDefault())
                val role = getString(it.character.role).lowercase(Locale.getDefault())
                name.contains(lowerCaseQuery) ||
                        role.contains(lowerCaseQuery)
            }

            historyAdapter.setItems(filteredList)
            binding.tvNoData.setVisible(filteredList.isEmpty())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again redraws the history list, since its rows may have changed
        // while it was hidden.
        if (!hidden && this::historyAdapter.isInitialized) historyAdapter.notifyDataSetChanged()
    }
}
