/*
 * Lets code name androidx ViewBinding as ViewBindingHolder.
 */
package bindings

typealias ViewBindingHolder = androidx.viewbinding.ViewBinding
