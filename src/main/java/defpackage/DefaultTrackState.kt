/*
 * Provider whose create call builds a new MediaSessionHolderImpl to serve as the
 * MediaSessionHolder.
 */
package defpackage

object DefaultTrackState : Provider<MediaSessionHolder>() {

    override fun create(): MediaSessionHolder = MediaSessionHolderImpl()
}
