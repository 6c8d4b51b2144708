/*
 * Returns the fixed millisecond values 3000 and 1500, whatever position is passed in.
 */
package app.config

/**
 * When an onboarding page reveals its next button: after nextButtonDelay from the page's setup,
 * and at the latest adLoadDelay after the first page resumes, whether or not its ad has loaded.
 * Every page waits the same.
 */
class OnboardingAdTimings(position: Int) {
    fun adLoadDelay(): Long = 3000L

    fun nextButtonDelay(): Long = 1500L
}
