/*
 * Forwards its dependencies by delegation and builds the session store and account manager lazily,
 * once each; the account manager is built from the session store, which is built from the context.
 */
package defpackage

import android.content.Context

interface ServiceComponent2 : ServiceProvider {
    class Impl(dependencies: ServiceDependencies) : ServiceComponent2,
        ServiceDependencies by dependencies {
        private val accountManagerHolder = lazy { VkAccountManagerImpl(sessionStore()) }
        private val sessionStoreHolder = lazy { SessionStoreImpl(getContext()) }
        override fun accountManager(): VkAccountManager = accountManagerHolder.value
        override fun sessionStore(): SessionStore = sessionStoreHolder.value
        override fun getContext(): Context = dependencies.getContext()
    }
}
