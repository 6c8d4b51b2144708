/*
 * Models rule-engine values under one RuleValue interface. UNDEFINED and NULL are singleton
 * markers that differ only by identity and toString, so callers tell them apart by reference.
 * String, number, boolean and function-call values are data classes, so they compare by content.
 * Map and list values are mutable containers whose slots may hold Kotlin null.
 */
package app.util

/** A value of the measurement rule engine. */
interface RuleValue {
    companion object {
        /** The undefined value. */
        @JvmField
        val UNDEFINED: RuleValue = object : RuleValue {
            override fun toString() = "undefined"
        }

        /** The null value. */
        @JvmField
        val NULL: RuleValue = object : RuleValue {
            override fun toString() = "null"
        }

        /** The empty string. */
        @JvmField
        val EMPTY_STRING: RuleValue = StringValue("")
    }
}

/** A string value. */
data class StringValue(val value: String) : RuleValue

/** A number value; null when the number is missing. */
data class NumberValue(val value: Double?) : RuleValue

/** A boolean value; null when the flag is missing. */
data class BooleanValue(val value: Boolean?) : RuleValue

/** A call of the named function with its argument values. */
data class FunctionCallValue(val name: String, val arguments: List<RuleValue?>) : RuleValue

/** A map value. */
class MapValue : RuleValue {
    /**
     * This is a plain public HashMap. A later put under the same key replaces the earlier value.
     */
    @JvmField
    val values = HashMap<String, RuleValue?>()

    /** Puts the value under the key. */
    fun put(key: String, value: RuleValue?) {
        values[key] = value
    }
}

/** A list value. */
class ListValue : RuleValue {
    @JvmField
    val values = ArrayList<RuleValue?>()

    /** The length of the list. */
    fun length(): Int = values.size

    /** Sets the value at the index; the list grows with nulls to reach it. */
    fun set(index: Int, value: RuleValue?) {
        // The list is padded with nulls up to the index. For example, set(3, v) on an empty list
        // adds four nulls and then replaces index 3, giving length 4. A negative index skips the
        // loop, and ArrayList then throws.
        while (values.size <= index) {
            values.add(null)
        }
        values[index] = value
    }
}
