/*
 * Builds a set of playback-related services from the dependencies it is given and exposes them
 * through overridden accessors. Impl delegates every ModuleDependencies3 member to its constructor
 * argument, so calls such as accountManager() or globalRouter() inside the factories read from
 * that argument. Each service is made by a companion factory held in a createLazy holder and is
 * read through that holder's value. Some services exist only as inputs to others. The main player
 * adapter pulls in the primary action provider and the router track handler. The broadcast holder
 * pulls in the notification action provider.
 */
package defpackage

interface AppComponent6 : ProviderComponent {

    class Impl(
        private val dependencies: ModuleDependencies3,
    ) : AppComponent6, ModuleDependencies3 by dependencies {

        /**
         * Typed as MediaIconSource but backed by the primary action provider. Only
         * createMainPlayerAdapter reads it.
         */
        private fun mediaIconSource(): MediaIconSource<MediaItem6> = primaryActionLazy.value

        /**
         * Backed by RouterTrackHandler and read only by createMainPlayerAdapter.
         */
        private fun trackHandler(): MediaTrackHandler<MediaItem6> = trackHandlerLazy.value

        /**
         * Typed as a media source factory but backed by the notification action provider. Only
         * createBroadcastHolder reads it.
         */
        private fun mediaSourceFactory(): MediaSource.Factory<MediaItem6> = mediaSourceLazy.value

        /**
         * No override exposes these first three holders. They are reached only through the private
         * getters above.
         */
        private val primaryActionLazy = createLazy { createPrimaryActionProvider() }

        private val trackHandlerLazy = createLazy { createRouterTrackHandler() }

        private val mediaSourceLazy = createLazy { createMediaNotificationProvider() }

        private val lyricsLazy = createLazy { createLyricsHolder() }

        private val ruleSetLazy = createLazy { createRuleSet() }

        private val mainPlayerLazy = createLazy { createMainPlayerAdapter() }

        private val broadcastLazy = createLazy { createBroadcastHolder() }

        private val playbackLazy = createLazy { createPlaybackReporterHolder() }

        private val statusHandlerLazy = createLazy { createStatusHandler() }

        /**
         * This accessor is served by a plain RuleSet, which is the only service built without any
         * dependency.
         */
        override fun localTrackSource(): ExternalTrackSource {
            return ruleSetLazy.value
        }

        override fun startable(): Startable2 {
            return playbackLazy.value
        }

        override fun statusBroadcastingHandler(): StatusBroadcastingHandler {
            return statusHandlerLazy.value
        }

        override fun lyricsIntegrationHolder(): LyricsIntegrationHolder {
            return lyricsLazy.value
        }

        override fun broadcastHolder(): BroadcastHolder {
            return broadcastLazy.value
        }

        /**
         * Building the adapter also reads the primary action and track handler holders, because
         * its factory calls mediaIconSource() and trackHandler().
         */
        override fun playlistController(): QueuePresenter<MediaItem6> {
            return mainPlayerLazy.value
        }

        companion object {
            /**
             * The factories are extensions on Impl so they can call its private getters and the
             * delegated dependency accessors. createRuleSet needs neither, so it is a plain
             * function.
             */
            private fun Impl.createLyricsHolder(): LyricsIntegrationHolder {
                return LyricsIntegrationHolder(LyricsProvider(audioRepository()))
            }

            private fun createRuleSet(): RuleSet {
                return RuleSet()
            }

            private fun Impl.createRouterTrackHandler(): RouterTrackHandler {
                return RouterTrackHandler(globalRouter())
            }

            private fun Impl.createMainPlayerAdapter(): TrackToMainPlayerAdapter {
                return TrackToMainPlayerAdapter(
                    queuePresenterImpl(),
                    getPlaylistByIdUseCase(),
                    localMediaProvider(),
                    mediaIconSource(),
                    trackHandler(),
                )
            }

            private fun Impl.createPrimaryActionProvider(): TrackPrimaryActionProvider {
                return TrackPrimaryActionProvider(
                    accountManager(),
                    trackLikeAction(),
                )
            }

            /**
             * Takes the same account manager and like action inputs as
             * createPrimaryActionProvider, but creates a separate object that serves as the media
             * source factory.
             */
            private fun Impl.createMediaNotificationProvider(): TrackMediaNotificationActionProvider {
                return TrackMediaNotificationActionProvider(
                    accountManager(),
                    trackLikeAction(),
                )
            }

            private fun Impl.createBroadcastHolder(): BroadcastHolder {
                return BroadcastHolder(
                    trackUrlProvider(),
                    localMediaProvider(),
                    mediaSourceFactory(),
                )
            }

            private fun Impl.createPlaybackReporterHolder(): PlaybackReporterHolder {
                return PlaybackReporterHolder(playbackReporter())
            }

            /**
             * Reads the queue presenter from the dependencies directly, not through the
             * playlistController adapter.
             */
            private fun Impl.createStatusHandler() =
                StatusBroadcastingHandlerInternalImpl(
                    queuePresenterImpl(),
                    getStatusBroadcastingHashUseCase(),
                    sendStatusBroadcastingDataUseCase(),
                    broadcastRepository(),
                    accountManager(),
                    accountSettingsManager(),
                )
        }
    }
}
