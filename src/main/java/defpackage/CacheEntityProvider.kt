/*
 * Singleton whose create override returns a new ComponentProvider4 as the BriskenSource.
 */
package defpackage

object CacheEntityProvider : ObjectProvider<BriskenSource>() {
    override fun create(): BriskenSource = ComponentProvider4()
}
