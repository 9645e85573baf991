/*
 * Lets callers build the radio database and get its schema through extensions on
 * RadioDatabase::class, without naming the internal RadioDatabaseImpl. Every call to
 * createRadioDatabase makes a new instance, while radioDatabaseSchema always returns the single
 * Schema object.
 */
@file:JvmName("RadioDatabaseImplKt")

package com.galnorix.vmp.db.radio.featureradiodatabase

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.galnorix.vmp.db.radio.RadioDatabase

import kotlin.reflect.KClass

public fun KClass<RadioDatabase>.createRadioDatabase(driver: SqlDriver): RadioDatabase =
    RadioDatabaseImpl(driver)

public fun KClass<RadioDatabase>.radioDatabaseSchema(): SqlSchema<QueryResult.AsyncValue<Unit>> =
    RadioDatabaseImpl.Schema
