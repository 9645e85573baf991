package defpackage

import defpackage.FileSystem
import okio.Path

// Body of the sequence that walks path recursively for deletion
internal suspend fun SequenceScope<Path>.collectForDeletion(
    fileSystem: FileSystem,
    path: Path,
) = collectRecursively(
    fileSystem,
    ArrayDeque(),
    path,
    false,
    true
)
