/*
 * Registers one shared Room database, stored in the file "gp_database", in the Koin dependency
 * graph.
 */
package com.talleren.db

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single {
        Room.databaseBuilder(androidContext(), GpDatabase::class.java, "gp_database")
            .build()
    }
}
