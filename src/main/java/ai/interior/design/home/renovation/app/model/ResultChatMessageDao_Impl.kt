package ai.interior.design.home.renovation.app.model

import ab.n01z
import ab.n03x
import com.bumptech.glide.n05v
import com.facebook.appevents.n09h
import ra.m_2
import ra.n04c
import ra.o_2
import xp.n08g

@Suppress("UNCHECKED_CAST")
public class ResultChatMessageDao_Impl(
    private val db: m_2,
) : ResultChatMessageDao {
    private val __insertAdapterOfResultChatMessageEntity: n04c<ResultChatMessageEntity> =
        object : n04c<ResultChatMessageEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `result_chat_message` (`id`,`request_id`,`session_id`,`message_content`,`last_task_request_id`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            override fun bind(statement: n03x, entity: ResultChatMessageEntity) {
                statement.m011(1, entity.id)
                statement.m100(2, entity.requestId)
                statement.m100(3, entity.sessionId)
                statement.m100(4, entity.messageContent)
                // lastTaskRequestId is the only nullable field, so it is the only one bound
                // through a null branch at index 5.
                val _tmpLastTaskRequestId: String? = entity.lastTaskRequestId
                if (_tmpLastTaskRequestId == null) {
                    statement.m033(5)
                } else {
                    statement.m100(5, _tmpLastTaskRequestId)
                }
                statement.m011(6, entity.createdAt)
                statement.m011(7, entity.updatedAt)
            }
        }

    override fun observeByRequestId(requestId: String): n08g<ResultChatMessageEntity?> {
        // With no ORDER BY, if several rows share a request_id, LIMIT 1 returns any one of them.
        val _sql: String = "SELECT * FROM result_chat_message WHERE request_id = ? LIMIT 1"
        // The table name given here must stay the same as the table the query reads.
        return o_2.m100(db, arrayOf("result_chat_message")) { _connection: n01z ->
            val _stmt: n03x = _connection.j(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.m100(_argIndex, requestId)
                // Columns are located by name, so the column order returned by SELECT * does not
                // matter.
                val _columnIndexOfId: Int = n09h.c(_stmt, "id")
                val _columnIndexOfRequestId: Int = n09h.c(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = n09h.c(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = n09h.c(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = n09h.c(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = n09h.c(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = n09h.c(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.L()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.J(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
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
                    // No matching row gives null, not an exception.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getByRequestId(requestId: String): ResultChatMessageEntity? {
        val _sql: String = "SELECT * FROM result_chat_message WHERE request_id = ? LIMIT 1"
        return n05v.l(db, true, false) { _connection: n01z ->
            val _stmt: n03x = _connection.j(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.m100(_argIndex, requestId)
                val _columnIndexOfId: Int = n09h.c(_stmt, "id")
                val _columnIndexOfRequestId: Int = n09h.c(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = n09h.c(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = n09h.c(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = n09h.c(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = n09h.c(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = n09h.c(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.L()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.J(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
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

    override suspend fun getBySessionId(sessionId: String): ResultChatMessageEntity? {
        // Rows are matched by session_id. If several rows share one session, an unordered LIMIT 1
        // returns only one of them.
        val _sql: String = "SELECT * FROM result_chat_message WHERE session_id = ? LIMIT 1"
        return n05v.l(db, true, false) { _connection: n01z ->
            val _stmt: n03x = _connection.j(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.m100(_argIndex, sessionId)
                val _columnIndexOfId: Int = n09h.c(_stmt, "id")
                val _columnIndexOfRequestId: Int = n09h.c(_stmt, "request_id")
                val _columnIndexOfSessionId: Int = n09h.c(_stmt, "session_id")
                val _columnIndexOfMessageContent: Int = n09h.c(_stmt, "message_content")
                val _columnIndexOfLastTaskRequestId: Int = n09h.c(_stmt, "last_task_request_id")
                val _columnIndexOfCreatedAt: Int = n09h.c(_stmt, "created_at")
                val _columnIndexOfUpdatedAt: Int = n09h.c(_stmt, "updated_at")
                val _result: ResultChatMessageEntity?
                if (_stmt.L()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRequestId: String
                    _tmpRequestId = _stmt.J(_columnIndexOfRequestId)
                    val _tmpSessionId: String
                    _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
                    val _tmpMessageContent: String
                    _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
                    val _tmpLastTaskRequestId: String?
                    if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
                        _tmpLastTaskRequestId = null
                    } else {
                        _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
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
     * The returned value is the id of the stored row. When the entity's id was 0, that is the
     * newly assigned rowid.
     */
    override suspend fun insert(entity: ResultChatMessageEntity): Long = n05v.l(db, false, true) { _connection: n01z ->
        __insertAdapterOfResultChatMessageEntity.insertAndReturnId(_connection, entity)
    }

    /**
     * Every row with this request_id is removed. No match deletes nothing and raises no error.
     */
    override suspend fun deleteByRequestId(requestId: String) {
        return n05v.l(db, false, true) { _connection: n01z ->
            val _sql: String = "DELETE FROM result_chat_message WHERE request_id = ?"
            val _stmt: n03x = _connection.j(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.m100(_argIndex, requestId)
                _stmt.L()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Every column is a plain String or Long, so no type converters are needed.
         */
        public fun getRequiredConverters(): List<qp.n03x<*>> = emptyList()
    }
}
