/*
 * Supplies a ResolveContext, and Default returns ResolveContext.defaultContext() on every call.
 */
package defpackage

fun interface Provider {
    fun resolveContext(): ResolveContext
    
    companion object
    
    object Default : Provider {
        override fun resolveContext(): ResolveContext = ResolveContext.defaultContext()
    }
}
