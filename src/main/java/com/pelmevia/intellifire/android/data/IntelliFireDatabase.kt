/*
 * Abstract Room database exposing three DAO accessors, each returning a DAO type from
 * app.appliances.
 */
package com.pelmevia.intellifire.android.data

import androidx.room.RoomDatabase

import app.appliances.ApplianceDao
import app.appliances.LocationDao
import app.appliances.LocationUserDao

abstract class IntelliFireDatabase : RoomDatabase() {
    abstract fun fireplaceDao(): ApplianceDao
    abstract fun locationDao(): LocationUserDao
    abstract fun weatherDao(): LocationDao
}
