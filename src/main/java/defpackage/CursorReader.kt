/*
 * Adapts an Android Cursor to RowReader, returning null for SQL NULL columns and moving to the
 * next row through next().
 */
package defpackage

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.os.Build

class CursorReader(private val cursor: Cursor, windowSizeBytes: Long?) : RowReader {

  init {
    // On API 28 and up, a given window size is passed to CursorWindowHelper for windowed cursors;
    // in every other case the cursor keeps its default window.
    if (Build.VERSION.SDK_INT >= 28) {
      if (windowSizeBytes != null && cursor is AbstractWindowedCursor) {
        CursorWindowHelper.setWindowSize(cursor, windowSizeBytes)
      }
    }
  }

  override fun readBlob(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

  /**
   * Only a stored 1 reads as true; 0, 2 and -1 all read as false.
   */
  override fun readBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
  override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
  override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
  override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)


  override fun next(): AsyncValue<Boolean> = AsyncValue.of(cursor.moveToNext())
}
