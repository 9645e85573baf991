package defpackage

import java.nio.file.LinkOption
import java.nio.file.Path
import kotlin.io.path.copyTo
import kotlin.io.path.isDirectory

/**
 * Copies the file to [target], unless both the source and the target are already directories.
 */
@x65
private object FileCopier : CopyAction {
    override fun Path.copyAction(target: Path, followLinks: Boolean): TraversalSignal {
        val linkOptions = FileLinkOptions.linkOptions(followLinks)
        // The target is checked without following links, so a link to a directory is not treated
        // as one.
        if (!isDirectory(*linkOptions) || !target.isDirectory(LinkOption.NOFOLLOW_LINKS)) {
            copyTo(target, *linkOptions)
        }
        // Traversal always continues after this entry.
        return TraversalSignal.CONTINUE
    }
}
