/*
 * Suspending lookup of cover information for an image file; may return null.
 */
package defpackage

import java.io.File

interface ImageSource2 {
    suspend fun loadCover(
        image: File
    ): CoverInfo?
}
