/*
 * Empty class with no members or behaviour of its own.
 */
package defpackage

class EmptyContainer
