/*
 * Adds no members of its own; it only extends ViewModelFactoryProvider.
 */
package defpackage

interface ScopedCall : ViewModelFactoryProvider
