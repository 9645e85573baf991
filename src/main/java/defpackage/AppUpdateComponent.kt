/*
 * Defines the update feature's component as a supplier of the view-model factory.
 */
package defpackage

internal interface AppUpdateComponent : ViewModelFactoryProvider
