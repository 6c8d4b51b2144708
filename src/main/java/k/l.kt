package k

typealias l = base.BaseActivity<*>
