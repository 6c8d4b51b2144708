/*
 * Lets code name base.BaseActivity, with any binding type, as BaseCompatActivity; it adds no
 * behaviour of its own.
 */
package app.ui.compat

typealias BaseCompatActivity = base.BaseActivity<*>
