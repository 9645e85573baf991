/*
 * Marker interface adding no members beyond ViewModelFactoryProvider.
 */
package defpackage

interface ContextualMarker : ViewModelFactoryProvider
