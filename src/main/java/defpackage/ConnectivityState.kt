/*
 * Declares a ViewModelFactoryProvider subtype that adds no members of its own.
 */
package defpackage

interface ConnectivityState : ViewModelFactoryProvider
