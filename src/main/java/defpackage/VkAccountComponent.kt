/*
 * Builds one DefaultVkAccountProvider from vkArron on the first request and returns that same
 * instance afterwards.
 */
package defpackage

class VkAccountComponent(val vkArron: String) : VkAccountComponentApi {

    private val accountProviderLazy = lazy {
        DefaultVkAccountProvider(vkArron = vkArron)
    }

    override fun accountProvider(): VkAccountProvider = accountProviderLazy.value
}
