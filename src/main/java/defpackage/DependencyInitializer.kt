/*
 * Builds each app-wide component from one ComponentDependencies object and gives its holder a
 * lambda that creates it. The private builders only adapt the dependencies to each component's
 * factory, and initialize wires every builder to its holder in a fixed order.
 */
package defpackage

import android.content.Context

/**
 * Регистрирует провайдеры компонентов в их холдерах.
 */
object DependencyInitializer {

    private fun contextProvider(dependencies: ComponentDependencies) = ContextProvider { dependencies.context }

    /**
     * Forwards authorization checks and context reads to the dependencies on each call instead of
     * copying values.
     */
    private fun userSessionProvider(dependencies: ComponentDependencies) =
        ComponentFactory.create(object : UserSessionProvider.Callbacks {
            override fun isAuthorized(userId: String) = dependencies.isAuthorized(userId)
            override val context: Context get() = dependencies.context
        })

    private fun componentProvider(): ComponentProviderApi = ComponentProvider()

    private fun apiComponentFor(dependencies: ComponentDependencies) = ApiComponentFactory.create(dependencies.apiClient())

    /**
     * Reads the session and preferences holders when it runs, so both must be initialized first;
     * the session holder is set earlier in initialize.
     */
    private fun trackSource(dependencies: ComponentDependencies) = DependencyFactory.create(
        RemoteApiComponentDependencies(
            UserSessionProviderHolder.get().sessionComponent().sessionStore(),
            dependencies.apiClient(),
            PreferencesHolder.get().preferences(),
            dependencies.apiConfig()
        )
    )

    private fun vkAccountApi(dependencies: ComponentDependencies) = VkAccountComponentFactory.create(
        VkAccountComponent(dependencies.vkAccountDependencies())
    )

    fun initialize(dependencies: ComponentDependencies) {
        ContextProviderHolder.init { contextProvider(dependencies) }
        UserSessionProviderHolder.init { userSessionProvider(dependencies) }
        ComponentProviderHolder.init { componentProvider() }
        ApiComponentHolder.init { apiComponentFor(dependencies) }
        TrackSourceHolder.init { trackSource(dependencies) }
        VkAccountApiHolder.init { vkAccountApi(dependencies) }
    }
}
