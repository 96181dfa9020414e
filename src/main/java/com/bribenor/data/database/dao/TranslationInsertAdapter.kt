/*
 * Binds a TranslationEntity's three fields into an INSERT OR REPLACE for the translation table, so
 * a row colliding on a key is overwritten with the new translation and timestamp.
 */
package com.bribenor.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.TranslationEntity

class TranslationInsertAdapter internal constructor() : EntityInsertAdapter<TranslationEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `translation` (`hashKey`,`translation`,`timestamp`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TranslationEntity) {
        statement.bindText(1, entity.hashKey)
        statement.bindText(2, entity.translation)
        statement.bindLong(3, entity.timestamp)
    }
}
