/*
 * Connects the music integration at configure time. Screen adapters are registered at once, and a
 * single named initializer task is queued. When run, that task registers track providers, data
 * sources and the local media source, builds the state handlers, starts the scheduler and worker,
 * and finally initializes the lifecycle orchestrator. Most registrations pass lambdas, so the
 * components they reach are fetched when a holder runs the lambda, not during registration.
 */
package defpackage

@ModuleFor(TemplateTask::class)
class VkIntegrationModule : TemplateTask() {

    override fun configure() {

        ScreenProviderCollector.register { screenAdapters() }


        AppInitializer.register(
            InitializerTask("VkIntegrationInitializer") {
                registerTrackProviders()
                registerSources()
                registerMediaSource()
                registerStateHandlers()
                startServices()
            }
        )
    }

    fun registerTrackProviders() {

        MediaItemProviderCollector.register {
            QueueStore()
        }

        TrackRegistry.holder.register {
            MediaItemActionHandler()
        }
    }

    fun registerSources() {

        DataSourceHolder.holder.register {

            VkComponentHolder.provider.get().playlist() as MainPlayerMediaTrackToUiAdapter<MediaTrack>
        }

        OdaSource.holder.register {
            VkComponentHolder.provider.get().dataProvider() as MusicServiceDataProvider<MediaTrack>
        }
    }

    fun registerMediaSource() {

        SourceRegistry.holder.register {
            val bundle = VkDependencyFactory.dependencies()
            // Dependencies and renderer are fetched again each time this factory runs, and the
            // renderer is shared with the provider built here.
            val renderer = RendererSource.holder.get().renderer()
            VkAutoLocalSavingProvider(
                source = LocalTrackSource(bundle),
                renderer = renderer
            )
        }
    }

    fun registerStateHandlers() {
        LibraryStateHandlerImpl(
            config = DefaultConfigFactory.holder.get().createConfig(),
            dependencies = TaskRegistry.holder.get().provideComponent()
        )

        VkLocalTrackLibraryStateHandler(
            config = DefaultConfigFactory.holder.get().createConfig(),
            dependencies = TaskRegistry.holder.get().provideComponent(),
            trackerComponent = VkComponentHolder.provider.get().trackerComponent()
        )

        RendererStarter(
            renderer = RendererSource.holder.get().renderer()
        )

        // Scheduler and worker start inside the initializer task, before startServices initializes
        // the lifecycle.
        VkComponentHolder.provider.get().scheduler().start()
        VkComponentHolder.provider.get().worker().start()
    }

    fun startServices() {

        val orchestrator = VkComponentHolder.provider.get().lifecycle()
        orchestrator.initialize()
    }
}
