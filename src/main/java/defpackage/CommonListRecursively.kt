/*
 * Starts a recursive listing of dir by seeding a stack with dir, then visits each direct child in
 * turn.
 */
package defpackage

private suspend fun SequenceBuilder<Path2>.commonListRecursively(
    dir: Path2,
    fileSystem: FileSystem,
    followSymlinks: Boolean,
) {
    val stack = ArrayDeque<Path2>()
    stack.addLast(dir)

    for (child in fileSystem.list(dir)) {
        visitChildren(this, fileSystem, stack, child, followSymlinks, false)
    }
}
