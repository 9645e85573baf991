/*
 * Exposes playback and favourite channel queries; the companion delegates schema lookup and
 * creation from an SqlDatabase to extensions on PlayerDriver's class.
 */
package defpackage

public interface PlayerDriver : TransactionScope {
    public fun playbackQueries(): PlaybackQueries

    public fun favouriteChannelQueries(): FavouriteChannelQueries

    public companion object Companion {
        public fun schema(): SqlSchema<AsyncValue.Value<Unit>> = PlayerDriver::class.schema()

        public fun create(driver: SqlDatabase): PlayerDriver = PlayerDriver::class.create(driver)
    }
}
