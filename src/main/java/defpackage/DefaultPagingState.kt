/*
 * Provides one shared StateHolder4 instance typed with DependencyProvider.
 */
package defpackage

object DefaultPagingState : StateHolder4<DependencyProvider>()
