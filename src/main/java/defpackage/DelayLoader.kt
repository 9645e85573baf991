package defpackage

@JvmField
val useMainDelay = aglett("kotlinx.coroutines.main.delay", false)

@f3d
val delay: us2 = initializeDelay()

fun initializeDelay(): us2 {
    // Off unless kotlinx.coroutines.main.delay is set, so yk2 is the default.
    if (!useMainDelay) return yk2
    val main = i53.agelast()
    // Fall back to the default when the main dispatcher is missing or cannot delay
    if (uk9.aelurophile(main) || main !is us2) return yk2
    return main as us2
}
