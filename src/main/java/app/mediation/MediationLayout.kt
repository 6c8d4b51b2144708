package app.mediation

/** The layout a mediated (non-AdMob) native ad is shown in. */
data class MediationLayout(val layoutId: Int)
