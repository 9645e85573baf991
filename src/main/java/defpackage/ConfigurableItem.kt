/*
 * Marker interface that adds no members beyond ViewModelFactoryProvider.
 */
package defpackage

interface ConfigurableItem : ViewModelFactoryProvider
