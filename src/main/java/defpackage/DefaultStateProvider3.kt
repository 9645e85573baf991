/*
 * Singleton whose create override returns a new DependencyModule2 as the BotryoidalSource.
 */
package defpackage

object DefaultStateProvider3 : ObjectFactory<BotryoidalSource>() {
    override fun create(): BotryoidalSource = DependencyModule2()
}
