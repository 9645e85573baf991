/*
 * Supplies library access, an adapter factory and an account manager. Default forwards each call
 * to Lookup, which takes the first two from DefaultPagingState.instance and the account manager
 * from RendererSource.instance.
 */
package defpackage

internal interface ServiceProvider {
    fun libraryAccess(): LibraryAccess

    fun adapterFactory(): AdapterFactory

    fun accountManager(): AccountManager

    /**
     * Default implementations that take the services from the shared components.
     */
    object Lookup {
        /**
         * The serviceProvider argument goes unused, so the result depends only on the shared
         * instance.
         */
        fun libraryAccessOf(serviceProvider: ServiceProvider): LibraryAccess = DefaultPagingState.instance.get().libraryAccess()

        fun adapterFactoryOf(serviceProvider: ServiceProvider): AdapterFactory = DefaultPagingState.instance.get().adapterFactory()

        fun accountManagerOf(serviceProvider: ServiceProvider): AccountManager = RendererSource.instance.get().accountManager()
    }

    class Default : ServiceProvider {
        override fun accountManager(): AccountManager = Lookup.accountManagerOf(this)

        override fun libraryAccess(): LibraryAccess = Lookup.libraryAccessOf(this)

        override fun adapterFactory(): AdapterFactory = Lookup.adapterFactoryOf(this)
    }
}
