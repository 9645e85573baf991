/*
 * Maps a follow-links flag to preallocated option values for java.nio.file calls: a link-option
 * array for single-path calls and a visit-option set for tree walks.
 */
package defpackage

import java.nio.file.FileVisitOption
import java.nio.file.LinkOption

object FileLinkOptions {
    private val noFollowLinkOptions = arrayOf<LinkOption>(
            LinkOption.NOFOLLOW_LINKS
    )
    private val followLinkOptions = arrayOf<LinkOption>()
    private val noFollowVisitOptions : Set<*> = emptySet<FileVisitOption>()

    private val followVisitOptions : Set<*> = setOf(FileVisitOption.FOLLOW_LINKS)

    fun linkOptions(
        followLinks: Boolean
    ): Array<LinkOption> {
        // The same array instance is returned on every call, so callers must not modify it; true
        // yields an empty array, which leaves links followed.
        return when (followLinks) {
            true -> followLinkOptions
            false -> noFollowLinkOptions
        }
    }

    fun visitOptions(
        followLinks: Boolean
    ): Set<*> {
        return when (followLinks) {
            true -> followVisitOptions
            false -> noFollowVisitOptions
        }
    }

}
