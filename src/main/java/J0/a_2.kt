package J0

typealias a_2 = androidx.viewbinding.ViewBinding
