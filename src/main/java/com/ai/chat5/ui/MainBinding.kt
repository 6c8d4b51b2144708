package com.ai.chat5.ui

/** MainActivity's binding under the name MainActivityActions imports. */
typealias MainBinding = databinding.MainBinding
