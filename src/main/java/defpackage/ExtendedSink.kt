/*
 * Internal marker interface that adds nothing to ViewModelFactoryProvider2.
 */
package defpackage

internal interface ExtendedSink : ViewModelFactoryProvider2
