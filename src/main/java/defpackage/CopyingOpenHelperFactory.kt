/*
 * Builds open helpers that wrap whatever helper the delegate factory produces in an
 * SQLiteCopyOpenHelper. The wrapper is handed the three optional copy sources (asset path, file,
 * or stream supplier) unchanged. It also takes the context and the database version from each
 * configuration passed to create.
 */
package defpackage

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

/**
 * @see SQLiteCopyOpenHelper
 */
internal class CopyingOpenHelperFactory(
    private val copyFromAssetPath: String?,
    private val copyFromFile: File?,
    private val copyFromInputStream: Callable<InputStream>?,
    private val delegate: SupportSQLiteOpenHelper.Factory,
) : SupportSQLiteOpenHelper.Factory {

    override fun create(
        configuration: SupportSQLiteOpenHelper.Configuration
    ): SupportSQLiteOpenHelper {
        // The delegate helper is built from the same configuration, so the wrapper and the
        // delegate see the same context and callback version.
        return SQLiteCopyOpenHelper(
            context = configuration.context,
            copyFromAssetPath = copyFromAssetPath,
            copyFromFile = copyFromFile,
            copyFromInputStream = copyFromInputStream,
            databaseVersion = configuration.callback.version,
            delegate = delegate.create(configuration)
        )
    }
}
