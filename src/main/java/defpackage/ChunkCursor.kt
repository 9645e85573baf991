package defpackage

import chromo.reader.ChunkKind
import chromo.reader.ChunkState

/**
 * Mutable holder describing the current chunk being read.
 */
internal class ChunkCursor {
  var index: Int = 0
  /**
   * Reading kind or state before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var kind: ChunkKind
  var offset: Long = 0L
  var done: Boolean = false

  lateinit var state: ChunkState
  var lastChunk: Boolean = false

  companion object
}
