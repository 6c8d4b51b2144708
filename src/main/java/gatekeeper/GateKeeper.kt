/*
 * Pairs a name with a boolean value, using data-class equality.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
