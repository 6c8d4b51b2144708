/*
 * Runs ChatActivity under Robolectric against ChatServerStub, a server on
 * ChatServerStub.DEFAULT_PORT. Each test instance starts it and tearDown stops it. Rows are
 * compared through the toString of the adapter's items, so one assertion checks both each row's
 * type and its text. Replies take time to arrive, so steps wait on a labelled waitUntil condition
 * rather than asserting at once. A conversation must outlive its activity: finishing one screen
 * and opening the same character again must rebuild the same rows.
 */
package com.ai.chat5.ui.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rating.AppSettings
import app.rating.CharacterRepository
import app.dialogs.ReportFragment
import com.ai.chat5.R
import com.ai.chat5.waitUntil
import databinding.ActivityChatBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ChatServerStub

/** The chat screen against the chat-server stand-in on localhost. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val character = CharacterRepository.characters.first()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server. The field is
     * nullable so a test can stop the server and later start another one on the same port.
     */
    private var server: ChatServerStub? = ChatServerStub.start(ChatServerStub.DEFAULT_PORT)

    @After
    fun tearDown() {
        // The safe call covers a test that left the field null.
        server?.stop()
        stopKoin()
    }

    /**
     * Every open passes the first character of CharacterRepository as the CHARACTER_MODEL extra.
     * Reopening within one test therefore shows that same character's chat.
     */
    private fun openController() = Robolectric.buildActivity(
        ChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("CHARACTER_MODEL", character),
    ).setup()

    private fun open(): ChatActivity = openController().get()

    private fun ChatActivity.rows() = chatAdapter.items.map { it.toString() }

    /**
     * Expected answer row: ChatServerStub.replyTo gives the text the server answers to a message,
     * wrapped the way the adapter's answer row prints itself.
     */
    private fun reply(text: String) = "AiAnswer(text=" + ChatServerStub.replyTo(text) + ")"

    private fun ChatActivity.send(text: String) {
        findViewById<EditText>(R.id.edtMessage).setText(text)
        findViewById<View>(R.id.btnArrow).performClick()
        // Also requiring requestInProgress to be false keeps the next action from starting while
        // this send is still in progress.
        waitUntil("reply to $text") { !requestInProgress && rows().last() == reply(text) }
    }

    /**
     * A row that is off screen has no view holder. The list is scrolled to the position and the
     * looper idled so the row is laid out; the !! fails the test if it is still not bound.
     */
    private fun ChatActivity.rowView(position: Int, id: Int): View {
        val list = findViewById<RecyclerView>(R.id.rvChat)
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun sampleQuestionAndTypedMessageGetStreamedRepliesThatReopeningRestores() {
        val chat = open()
        // A new chat starts with the story as a system note and the opening line as an answer.
        // Index 2 holds the row with the sample-question buttons, which the full conversation
        // below no longer contains.
        val note = "SystemNote(text=" + chat.getString(character.story) + ")"
        val opening = "AiAnswer(text=" + chat.getString(character.openingLine) + ")"
        val sample = chat.getString(character.suggested1)
        chat.rowView(2, R.id.btnQuestion1).performClick()
        waitUntil("sample reply") { !chat.requestInProgress && chat.rows().last() == reply(sample) }
        chat.send("How are you")

        val conversation = listOf(note, opening, "MyQuestion(text=$sample)", reply(sample), "MyQuestion(text=How are you)", reply("How are you"))
        assertEquals(conversation, chat.rows())
        // finish() ends this screen, so the second open() builds a new activity that has to
        // restore the conversation.
        chat.finish()

        val reopened = open()
        waitUntil("stored conversation") { reopened.rows() == conversation }
    }

    @Test
    fun regenerateReplacesTheLastAnswerAndItsStoredPair() {
        val chat = open()
        chat.send("Tell me a joke")
        // After one exchange the rows are note, opening, question and answer, so index 3 is the
        // answer whose reload button is pressed.
        chat.rowView(3, R.id.btnReload).performClick()
        // This is checked before any waiting. The old answer is removed at once, and a
        // TypingIndicator takes its place.
        assertEquals(listOf("MyQuestion(text=Tell me a joke)", "TypingIndicator"), chat.rows().takeLast(2))
        waitUntil("regenerated reply") { chat.rows().last() == reply("Tell me a joke") }
        chat.finish()

        val reopened = open()
        // A size of 4 shows that the regenerated answer replaced the stored pair rather than
        // adding a second question and answer.
        waitUntil("one stored pair") { reopened.rows().size == 4 && reopened.rows().last() == reply("Tell me a joke") }
    }

    @Test
    fun unreachableServerShowsTheErrorRowWhoseRetrySendsAgain() {
        // The server is stopped before the activity opens, so the first send finds nothing
        // listening on the port.
        server!!.stop()
        server = null
        val chat = open()
        chat.findViewById<EditText>(R.id.edtMessage).setText("Hello")
        chat.findViewById<View>(R.id.btnArrow).performClick()
        waitUntil("error row") { !chat.requestInProgress && chat.rows().last() == "Error" }

        // A new server on the same port is up before the Error row at index 3 (after note, opening
        // and question) is retried.
        server = ChatServerStub.start(ChatServerStub.DEFAULT_PORT)
        chat.rowView(3, R.id.btnReload).performClick()
        waitUntil("reply after retry") { chat.rows().last() == reply("Hello") }
        // Four rows means the retry replaced the Error row and did not repeat the question.
        assertEquals(4, chat.rows().size)
    }

    @Test
    fun autoReadSettingSpeaksRepliesAndTheSpeakerAndMicrophoneWork() {
        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java).setup().get()
        // Clicking the switch must store isUserEnabled in the AppSettings held by Koin, which the
        // chat screen opened next shares.
        settings.findViewById<View>(R.id.switchChat).performClick()
        assertTrue(GlobalContext.get().get<AppSettings>().isUserEnabled)

        val chat = open()
        // onInit is called directly with SUCCESS, so the activity treats the speech engine as
        // ready before the reply arrives.
        chat.onInit(TextToSpeech.SUCCESS)
        chat.send("Read this")
        val tts = shadowOf(chat.tts)
        // The shadow's lastSpokenText records what was passed to speak. The reply was therefore
        // read aloud without any tap.
        assertEquals(ChatServerStub.replyTo("Read this"), tts.lastSpokenText)

        // Row 1 is the opening line, and its speaker button speaks that text.
        chat.rowView(1, R.id.btnVoice).performClick()
        assertEquals(chat.getString(character.openingLine), tts.lastSpokenText)

        // The field is emptied first. With no text, the test expects the button to start speech
        // recognition.
        chat.findViewById<EditText>(R.id.edtMessage).setText("")
        (chat.binding as ActivityChatBinding).voiceButton.performClick()
        val speech = shadowOf(chat).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        // The recognizer's answer is fed back as EXTRA_RESULTS, and its first entry is expected in
        // the message field.
        shadowOf(chat).receiveResult(speech.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("spoken words")))
        assertEquals("spoken words", chat.findViewById<TextView>(R.id.edtMessage).text.toString())
    }

    @Test
    fun reportSendsTheChosenReasonAndThanksOnReturn() {
        val controller = openController()
        val chat = controller.get()
        chat.findViewById<View>(R.id.btnReport).performClick()
        // The dialog is shown through a fragment transaction, so the looper must run before the
        // tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val report = chat.supportFragmentManager.findFragmentByTag("ReportDialog") as ReportFragment
        report.requireView().findViewById<View>(R.id.btnSpam).performClick()
        report.requireView().findViewById<View>(R.id.btnReport).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sending a report closes the dialog and only sets showThanksDialog; the thanks dialog is
        // checked for only after the return.
        assertTrue(chat.showThanksDialog && chat.supportFragmentManager.findFragmentByTag("ReportDialog") == null)

        // Pausing and resuming imitates the user leaving and coming back, which is when the thanks
        // dialog is expected.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(chat.supportFragmentManager.findFragmentByTag("ThanksForReportDialog"))
    }
}
