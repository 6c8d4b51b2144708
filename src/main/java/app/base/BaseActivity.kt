/*
 * A shorter name for the shared base activity, with its type argument star-projected.
 */
package app.base

typealias BaseActivity = base.BaseActivity<*>
