/*
 * Builds a ConfigRepository for a NamedCacheKey by creating one ConfigFileHolder and handing that
 * same instance to every fetcher it makes. The Firebase and server executors each get a
 * RemoteConfigFetcher, in that list order, and these become the remote configs. A single
 * FileConfigFetcher becomes the local configs. Sharing the holder means the remote and local
 * fetchers built for one key all work through one holder.
 */
package defpackage

class ConfigRepositoryFactoryImpl(
    private val jsonProvider: JsonProvider,
    private val firebaseConfigExecutor: FirebaseConfigExecutor,
    private val fileSystemProvider: FileSystemProvider,
    private val serverConfigExecutor: ServerConfigExecutor,
) : ConfigProvider2 {

    override fun abligurition(configInfo: NamedCacheKey): ConfigRepository {
        // A new holder is created on each call, so repositories built for different keys never
        // share a holder.
        val fileHolder = ConfigFileHolder(configInfo, jsonProvider, fileSystemProvider)

        val remoteConfigs = remoteFetchers(
            configInfo = configInfo,
            executors = listOf(
                firebaseConfigExecutor,
                serverConfigExecutor,
            ),
            fileHolder = fileHolder,
        )
        val configs = listOf(
            fileFetcher(configInfo, fileHolder),
        )

        return ConfigRepositoryImpl(
            remoteConfigs = remoteConfigs,
            localConfigs = configs,
        )
    }

    /**
     * Local
     */
    private fun fileFetcher(configInfo: NamedCacheKey, fileHolder: ConfigFileHolder): FileConfigFetcher {
        return FileConfigFetcher(configInfo = configInfo, fileHolder = fileHolder)
    }

    /**
     * Remote
     */
    private fun remoteFetchers(
        configInfo: NamedCacheKey,
        executors: List<ConfigSource2>,
        fileHolder: ConfigFileHolder,
    ): List<RemoteConfigFetcher> {
        return executors.map { configExecutor ->
            RemoteConfigFetcher(
                configInfo = configInfo,
                remoteConfigExecutor = configExecutor,
                fileHolder = fileHolder,
                jsonProvider = jsonProvider,
            )
        }
    }
}
