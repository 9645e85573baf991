package defpackage

/**
 * Adapts [block] to a configuration lambda with [InstallablePlugin.Config] as receiver.
 */
internal fun installBlock(block: (InstallablePlugin.Config) -> Unit): InstallablePlugin.Config.() -> Unit = {
    block(this)
}
