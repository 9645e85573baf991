/*
 * Creates a UserSessionProvider backed by UserSessionProviderImpl from the given dependencies.
 */
package defpackage

fun createComponent(dependencies: UserSessionProvider.Dependencies): UserSessionProvider =
    UserSessionProviderImpl(dependencies)
