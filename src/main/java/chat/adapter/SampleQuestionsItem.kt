/*
 * Carries three sample question texts, shown together as one card of three tappable views.
 */
package chat.adapter

data class SampleQuestionsItem(
    val question1: String,
    val question2: String,
    val question3: String
) : ChatItem() {
    override fun toString(): String =
        "SampleQuestions(question1=$question1, question2=$question2, question3=$question3)"
}
