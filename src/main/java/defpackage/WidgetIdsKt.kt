/*
 * Reads the parts of a String pair: first is the div id and second is the state id.
 */
package defpackage

public fun Pair<String, String>.divId(): String = first

public fun Pair<String, String>.stateId(): String = second

/**
 * Returns the same value as divId.
 */
public fun Pair<String, String>.divIdOf(): String = divId()

public fun Pair<String, String>.stateIdOf(): String = stateId()
