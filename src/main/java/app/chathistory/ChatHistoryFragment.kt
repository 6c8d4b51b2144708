package app.chathistory

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.chat.ChatActivity
import app.chat.adapter.ChatHistoryAdapter
import app.chat.adapter.CharacterListAdapter
import app.data.CharacterCatalog
import app.databinding.ChatHistoryBinding
import app.dialogs.ConfirmDialog
import app.rating.CharacterRepository
import com.ai.chat5.R
import com.ai.chat5.ui.chat_history.model.CharacterWithMessages
import kotlinx.coroutines.launch
import net.ralmero.setVisible
import java.util.Locale

/**
 * Lists past chats filtered by the search box, plus the full character catalog, which the search
 * never filters.
 */
class ChatHistoryFragment : BaseBindingFragment<ChatHistoryBinding>() {

    lateinit var characterRepository: CharacterRepository
    private lateinit var historyAdapter: ChatHistoryAdapter
    private val viewModel: ChatHistoryViewModel by viewModels()

    /**
     * Created once per fragment and outlives its view, so the list is cleared before each refill.
     */
    private val characterAdapter by lazy {
        CharacterListAdapter(items = mutableListOf()) { model ->
            val character = Intent(activity, ChatActivity::class.java).apply {
                putExtra("characterId", model.id)
            }
            startActivity(character)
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
                val chatIntent = Intent(activity,
                    ChatActivity::class.java).apply {
                    putExtra("characterId", model.character.id)
                }
                startActivity(chatIntent)
            },
            { item ->
                ConfirmDialog.show(
                    requireView(),
                    requireContext(),
                    getString(R.string.delete_chat),
                    getString(R.string.are_u_sure_delete_history),
                ) {
                    // Both deletions are keyed by the character id, which serves as the
                    // conversation id.
                    viewModel.deleteConversationByCharacter(item.character.id)
                    viewModel.deleteMessagesByConversation(item.character.id)
                }
            })
        binding.rvHistory.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL,
                false)
        binding.rvHistory.adapter = historyAdapter
        binding.rvCharacter.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL,
                false)
        binding.rvCharacter.adapter = characterAdapter
        val characters = CharacterCatalog.characters
        characterAdapter.items.clear()
        characterAdapter.items.addAll(characters)
        characterAdapter.notifyDataSetChanged()

        // Two listeners are registered on the same field and both run on every change: one
        // filters, one toggles the clear button.
        binding.edtSearch.doAfterTextChanged {
            filterCharacters(it.toString())
        }
        binding.edtSearch.doAfterTextChanged {
            binding.btnClear.setVisible(!it.isNullOrEmpty())
        }
        binding.btnSetting.setOnClickListener {
            findNavController().navigate(R.id.fragment_setting_category)
        }
        binding.btnAiGenerator.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_chat_history_to_aiGeneratorCategoryFragment)
        }
        binding.btnClear.setOnClickListener {
            // Setting the text to null fires both listeners, which reset the filter and hide the
            // button.
            binding.edtSearch.text = null
        }

        // Bound to the view lifecycle, so collection stops when the view is destroyed. Each new
        // list reapplies the current query, so a search survives data updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.histories.collect { list ->
                this@ChatHistoryFragment.characters = list
                filterCharacters(binding.edtSearch.text.toString())
            }
        }
    }

    /**
     * Latest unfiltered history; empty until the first emission.
     */
    private var characters: List<CharacterWithMessages> = emptyList()

    private fun filterCharacters(query: String) {
        val searchText = query.trim()

        // With no history at all, the no-match label stays hidden; it only shows when a non-empty
        // list is filtered down to nothing.
        if (characters.isEmpty()) {
            historyAdapter.setItems(emptyList())
            binding.tvNoData.setVisible(false)
            return
        }

        // A query of only spaces trims to empty and shows everything.
        if (searchText.isEmpty()) {
            historyAdapter.setItems(characters)
            binding.tvNoData.setVisible(false)
        } else {
            val lowerCaseQuery = searchText.lowercase(Locale.getDefault())
            // Name and role are string resources, so they are resolved before matching
            val filteredList = characters.filter {
                // Case-insensitive substring match on name or role: " Ann " becomes "ann" and
                // matches "Joanna".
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
        // Can run before setupViews assigns the adapter; the check avoids an uninitialized
        // lateinit access.
        if (!hidden && this::historyAdapter.isInitialized) historyAdapter.notifyDataSetChanged()
    }
}
