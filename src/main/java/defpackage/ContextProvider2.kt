/*
 * Supplies a database opener by delegating to ContextProvider3 and lazily building one
 * DatabaseProvider from its context.
 */
package defpackage

public interface ContextProvider2 : LazyBinding {

    class Wrapper(
        dependencies: ContextProvider3
    ) : ContextProvider3 by dependencies, ContextProvider2 {
        private val databaseProvider = lazy { DatabaseProvider(context) }

        override fun databaseOpener(): DatabaseOpener {
            return databaseProvider.value
        }
    }
}
