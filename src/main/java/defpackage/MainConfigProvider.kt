package defpackage

/**
 * Loads data from the main config repository.
 */
class MainConfigProvider(private val mainConfigRepository: MainConfigRepository) : ConfigSource {

    /**
     * Returns whatever the repository loads, which may be null.
     */
    override suspend fun load(): Any? = mainConfigRepository.load()
}
