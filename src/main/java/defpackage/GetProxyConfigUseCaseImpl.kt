/*
 * Loads the main config from the repository on each call and returns its proxy settings.
 */
package defpackage

internal class GetProxyConfigUseCaseImpl(
    private val mainConfigRepository: MainConfigRepository,
) : GetProxyConfigUseCase {
    override suspend operator fun invoke(): ProxyConfig {
        return mainConfigRepository.load().proxy()
    }
}
