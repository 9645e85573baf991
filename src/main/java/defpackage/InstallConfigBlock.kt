package defpackage

import kotlin.jvm.internal.Lambda

internal class InstallConfigBlock : Lambda<Unit>(0), Function1<y2e.abligurition, Unit> {
    /**
     * Must be assigned before invoke, or reading it throws.
     */
    lateinit var block: qd6

    // Hands the stored block to the configuration being installed.
    override fun invoke(config: y2e.abligurition) {
        config.aelurophile(block)
    }
}
