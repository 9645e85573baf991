/*
 * Declares seven service accessors, and Default implements each one by calling the matching static
 * function in Delegates. Each Delegates function fetches its service from a separate global
 * holder: SecondarySource, RendererSource, ServiceLocator, DependencyFactory2, TaskRegistry or
 * ComponentHolder. Default holds no state of its own, so every call goes back through that
 * holder's get() or getInstance().
 */
package defpackage

interface AppServices {
    fun globalRouter(): GlobalRouter

    fun commonLocalTrackStateHandler(): CommonLocalTrackStateHandler

    fun vkAccountManager(): VkAccountManager

    fun task3(): Task3

    fun groupRepository(): GroupRepository

    fun appComponent(): AppComponent

    fun itemsRepository(): ItemsRepository

    object Delegates {
        @JvmStatic
        fun commonLocalTrackStateHandler(appServices: AppServices): CommonLocalTrackStateHandler {
            return SecondarySource.provider.get().commonLocalTrackStateHandler()
        }

        @JvmStatic
        fun vkAccountManager(appServices: AppServices): VkAccountManager {
            return RendererSource.holder.get().vkAccountManager()
        }

        @JvmStatic
        fun globalRouter(appServices: AppServices): GlobalRouter {
            return ServiceLocator.getInstance().globalRouter()
        }

        @JvmStatic
        fun itemsRepository(appServices: AppServices): ItemsRepository {
            return DependencyFactory2.getInstance().itemsRepository()
        }

        @JvmStatic
        fun groupRepository(appServices: AppServices): GroupRepository {
            return TaskRegistry.provider.get().groupRepository()
        }

        /**
         * Reads the same TaskRegistry.provider as groupRepository, so both services come from
         * whatever object that provider's get() returns.
         */
        @JvmStatic
        fun task3(appServices: AppServices): Task3 {
            return TaskRegistry.provider.get().task3()
        }

        @JvmStatic
        fun appComponent(appServices: AppServices): AppComponent {
            return ComponentHolder.provider.get().appComponent()
        }
    }

    /**
     * Each override passes itself to the matching Delegates function and returns that result
     * unchanged.
     */
    class Default : AppServices {
        override fun appComponent(): AppComponent {
            return Delegates.appComponent(this)
        }

        override fun globalRouter(): GlobalRouter {
            return Delegates.globalRouter(this)
        }

        override fun commonLocalTrackStateHandler(): CommonLocalTrackStateHandler {
            return Delegates.commonLocalTrackStateHandler(this)
        }

        override fun vkAccountManager(): VkAccountManager {
            return Delegates.vkAccountManager(this)
        }

        override fun task3(): Task3 {
            return Delegates.task3(this)
        }

        override fun groupRepository(): GroupRepository {
            return Delegates.groupRepository(this)
        }

        override fun itemsRepository(): ItemsRepository {
            return Delegates.itemsRepository(this)
        }
    }
}
