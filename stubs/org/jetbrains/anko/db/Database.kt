// Stands in for Anko SQLite's database extensions (Anko is not served): create/drop table, insert,
// and the select/update query builders, all run on the SQLiteDatabase they are called on.
@file:JvmName("DatabaseKt")
package org.jetbrains.anko.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val escapedTableName = tableName.replace("`", "``")
    val ifNotExistsText = if (ifNotExists) "IF NOT EXISTS" else ""
    execSQL(
            columns.joinToString(", ", prefix = "CREATE TABLE $ifNotExistsText `$escapedTableName`(", postfix = ");") { col ->
                "${col.first} ${col.second.render()}"
            }
    )
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    val escapedTableName = tableName.replace("`", "``")
    val ifExistsText = if (ifExists) "IF EXISTS" else ""
    execSQL("DROP TABLE $ifExistsText `$escapedTableName`;")
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long {
    return insert(tableName, null, values.toContentValues())
}

fun SQLiteDatabase.select(tableName: String, vararg columns: String): SelectQueryBuilder {
    return SelectQueryBuilder(this, tableName, columns)
}

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder {
    return UpdateQueryBuilder(this, tableName, values)
}

class SelectQueryBuilder(
        private val db: SQLiteDatabase,
        private val tableName: String,
        private val columns: Array<out String>
) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    /**
     * A second whereSimple call here replaces the selection and its arguments, while Anko's
     * SelectQueryBuilder throws AnkoException ("Query selection was already applied") when a
     * selection is set twice.
     */
    fun whereSimple(select: String, vararg args: String): SelectQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T {
        val cursor = db.query(false, tableName, columns, selection, selectionArgs, null, null, null, null)
        return cursor.use { it.f() }
    }
}

class UpdateQueryBuilder(
        private val db: SQLiteDatabase,
        private val tableName: String,
        private val values: Array<out Pair<String, Any?>>
) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    /**
     * Calling whereSimple again here overwrites the earlier selection. Anko's UpdateQueryBuilder
     * instead throws AnkoException once a selection has already been applied.
     */
    fun whereSimple(select: String, vararg args: String): UpdateQueryBuilder {
        selection = select
        selectionArgs = args
        return this
    }

    fun exec(): Int {
        @Suppress("UNCHECKED_CAST")
        return db.update(tableName, values.toContentValues(), selection, selectionArgs as Array<String>?)
    }
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Short -> values.put(key, value)
            is String -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}
