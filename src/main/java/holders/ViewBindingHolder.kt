/*
 * Gives ViewBinding a second name; both names refer to the same type.
 */
package holders

typealias ViewBindingHolder = androidx.viewbinding.ViewBinding
