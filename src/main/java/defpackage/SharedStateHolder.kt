package defpackage

/**
 * Shared [StateHolder4] instance for [SharedState].
 */
object SharedStateHolder : StateHolder4<SharedState>()
