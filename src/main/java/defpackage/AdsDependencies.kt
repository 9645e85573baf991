/*
 * Supplies the ads module's inputs, each defaulting to a lookup in another holder; Impl keeps
 * every default.
 */
package defpackage

import android.content.Context

interface AdsDependencies {
    fun service(): AppService = DefaultFactory.get().service()
    fun adConfigUseCase(): AdConfigUseCase = ConfigComponentHolder.get().adConfigUseCase()
    val context: Context get() = InfinityAdapterHolder.get().appContext()
    class Impl : AdsDependencies
}
