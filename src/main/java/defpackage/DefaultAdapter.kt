/*
 * Concrete, open subclass of AdapterBase that adds no members of its own.
 */
package defpackage

open class DefaultAdapter: AdapterBase()
