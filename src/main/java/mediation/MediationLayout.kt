/*
 * Makes app.mediation.MediationLayout reachable from this package too.
 */
package mediation

typealias MediationLayout = app.mediation.MediationLayout
