/*
 * Opens the app's key-value SQLite database at schema version 2 and hands out one lazily built
 * helper that all callers share.
 */
package bric.blueberry.live.repo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import bric.blueberry.live.AppDep
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class AppDatabaseOpenHelper(ctx: Context) : ManagedSQLiteOpenHelper(ctx, "kv_app_db", null, 2) {

    override fun onCreate(database: SQLiteDatabase?) {
        // The kvs table keys rows by a unique text key and keeps int1 nullable; the true flag
        // skips creation if the table already exists.
        database?.createTable("kvs", true
                , "key" to TEXT + PRIMARY_KEY
                , "value" to TEXT
                , "desc" to TEXT
                , "ext" to TEXT
                , "int1" to INTEGER + NULL)
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Upgrading from version 1 drops kvs and rebuilds it, losing stored rows; any other old
        // version leaves the table untouched.
        if (oldVersion == 1) {
            database?.dropTable("kvs")
            onCreate(database)
        }
    }

    companion object {
        private var instance: AppDatabaseOpenHelper? = null

        fun getInstance(): AppDatabaseOpenHelper {
            if (instance == null) {
                // Checking instance again inside the lock means concurrent first calls still build
                // only one helper.
                synchronized(AppDatabaseOpenHelper::class) {
                    if (instance == null)
                        instance = AppDatabaseOpenHelper(AppDep.appc2.context)
                }
            }

            return instance!!
        }
    }
}
