/*
 * Runs a chat screen with one character. It reads the character from the launching intent, builds
 * a system prompt and three starter rows (story note, opening line, sample questions), and wires
 * the buttons and the input watcher. Sending trims the text, adds the question and a typing
 * indicator to the adapter, and launches the send coroutine on the view model's scope with the
 * system prompt. A text-to-speech engine is created in onStart and reports readiness through
 * onInit; text asked for before then is held and spoken once ready. setupContent must run the
 * character step before the chat step, because the list reads the rows that step fills.
 */
package com.ai.chat5.ui.chat.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.BackPressHandler
import app.ui.SystemBarInsetsListener
import app.ui.actions.SubmitClickListener
import app.util.UiHelpers
import banner.BannerAdLoader
import base.BaseActivity
import bindings.ViewBindingHolder
import callbacks.ActivityResultHandler
import chat.adapter.AiAnswerItem
import chat.adapter.ChatAdapter
import chat.adapter.SampleQuestionsItem
import chat.adapter.SystemNoteItem
import com.ai.chat5.R
import com.ai.chat5.api.model.ApiMessageModel
import com.ai.chat5.ui.character.model.CharacterModel
import com.google.android.material.imageview.ShapeableImageView
import databinding.ActivityChatBinding
import app.dialogs.RatingDialogFragment
import dialogs.ThanksDialogFragment
import chat.activity.handlers.ChatActivityAction
import chat.activity.handlers.ChatActivityClickListener
import chat.activity.handlers.ChatActivityStringAction
import chat.activity.handlers.ChatInputTextWatcher
import chat.activity.handlers.LifecycleCoroutine
import initializer.ViewModelInitializer
import kotlinx.coroutines.launch
import listeners.BackClickListener
import settings.SettingsProvider
import utils.UrlOpener
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendMessageCoroutine
import java.util.Locale

class ChatActivity : BaseActivity<ActivityChatBinding>(), TextToSpeech.OnInitListener {

    lateinit var chatAdapter: ChatAdapter
    /**
     * System-role message made from the character's introduction plus a default text; sendMessage
     * passes it with every send.
     */
    lateinit var systemMessage: ApiMessageModel
    var awaitingReply: Boolean = false
    /**
     * Guards sendMessage against overlapping sends: sendMessage sets it, and later calls return
     * early until it is set false again.
     */
    var requestInProgress = false
    /**
     * These starter rows are assigned only when the intent carries a character; reading a lateinit
     * field before that throws.
     */
    lateinit var systemNoteItem: SystemNoteItem
    lateinit var openingLine: AiAnswerItem
    lateinit var sampleQuestionsItem: SampleQuestionsItem
    var isTtsEnabled = false
    /**
     * Null until the first onStart creates it, and shut down in onDestroy.
     */
    var tts: TextToSpeech? = null
    /**
     * Set true only after onInit reports success; speakOrQueue checks it to choose between
     * speaking now and queuing.
     */
    var isTtsInitialized = false
    /**
     * Holds one queued text. A newer call made before init overwrites it, and onInit speaks it and
     * clears it.
     */
    var pendingTextToSpeak: String? = null
    /**
     * When true, onResume clears it and shows the thanks dialog once.
     */
    var showThanksDialog: Boolean = false
    var hasPendingFlag = false

