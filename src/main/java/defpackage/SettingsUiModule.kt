/*
 * Wires the settings screen's dependencies. Impl forwards each plain dependency to the
 * ParentDependencies it was given. It builds the settings objects lazily, each at most once per
 * Impl. Calling settingsComponent() leads through settingsComponentLazy to screenRouter, so the
 * component is the SettingsScreenRouter built from storage().resultsHandler(). The ViewModel
 * factory makes a new SettingsViewModelDeps each time from these shared instances.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider

interface SettingsUiModule : ModuleDependencies {
    class Impl(private val dependencies: ParentDependencies) : SettingsUiModule, ParentDependencies {

        /**
         * Built on the first settingsComponent() call, because settingsComponentLazy reads this
         * value.
         */
        private val screenRouter: Lazy<SettingsComponent> = lazy { newScreenRouter(this) }

                /**
                 * On first access, newSettingsComponent reads screenRouter.value, so both lazy
                 * fields hold the same router instance.
                 */
                override fun settingsComponent(): SettingsComponent {
            return settingsComponentLazy.value
        }

            /**
             * Bridge that lets the companion's newSettingsComponent reach the private
             * screenRouter.
             */
            private fun settingsComponentValue(): SettingsComponent {
                return screenRouter.value
            }


        /**
         * This override and the ones after it return dependencies' values directly, with no
         * caching in Impl.
         */
        override fun storage(): SettingsStorage {
            return dependencies.storage()
        }

        override fun preferences(): Preferences {
            return dependencies.preferences()
        }

        override fun service(): Service2 {
            return dependencies.service()
        }

        override fun proxyRepository(): ProxyRepository {
            return dependencies.proxyRepository()
        }

        override fun sdkCheck(): SdkCheck2 {
            return dependencies.sdkCheck()
        }

        override fun searchResultSource(): SearchResultSource {
            return dependencies.searchResultSource()
        }

        override fun settingsRepository(): SettingsRepository {
            return dependencies.settingsRepository()
        }

        override fun resultCallback(): ResultCallback5 {
            return dependencies.resultCallback()
        }

        /**
         * Built from globalRouter() on first use and shared by every view model deps object.
         */
        private val supportLinksScreen: Lazy<SupportLinksScreen> = lazy { newSupportLinksScreen(this) }

            private fun supportLinksValue(): SupportLinksScreen {
                return supportLinksScreen.value
            }

        /**
         * Its initializer calls settingsComponent(), so the first access also builds the router if
         * it does not exist yet.
         */
        private val screenDeps: Lazy<SettingsScreenDeps> = lazy { newScreenDeps(this) }

            private fun screenDepsValue(): SettingsScreenDeps {
                return screenDeps.value
            }

        /**
         * These initializers run only when .value is first read, so the order in which these lazy
         * fields are declared does not matter once construction has finished.
         */
        private val settingsComponentLazy: Lazy<SettingsComponent> = lazy { newSettingsComponent(this) }

                override fun globalRouter(): GlobalRouter {
            return dependencies.globalRouter()
        }

        override fun resultsHandler(): ResultsHandler {
            return dependencies.resultsHandler()
        }

        /**
         * Each call builds a new factory with one initializer, keyed by
         * SettingsViewModelDeps::class, that receives the creation extras.
         */
        override fun viewModelFactory(): ViewModelProvider.Factory {
                val builder = ViewModelInitializers()
                val impl = this
                val initializer: (extras : ValueMap) -> SettingsViewModelDeps = { extras -> newViewModelDeps(impl, extras)}
                builder.addInitializer(SettingsViewModelDeps::class, initializer)
                return builder.build()
        }
        companion object {
            private fun newScreenRouter(impl: Impl): SettingsScreenRouter {
                // Takes resultsHandler from storage(), not from this module's own
                // resultsHandler().
                return SettingsScreenRouter(impl.storage().resultsHandler())
            }
    
            private fun newSettingsComponent(impl: Impl): SettingsComponent {
                return impl.settingsComponentValue()
            }
    
            private fun newSupportLinksScreen(impl: Impl): SupportLinksScreen {
                return SupportLinksScreen(impl.globalRouter())
            }
    
            private fun newScreenDeps(impl: Impl): SettingsScreenDeps {
                // Reads settingsComponent(), which triggers the router chain.
                return SettingsScreenDeps(impl.globalRouter(), impl.settingsComponent(), impl.service())
            }
    
            /**
             * Assembles a new deps object per call, so every view model gets the same
             * SupportLinksScreen, SettingsScreenDeps and SettingsComponent.
             */
            fun newViewModelDeps(impl: Impl, initializer: ValueMap): SettingsViewModelDeps {
                return SettingsViewModelDeps(impl.preferences(),impl.settingsRepository(),impl.sdkCheck(),impl.searchResultSource(),impl.resultCallback(),impl.proxyRepository(),impl.resultsHandler(),impl.supportLinksValue(),impl.screenDepsValue(),impl.settingsComponent())}
            }
        }
    }
