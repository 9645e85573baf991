/*
 * Provider singleton whose create returns a new DefaultBlock on each call.
 */
package defpackage

object DefaultBlockFactory : Provider<Block>() {
    override fun create(): Block = DefaultBlock()
}
