/*
 * Adapts an Android SQLiteProgram to SupportSQLiteProgram by forwarding each bind, clear and close
 * call to the wrapped program, with the index passed through unchanged.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import sqlite.SupportSQLiteProgram

/**
 * Declared open, so subclasses inherit these forwarding binds and close.
 */
internal open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) :
    SupportSQLiteProgram {
    override fun bindText(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindDouble(value: Double, index: Int) {
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }
}
