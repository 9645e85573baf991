/*
 * Builds a FrameworkSQLiteOpenHelper from a SupportSQLiteOpenHelper configuration, passing its
 * context, name, callback, no-backup flag and data-loss-on-recovery flag through unchanged.
 */
package defpackage

/**
 * Creates [FrameworkSQLiteOpenHelper] instances from a configuration.
 */
public class ConfigFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelper(
        configuration.context,
        configuration.name,
        configuration.callback,
        configuration.useNoBackupDirectory,
        configuration.allowDataLossOnRecovery,
    )
}
