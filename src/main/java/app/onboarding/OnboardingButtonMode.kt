/*
 * Two values only, so a when over the mode needs no else branch.
 */
package app.onboarding

/** What the onboarding next button does: go on to the next page, or back one page. */
enum class OnboardingButtonMode {
    NEXT,
    BACK,
}
