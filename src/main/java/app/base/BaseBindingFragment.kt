/*
 * A shorter name for the base binding fragment that keeps its binding type parameter.
 */
package app.base

typealias BaseBindingFragment<B> = base.BaseBindingFragment<B>
