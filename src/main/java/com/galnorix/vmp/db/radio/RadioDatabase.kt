/*
 * Exposes both query groups through one SuspendingTransacter, so their writes can share a
 * transaction; the companion supplies the schema and a factory built from a SqlDriver.
 */
package com.galnorix.vmp.db.radio

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.galnorix.vmp.db.radio.featureradiodatabase.createRadioDatabase
import com.galnorix.vmp.db.radio.featureradiodatabase.radioDatabaseSchema

public interface RadioDatabase : SuspendingTransacter {
  public val favouriteChannelEntityQueries: FavouriteChannelEntityQueries

  public val customChannelEntityQueries: CustomChannelEntityQueries

  public companion object {
    /**
     * The schema yields AsyncValue results, so creating it must be awaited; each read of Schema
     * calls radioDatabaseSchema again.
     */
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = RadioDatabase::class.radioDatabaseSchema()

    public operator fun invoke(driver: SqlDriver): RadioDatabase =
        RadioDatabase::class.createRadioDatabase(driver)
  }
}
