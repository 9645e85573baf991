package com.galnorix.core.utils.string

/**
 * Provides a consistent way to convert objects into human-readable strings.
 * */
fun interface StringConvertible {
    /**
     * As a fun interface, a lambda can supply this single method.
     */
    fun toDisplayString(): String
}
