/*
 * Makes base.BaseBindingFragment available under the app.ui.base package; both names refer to one
 * generic fragment base.
 */
package app.ui.base

typealias BaseBindingFragment<B> = base.BaseBindingFragment<B>
