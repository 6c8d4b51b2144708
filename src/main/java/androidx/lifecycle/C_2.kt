package androidx.lifecycle

/** MutableLiveData under its shortened name; e sets the value. */
class C_2<T> : MutableLiveData<T>() {
    fun e(value: T) = setValue(value)
}