    /**
     * Created on first access without locking (NONE mode), so reads should stay on one thread;
     * chatViewModel casts its value.
     */
    val chatViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 6))

    val chatViewModel: ChatViewModel
        get() = chatViewModelLazy.value as ChatViewModel

    /**
     * Lazy, so the loader object is only created when loadBanner first reads it.
     */
    val bannerAdLoader = lazy(ChatActivityAction(this, 0))

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 24))

    companion object {
        private const val TAG = "ChatActivity_InterAd"
        const val DEFAULT_FLAG = 0
    }

    // Binds the layout's views; throws if a required view is missing
    override fun inflateBinding(inflater: LayoutInflater): ViewBindingHolder {
        val view = inflater.inflate(R.layout.activity_chat, null, false)
        // missingId is updated before each lookup so the exception at the end names the first view
        // not found; for example, if btnSend is absent the nesting stops there and the message
        // reports btnSend.
        var missingId = R.id.btnArrow
        val arrowButton = ViewBindings.findChildViewById(view, R.id.btnArrow) as AppCompatImageView?
        if (arrowButton != null) {
            missingId = R.id.btnBack
            val backButton = ViewBindings.findChildViewById(view, R.id.btnBack) as AppCompatImageView?
            if (backButton != null) {
                missingId = R.id.btnReport
                val reportButton = ViewBindings.findChildViewById(view, R.id.btnReport) as AppCompatImageView?
                if (reportButton != null) {
                    missingId = R.id.btnSend
                    val sendButton = ViewBindings.findChildViewById(view, R.id.btnSend) as AppCompatImageView?
                    if (sendButton != null) {
                        missingId = R.id.btnSetting
                        val settingButton = ViewBindings.findChildViewById(view, R.id.btnSetting) as AppCompatImageView?
                        if (settingButton != null) {
                            missingId = R.id.btnVoice
                            val voiceButton = ViewBindings.findChildViewById(view, R.id.btnVoice) as AppCompatImageView?
                            if (voiceButton != null) {
                                missingId = R.id.edtMessage
                                val messageInput = ViewBindings.findChildViewById(view, R.id.edtMessage) as AppCompatEditText?
                                if (messageInput != null) {
                                    missingId = R.id.flInput
                                    val inputContainer = ViewBindings.findChildViewById(view, R.id.flInput) as FrameLayout?
                                    if (inputContainer != null) {
                                        missingId = R.id.imgAvatar
                                        val avatarView = ViewBindings.findChildViewById(view, R.id.imgAvatar) as ShapeableImageView?
                                        if (avatarView != null) {
                                            missingId = R.id.layoutAds
                                            val bannerContainer = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout?
                                            if (bannerContainer != null) {
                                                missingId = R.id.layoutButtons
                                                // layoutButtons, layoutInput, layoutHeader and
                                                // tvContent are only checked for presence and are
                                                // not passed to the binding.
                                                if ((ViewBindings.findChildViewById(view, R.id.layoutButtons) as LinearLayoutCompat?) != null) {
                                                    missingId = R.id.layoutInput
                                                    if ((ViewBindings.findChildViewById(view, R.id.layoutInput) as RelativeLayout?) != null) {
                                                        missingId = R.id.layoutHeader
                                                        if ((ViewBindings.findChildViewById(view, R.id.layoutHeader) as ConstraintLayout?) != null) {
                                                            // The root view is itself the ConstraintLayout and
                                                            // is passed twice to the binding constructor, in the
                                                            // first and twelfth argument slots.
                                                            val mainLayout = view as ConstraintLayout
                                                            missingId = R.id.rvChat
                                                            val chatList = ViewBindings.findChildViewById(view, R.id.rvChat) as RecyclerView?
                                                            if (chatList != null) {
                                                                missingId = R.id.tvContent
                                                                if ((ViewBindings.findChildViewById(view, R.id.tvContent) as AppCompatTextView?) != null) {
                                                                    missingId = R.id.tvName
                                                                    val nameText = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
                                                                    if (nameText != null) {
                                                                        return ActivityChatBinding(
                                                                            mainLayout, arrowButton, backButton, reportButton,
                                                                            sendButton, settingButton, voiceButton,
                                                                            messageInput, inputContainer, avatarView,
                                                                            bannerContainer, mainLayout, chatList, nameText
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isBannerEnabled(): Boolean = true

    /**
     * Order matters: setupCharacterInfo fills systemNoteItem, openingLine and sampleQuestionsItem,
     * which setupChat reads right after it.
     */
    override fun setupContent(bundle: Bundle?) {
        setupCharacterInfo()

        setupWindowInsets()
        setupChat()
        setupListeners()
        setupBackPressedCallback()

        // Each entry to the chat screen raises the stored chat usage count by one.
        val usageSettings = SettingsProvider.getSettings()
        usageSettings.chatUsageCount = usageSettings.chatUsageCount + 1
        Log.d(TAG, "Chat usage counter incremented - Count: ${appSettings.chatUsageCount}")
    }

    var character: CharacterModel? = null

    private fun setupCharacterInfo() {
        // On API 33 and above the typed getParcelableExtra overload is used. Older versions use
        // the deprecated untyped call with a safe cast, so a wrong type gives null rather than a
        // crash.
        val parcel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("CHARACTER_MODEL", CharacterModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            val parcelable = intent.getParcelableExtra<Parcelable>("CHARACTER_MODEL")
            parcelable as? CharacterModel
        }
        character = parcel

        // With no character extra, none of the lateinit fields below are assigned, and later use
        // of them throws.
        parcel?.let { character ->

            // Show the character's name and avatar in the toolbar
            val characterName = getString(character.name)
            (binding as ActivityChatBinding).apply {
                nameText.text = characterName
                avatarView.setImageResource(character.avatar)
            }
            // The prompt content is the character's introduction followed directly by the default
            // introduce text, with no separator added.
            val finalIntroduce = getString(character.introduce) + getString(R.string.default_introduce_text)

            systemMessage = ApiMessageModel(
                role = "system",
                content = finalIntroduce
            )

            // The view model keeps the selected character, while the system message is handed to
            // the send coroutine separately.
            chatViewModel.apply {
                selectedCharacter = character
            }

            (binding as ActivityChatBinding).messageInput.hint =
                "${getString(R.string.send_message_name)} ${getString(character.name)}"
            val storyText = getString(character.story)
            systemNoteItem = SystemNoteItem(storyText)
            val openingLineText = getString(character.openingLine)
            openingLine = AiAnswerItem(openingLineText)
            val suggestedText1 = getString(character.suggested1)
            val suggestedText2 = getString(character.suggested2)
            val suggestedText3 = getString(character.suggested3)
            // The three suggested questions are combined into one row.
            sampleQuestionsItem = SampleQuestionsItem(suggestedText1, suggestedText2, suggestedText3)
        }
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            (binding as ActivityChatBinding).mainLayout,
            SystemBarInsetsListener()
        )
    }

    private fun setupChat() {
        val chatBinding = binding as ActivityChatBinding
        // The adapter receives three callbacks, each a ChatActivityStringAction bound to this
        // activity with a different index.
        chatAdapter = ChatAdapter(
            ChatActivityStringAction(this, 1),
            ChatActivityStringAction(this, 2),
            ChatActivityStringAction(this, 3)
        )
        chatBinding.chatList.apply {
            layoutManager = LinearLayoutManager(this@ChatActivity, RecyclerView.VERTICAL, false)
            adapter = chatAdapter
        }
        // The list is reset to exactly these three rows in this order. notifyDataSetChanged is
        // needed because items is edited directly. With three rows, scrollToBottom would target
        // position 2.
        val newItems = listOf(systemNoteItem, openingLine, sampleQuestionsItem)
        chatAdapter.items.clear()
        chatAdapter.items.addAll(newItems)
        chatAdapter.notifyDataSetChanged()
    }

    private fun setupListeners() {
        (binding as ActivityChatBinding).apply {
            backButton.setOnClickListener(ChatActivityClickListener(this@ChatActivity, 2))
            voiceButton.setOnClickListener(ChatActivityClickListener(this@ChatActivity, 3))
            arrowButton.setOnClickListener(BackClickListener(this, 6))
            sendButton.setOnClickListener(SubmitClickListener(1, this, this@ChatActivity))
            settingButton.setOnClickListener(ChatActivityClickListener(this@ChatActivity, 0))
            reportButton.setOnClickListener(ChatActivityClickListener(this@ChatActivity, 1))

            messageInput.addTextChangedListener(ChatInputTextWatcher(this, 0))
        }

        // Launched in lifecycleScope, so this coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { LifecycleCoroutine(this@ChatActivity).run() }
    }

    private fun setupBackPressedCallback() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least STARTED and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))
    }

    fun showRatingDialog() {
        // Both callbacks and the activity as hostContext are set on the dialog before it is shown.
        val onFinishRate = ChatActivityAction(this, 3)
        val onFinishRateDown = ChatActivityAction(this, 4)
        val dialog = RatingDialogFragment()
        dialog.onRated = onFinishRate
        dialog.onDone = onFinishRateDown
        dialog.hostContext = this
        dialog.show(supportFragmentManager, "RatingDialog")
    }

    fun scrollToBottom() {
        // Skips the scroll if setupChat has not yet assigned the adapter; otherwise it targets the
        // last index, which is size minus one.
        if (this::chatAdapter.isInitialized) {
            (binding as ActivityChatBinding).chatList.scrollToPosition(chatAdapter.items.size - 1)
        }
    }

    fun sendMessage(userQuestion: String) {
        // The trimmed text is both the emptiness check and what gets sent, so input of only spaces
        // counts as empty and shows a toast.
        val trimmed = userQuestion.trim()
        if (trimmed.isEmpty()) {
            UrlOpener.showToast(this, getString(R.string.please_enter_message))
            return
        }

        // A second tap while a request is running is logged and dropped.
        if (requestInProgress) {
            Log.d(TAG, "Request already in progress, ignoring duplicate click")
            return
        } else {
            requestInProgress = true
        }

        // The keyboard is hidden and the field emptied; the trimmed text is already held in a
        // local.
        UiHelpers.hideKeyboard(this)

        (binding as ActivityChatBinding).apply {
            messageInput.clearFocus()
            messageInput.setText("")
        }
        chatAdapter.addMyQuestion(trimmed)
        chatAdapter.showTypingIndicator()
        awaitingReply = false
        val viewModel = chatViewModel
        // The question and typing indicator are shown locally first. The send then runs on the
        // view model's scope rather than the activity's lifecycleScope.
        viewModel.viewModelScope.launch(block = SendMessageCoroutine(viewModel, trimmed, systemMessage, null))
        // Runs after the adapter additions so the new rows are brought into view.
        scrollToBottom()
    }

    private fun showThanksForReportDialog() {
        val dialog = ThanksDialogFragment()
        dialog.show(supportFragmentManager, "ThanksForReportDialog")
    }

    override fun onResume() {
        super.onResume()
        // Cleared before showing, so the dialog appears once each time the flag is set, even
        // across later resumes.
        if (showThanksDialog) {
            showThanksDialog = false
            showThanksForReportDialog()
        }
    }

    override fun loadBanner() {
        // The placement name is set on the loader before its lazy ad loader's load runs.
        val loader = bannerAdLoader.value as BannerAdLoader
        loader.setPlacement("banner_chat")
        loader.adLoader.value.load()
    }

    // --- TTS Logic  ---

    fun speakOrQueue(text: String) {
        // Blank text, including whitespace only, is dropped.
        if (text.isBlank()) {
            Log.w(TAG, "Text is empty, skipping speak")
            return
        }
        // Before onInit succeeds the text is stored instead, and only the latest such text is
        // kept.
        if (!isTtsInitialized) {
            Log.w(TAG, "TTS not ready yet, queuing text for later")
            pendingTextToSpeak = text
            return
        }
        speakNow(text)
    }

    fun speakNow(text: String) {
        // Stop any speech that is still playing
        if (tts?.isSpeaking == true) {
            tts?.stop()
        }
        // A null tts makes result null, which is not ERROR, so the success branch logs.
        val result = tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TTS_ID")
        if (result == TextToSpeech.ERROR) {
            Log.e(TAG, "TTS speak error")
            UrlOpener.showToast(this, getString(R.string.tts_speak_failed))
        } else {
            // Logs at most the first 50 characters.
            Log.d(TAG, "TTS speaking: ${text.take(50)}...")
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Set language
            val languageResult = tts?.setLanguage(Locale.US)
            // If US English data is missing or unsupported, the engine falls back to the device
            // locale.
            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Fall back to the device locale
                tts?.setLanguage(Locale.getDefault())
            }
            // A rate and pitch of 1.0 are the normal values.
            tts?.setSpeechRate(1.0f)
            tts?.setPitch(1.0f)

            isTtsInitialized = true // Mark TTS as ready
            Log.d(TAG, "TTS initialized successfully")

            // If there was pending text, speak it now
            pendingTextToSpeak?.let {
                Log.d(TAG, "TTS ready, speaking pending text")
                // Speaks the queued text and clears the slot so it is not replayed.
                speakNow(it)
                pendingTextToSpeak = null
            }
        } else {
            Log.e(TAG, "TTS initialization failed with status: $status")
            // Failure leaves the flag false, so later speakOrQueue calls keep queuing.
            isTtsInitialized = false
            UrlOpener.showToast(this, getString(R.string.tts_init_failed))
        }
    }

    override fun onStart() {
        super.onStart()
        // Created only when absent, so repeated onStart calls reuse the engine. This activity is
        // the init listener, so readiness arrives in onInit.
        if (tts == null) {
            tts = TextToSpeech(this, this)
        }
    }

    override fun onStop() {
        // Stops playback when the screen is hidden but keeps the engine for the next onStart.
        tts?.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the engine and resets the flag so nothing treats it as ready.
        tts?.shutdown()
        isTtsInitialized = false
        super.onDestroy()
    }
}
