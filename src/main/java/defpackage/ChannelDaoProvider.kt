package defpackage

/** Exposes the channel DAO and settings of a [ChannelModule]. */
private class ChannelDaoProvider(
    dependencies: SessionSource = SessionSource.Default(),
    private val module: ChannelModule = ChannelModule.Default(dependencies)
) : ChannelStorage {

    /**
     * Both properties read through the module on every access and are never cached here.
     */
    override val channelDao: ChannelDao
        get() = module.channelDao

    override val settings: ChannelSettings
        get() = module.settings
}
