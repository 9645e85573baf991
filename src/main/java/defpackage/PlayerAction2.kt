/*
 * Models player actions: three id-carrying variants, a shuffle-all request carrying a hash, and a
 * track action.
 */
package defpackage

sealed interface PlayerAction2 {
    sealed class IdAction(val id: String) : PlayerAction2 {

        class FirstIdAction(id: String) : IdAction(id)

        class SecondIdAction(id: String) : IdAction(id)

        class ThirdIdAction(id: String) : IdAction(id)
    }

    class ShuffleAll(val shuffleAllHash: String) : PlayerAction2

    class TrackAction(val track: RemoteTrack) : PlayerAction2 {
        /**
         * Two TrackActions are equal when their tracks are equal; the other actions declare no
         * equals, so they compare by identity.
         */
        override fun equals(other: Any?) = when {
            other === this -> true
            other !is TrackAction -> false
            other.track == this.track -> true
            else -> false
        }

        override fun hashCode(): Int = this.track.hashCode()
    }
}
