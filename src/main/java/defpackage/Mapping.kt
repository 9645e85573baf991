/*
 * Wraps a map whose keys and values may be of any type.
 */
package defpackage

class Mapping(val mapping: Map<*, *>)
