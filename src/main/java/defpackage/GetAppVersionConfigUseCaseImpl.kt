/*
 * Returns the app version config part of the repository's main config, possibly null.
 */
package defpackage

class GetAppVersionConfigUseCaseImpl(
    private val mainConfigRepository: MainConfigRepository
) : InMemoryCacheAppVersionConfigProvider {
    override suspend fun invoke(): MainConfig.AppVersionConfig? =
        this.mainConfigRepository.getConfig().appVersionConfig
}
