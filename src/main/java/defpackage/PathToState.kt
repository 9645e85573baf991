/*
 * Pairs a path string with a state identifier and compares by value.
 */
package defpackage

typealias StateID = String

public data class PathToState(
  val path: String,
  val stateId: StateID,
)
