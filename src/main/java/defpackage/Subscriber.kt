/*
 * Declares a type that extends ViewModelFactoryProvider and adds no members of its own.
 */
package defpackage

interface Subscriber : ViewModelFactoryProvider {}
