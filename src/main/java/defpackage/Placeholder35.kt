/*
 * Declares an empty open class that can be seen and extended only within its module.
 */
package defpackage

internal open class Placeholder35
