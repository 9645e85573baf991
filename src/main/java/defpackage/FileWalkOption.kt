package defpackage

import kotlin.SinceKotlin

/**
 * This class specifies options for the file tree walk.
 */
@SinceKotlin("2.1")
@WasExperimental(ExperimentalPathApi::class)
public enum class FileWalkOption {
    /**
     * Constant order sets ordinal values, so reordering changes ordinal and compareTo results.
     */
    INCLUDE_DIRECTORIES,
    BREADTH_FIRST,
    FOLLOW_LINKS
}
