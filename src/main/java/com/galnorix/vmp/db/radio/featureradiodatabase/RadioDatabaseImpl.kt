/*
 * Implements the radio database on top of one SqlDriver. The class passes that driver to its
 * suspending transacter base and to both query holders, so queries and transactions share one
 * connection source. The nested Schema builds the tables and the trigger. create runs its three
 * statements in order and awaits each one before the next, so the trigger is only made after both
 * tables exist. migrate ignores both versions and its callbacks, and version stays at 1.
 */
package com.galnorix.vmp.db.radio.featureradiodatabase

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.radio.CustomChannelEntityQueries
import com.galnorix.vmp.db.radio.FavouriteChannelEntityQueries
import com.galnorix.vmp.db.radio.RadioDatabase

internal class RadioDatabaseImpl(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver), RadioDatabase {
  override val customChannelEntityQueries: CustomChannelEntityQueries = CustomChannelEntityQueries(driver)

  override val favouriteChannelEntityQueries: FavouriteChannelEntityQueries = FavouriteChannelEntityQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // A null identifier and zero parameters mean this DDL runs once as plain text, with nothing
      // to bind.
      driver.execute(null,
          """
      |CREATE TABLE CustomChannelEntity (
      |    id TEXT NOT NULL PRIMARY KEY UNIQUE ,
      |    title TEXT NOT NULL,
      |    streamUrl TEXT NOT NULL,
      |    imageUri TEXT
      |)
      """.trimMargin(), 0).await()
      // There is no primary key here, so one id may appear with many stationIds, but the same (id,
      // stationId) pair can't be stored twice.
      driver.execute(null,
          """
      |CREATE TABLE FavouriteChannelEntity (
      |    id TEXT NOT NULL,
      |    stationId TEXT NOT NULL,
      |    UNIQUE (id, stationId)
      |)
      """.trimMargin(), 0).await()
      // Deleting a custom channel also removes its favourite rows, but only those whose stationId
      // is "-1". Favourites with any other stationId for the same id are kept.
      driver.execute(null,
          """
      |CREATE TRIGGER DeleteFromFavouriteAfterDeleteFromCustom
      |AFTER DELETE ON CustomChannelEntity
      |FOR EACH ROW
      |BEGIN
      |    DELETE FROM FavouriteChannelEntity WHERE id == old.id AND stationId == "-1";
      |END
      """.trimMargin(), 0).await()
    }

    // The body is empty, so any version change leaves the tables as they are.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {  }

    public override val version: Long
      get() = 1
  }
}
