/*
 * Bundles a page fragment with its display settings; the secondary constructor for
 * OnboardingFragment hides the tab layout and sets index to -1.
 */
package app.onboarding

import app.ui.base.BaseBindingFragment

data class OnboardingPage constructor(
    val fragment: BaseBindingFragment<*>,
    val showTabLayout: Boolean,
    val shouldShowAd: () -> Boolean,
    val index: Int
) {

    constructor(
        fragment: OnboardingFragment,
        shouldShowAd: () -> Boolean,
    ) : this(
        fragment = fragment,
        showTabLayout = false,
        shouldShowAd = shouldShowAd,
        index = -1,
    )

}
