/*
 * Reads and writes rows of the result_chat_message table through a Room database, implementing
 * ResultChatMessageDao. All inserts go through one insert adapter that replaces any conflicting
 * row. Each read runs a parameterised SELECT with LIMIT 1, maps the first row into a
 * ResultChatMessageEntity, and yields null when nothing matches. observeByRequestId wraps its
 * query in a Flow that re-runs when the table changes, while the suspend methods run once on a
 * connection lent by performSuspending. Every prepared statement is closed in a finally block, so
 * an exception during binding or reading does not leave it open.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class ResultChatMessageDao_Impl(
    private val db: RoomDatabase,
) : ResultChatMessageDao {
    /**
     * One adapter instance is reused by every insert call; it supplies the SQL and binds an
     * entity's fields onto the prepared statement.
     */
    private val __insertAdapterOfResultChatMessageEntity: EntityInsertAdapter<ResultChatMessageEntity> =
        object : EntityInsertAdapter<ResultChatMessageEntity>() {
            // OR REPLACE means a row that breaks a uniqueness rule is deleted and the new one
            // written in its place. nullif(?, 0) turns a bound id of 0 into NULL, so an entity
            // built with id 0 never stores a literal 0 in the id column.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `result_chat_message` (`id`,`request_id`,`session_id`,`message_content`,`last_task_request_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            // Bind positions 1 to 7 must follow the column order in createQuery; reordering either
            // side without the other writes values into the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: ResultChatMessageEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.requestId)
                statement.bindText(3, entity.sessionId)
                statement.bindText(4, entity.messageContent)
                // lastTaskRequestId is the only nullable field, so it is copied to a local and
                // bound as SQL NULL when absent instead of as text.
                val _tmpLastTaskRequestId: String? = entity.lastTaskRequestId
                if (_tmpLastTaskRequestId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpLastTaskRequestId)
                }
                statement.bindLong(6, entity.createdAt)
                statement.bindLong(7, entity.updatedAt)
            }
        }

    /**
     * The Flow emits the matching entity, or null while no row has this request_id, and emits
     * again after writes to the table.
     */
    override fun observeByRequestId(requestId: String): Flow<ResultChatMessageEntity?> {
        val _sql: String = "SELECT * FROM result_chat_message WHERE request_id = ? LIMIT 1"
        // The table-name array tells Room which table's invalidation re-runs the query. false
        // means the read is not wrapped in a transaction.
        return createFlow(db, false, arrayOf("result_chat_message")) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, requestId)
                // Columns are looked up by name, so the order that SELECT * returns does not
                // matter. A missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = getColumnIndexOrThrow(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = getColumnIndexOrThrow(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.getText(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.getText(_columnIndexOfLastTaskRequestId)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _result =
                        ResultChatMessageEntity(
                            id = _tmpId,
                            requestId = _tmpRequestId,
                            sessionId = _tmpSessionId,
                            messageContent = _tmpMessageContent,
                            lastTaskRequestId = _tmpLastTaskRequestId,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                        )
                } else {
                    // No matching row gives null rather than an exception; for the Flow, this
                    // means a null emission.
                    _result = null
                }
                _result
            } finally {
                // Runs whether mapping succeeds or throws, releasing the statement before the
                // connection is handed back.
                _stmt.close()
            }
        }
    }

    /**
     * A one-shot version of observeByRequestId: same query and mapping, but it returns a single
     * result instead of a stream.
     */
    override suspend fun getByRequestId(requestId: String): ResultChatMessageEntity? {
        val _sql: String = "SELECT * FROM result_chat_message WHERE request_id = ? LIMIT 1"
        // The first flag marks the connection as read-only and the second keeps the read outside a
        // transaction.
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, requestId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = getColumnIndexOrThrow(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = getColumnIndexOrThrow(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.getText(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.getText(_columnIndexOfLastTaskRequestId)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _result =
                        ResultChatMessageEntity(
                            id = _tmpId,
                            requestId = _tmpRequestId,
                            sessionId = _tmpSessionId,
                            messageContent = _tmpMessageContent,
                            lastTaskRequestId = _tmpLastTaskRequestId,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up by session_id instead of request_id. With several rows in one session, this returns
     * just one of them, with no ORDER BY to choose which.
     */
    override suspend fun getBySessionId(sessionId: String): ResultChatMessageEntity? {
        val _sql: String = "SELECT * FROM result_chat_message WHERE session_id = ? LIMIT 1"
        // Read-only and non-transactional, matching getByRequestId; only the WHERE column differs.
        return performSuspending(db, true, false) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, sessionId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = getColumnIndexOrThrow(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = getColumnIndexOrThrow(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.getText(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.getText(_columnIndexOfLastTaskRequestId)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _result =
                        ResultChatMessageEntity(
                            id = _tmpId,
                            requestId = _tmpRequestId,
                            sessionId = _tmpSessionId,
                            messageContent = _tmpMessageContent,
                            lastTaskRequestId = _tmpLastTaskRequestId,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction. insertAndReturnId returns the row id of
     * the written row, which under OR REPLACE is the new row that replaced any old one.
     */
    override suspend fun insert(entity: ResultChatMessageEntity): Long = performSuspending(db, false, true) { _connection: SQLiteConnection ->
        __insertAdapterOfResultChatMessageEntity.insertAndReturnId(_connection, entity)
    }

    /**
     * Deletes every row whose request_id matches, not just the first. Zero matches is not an
     * error, and no count is returned.
     */
    override suspend fun deleteByRequestId(requestId: String) {
        // The flags are the reverse of the reads: a writable connection inside a transaction.
        return performSuspending(db, false, true) { _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM result_chat_message WHERE request_id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, requestId)
                // A DELETE yields no rows, so a single step() both runs the statement and finishes
                // it; its boolean result is ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Exposes class-level metadata that Room can query without an instance of the DAO.
     */
    public companion object {
        /**
         * Empty because every column maps straight to a Long or a String, so no type converters
         * are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
