/*
 * Stores and reads rows of the assistant_chat_message table as AssistantChatMessageEntity objects,
 * one row per entity across twelve columns. Writes go through n05v.l with the flags false, true.
 * Reads go through n05v.l with true, false, or through o_2.m100 with the table name for the two
 * methods returning n08g. Each query prepares a statement from the connection its block receives,
 * binds arguments from position 1, walks the result and closes the statement in a finally block.
 * The three read methods repeat the same column-to-field mapping, so a column added to the INSERT
 * also needs matching reads in all three.
 */
package ai.interior.design.home.renovation.app.model

import ab.n03x
import com.bumptech.glide.n05v
import cr.t0_2
import ra.m_2
import ra.n04c
import ra.o_2
import wo.j_2
import xp.n08g

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AssistantChatMessageDao_Impl(
  __db: m_2,
) : AssistantChatMessageDao {
  /**
   * The database handle, passed as the first argument to every n05v.l and o_2.m100 call in this
   * class.
   */
  private val __db: m_2

  /**
   * Built once in init and reused by every insert call; it holds the INSERT text and the way an
   * entity's fields fill its twelve positions.
   */
  private val __insertAdapterOfAssistantChatMessageEntity: n04c<AssistantChatMessageEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAssistantChatMessageEntity = object : n04c<AssistantChatMessageEntity>() {
      // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
      // constraint replaces the old row instead of failing. nullif(?, 0) turns a bound id of 0
      // into NULL: an entity with id 0 writes NULL to the id column, while an entity with id 42
      // writes 42 and overwrites any existing row 42.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `assistant_chat_message` (`id`,`session_id`,`summary`,`summary_modified_by_user`,`summary_generated_by_server`,`message_content`,`last_task_request_id`,`last_loading_question_id`,`state`,`created_at`,`updated_at`,`chat_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Positions follow the column order of the INSERT text, from 1 for id to 12 for
      // chat_version. Reordering one side without the other writes values into the wrong columns.
      override fun bind(statement: n03x, entity: AssistantChatMessageEntity) {
        statement.m011(1, entity.id)
        statement.m100(2, entity.sessionId)
        statement.m100(3, entity.summary)
        // Booleans are stored as integers, true as 1 and false as 0; the read methods turn any
        // nonzero value back into true.
        val _tmp: Int = if (entity.summaryModifiedByUser) 1 else 0
        statement.m011(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.summaryGeneratedByServer) 1 else 0
        statement.m011(5, _tmp_1.toLong())
        statement.m100(6, entity.messageContent)
        val _tmpLastTaskRequestId: String? = entity.lastTaskRequestId
        // The two nullable columns take a separate call when the value is null, rather than
        // passing null to the string call used for non-null values.
        if (_tmpLastTaskRequestId == null) {
          statement.m033(7)
        } else {
          statement.m100(7, _tmpLastTaskRequestId)
        }
        val _tmpLastLoadingQuestionId: String? = entity.lastLoadingQuestionId
        if (_tmpLastLoadingQuestionId == null) {
          statement.m033(8)
        } else {
          statement.m100(8, _tmpLastLoadingQuestionId)
        }
        // state and chatVersion are Int fields widened to Long for binding; the reads narrow them
        // back with toInt().
        statement.m011(9, entity.state.toLong())
        statement.m011(10, entity.createdAt)
        statement.m011(11, entity.updatedAt)
        statement.m011(12, entity.chatVersion.toLong())
      }
    }
  }

  /**
   * Uses the same n05v.l flags as the other write methods (false, true); the Long returned is
   * whatever insertAndReturnId gives for this entity.
   */
  public override suspend fun insert(entity: AssistantChatMessageEntity): Long = n05v.l(__db,
      false, true) { _connection ->
    __insertAdapterOfAssistantChatMessageEntity.insertAndReturnId(_connection, entity)
  }

  /**
   * Returns at most one entity for the session. LIMIT 1 stops at the first matching row, and with
   * no ORDER BY, the database decides which row comes first when several share a session_id. No
   * match gives null.
   */
  public override suspend fun getBySessionId(sessionId: String): AssistantChatMessageEntity? {
    val _sql: String = "SELECT * FROM assistant_chat_message WHERE session_id = ? LIMIT 1"
    return n05v.l(__db, true, false) {
        _connection ->
      val _stmt: n03x = _connection.j(_sql)
      // The finally block closes the statement whether the reads below succeed or throw.
      try {
        var _argIndex: Int = 1
        _stmt.m100(_argIndex, sessionId)
        // Each column name is resolved once, before any row is read. The stored numbers are what
        // the getters below receive.
        val _columnIndexOfId: Int = com.facebook.appevents.n09h.c(_stmt, "id")
        val _columnIndexOfSessionId: Int = com.facebook.appevents.n09h.c(_stmt, "session_id")
        val _columnIndexOfSummary: Int = com.facebook.appevents.n09h.c(_stmt, "summary")
        val _columnIndexOfSummaryModifiedByUser: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_modified_by_user")
        val _columnIndexOfSummaryGeneratedByServer: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_generated_by_server")
        val _columnIndexOfMessageContent: Int = com.facebook.appevents.n09h.c(_stmt, "message_content")
        val _columnIndexOfLastTaskRequestId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_task_request_id")
        val _columnIndexOfLastLoadingQuestionId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_loading_question_id")
        val _columnIndexOfState: Int = com.facebook.appevents.n09h.c(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "updated_at")
        val _columnIndexOfChatVersion: Int = com.facebook.appevents.n09h.c(_stmt, "chat_version")
        val _result: AssistantChatMessageEntity?
        if (_stmt.L()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
          val _tmpSummary: String
          _tmpSummary = _stmt.J(_columnIndexOfSummary)
          val _tmpSummaryModifiedByUser: Boolean
          val _tmp: Int
          // Integer columns are read as Long and narrowed. A stored 2 in a flag column still reads
          // as true, because only 0 maps to false.
          _tmp = _stmt.getLong(_columnIndexOfSummaryModifiedByUser).toInt()
          _tmpSummaryModifiedByUser = _tmp != 0
          val _tmpSummaryGeneratedByServer: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSummaryGeneratedByServer).toInt()
          _tmpSummaryGeneratedByServer = _tmp_1 != 0
          val _tmpMessageContent: String
          _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
          val _tmpLastTaskRequestId: String?
          if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
            _tmpLastTaskRequestId = null
          } else {
            _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
          }
          val _tmpLastLoadingQuestionId: String?
          if (_stmt.isNull(_columnIndexOfLastLoadingQuestionId)) {
            _tmpLastLoadingQuestionId = null
          } else {
            _tmpLastLoadingQuestionId = _stmt.J(_columnIndexOfLastLoadingQuestionId)
          }
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpChatVersion: Int
          _tmpChatVersion = _stmt.getLong(_columnIndexOfChatVersion).toInt()
          // Constructor arguments are positional and must match the entity's parameter order,
          // which here mirrors the INSERT column order.
          _result = AssistantChatMessageEntity(_tmpId,_tmpSessionId,_tmpSummary,_tmpSummaryModifiedByUser,_tmpSummaryGeneratedByServer,_tmpMessageContent,_tmpLastTaskRequestId,_tmpLastLoadingQuestionId,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpChatVersion)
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
   * Uses the same query and mapping as getBySessionId. The block goes to o_2.m100 together with
   * assistant_chat_message, the only table the query reads, and the result comes back as n08g
   * rather than from a suspend call.
   */
  public override fun observeBySessionId(sessionId: String): n08g<AssistantChatMessageEntity?> {
    val _sql: String = "SELECT * FROM assistant_chat_message WHERE session_id = ? LIMIT 1"
    return o_2.m100(__db, arrayOf("assistant_chat_message")) {
        _connection ->
      val _stmt: n03x = _connection.j(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.m100(_argIndex, sessionId)
        val _columnIndexOfId: Int = com.facebook.appevents.n09h.c(_stmt, "id")
        val _columnIndexOfSessionId: Int = com.facebook.appevents.n09h.c(_stmt, "session_id")
        val _columnIndexOfSummary: Int = com.facebook.appevents.n09h.c(_stmt, "summary")
        val _columnIndexOfSummaryModifiedByUser: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_modified_by_user")
        val _columnIndexOfSummaryGeneratedByServer: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_generated_by_server")
        val _columnIndexOfMessageContent: Int = com.facebook.appevents.n09h.c(_stmt, "message_content")
        val _columnIndexOfLastTaskRequestId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_task_request_id")
        val _columnIndexOfLastLoadingQuestionId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_loading_question_id")
        val _columnIndexOfState: Int = com.facebook.appevents.n09h.c(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "updated_at")
        val _columnIndexOfChatVersion: Int = com.facebook.appevents.n09h.c(_stmt, "chat_version")
        val _result: AssistantChatMessageEntity?
        if (_stmt.L()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
          val _tmpSummary: String
          _tmpSummary = _stmt.J(_columnIndexOfSummary)
          val _tmpSummaryModifiedByUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSummaryModifiedByUser).toInt()
          _tmpSummaryModifiedByUser = _tmp != 0
          val _tmpSummaryGeneratedByServer: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSummaryGeneratedByServer).toInt()
          _tmpSummaryGeneratedByServer = _tmp_1 != 0
          val _tmpMessageContent: String
          _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
          val _tmpLastTaskRequestId: String?
          if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
            _tmpLastTaskRequestId = null
          } else {
            _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
          }
          val _tmpLastLoadingQuestionId: String?
          if (_stmt.isNull(_columnIndexOfLastLoadingQuestionId)) {
            _tmpLastLoadingQuestionId = null
          } else {
            _tmpLastLoadingQuestionId = _stmt.J(_columnIndexOfLastLoadingQuestionId)
          }
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpChatVersion: Int
          _tmpChatVersion = _stmt.getLong(_columnIndexOfChatVersion).toInt()
          _result = AssistantChatMessageEntity(_tmpId,_tmpSessionId,_tmpSummary,_tmpSummaryModifiedByUser,_tmpSummaryGeneratedByServer,_tmpMessageContent,_tmpLastTaskRequestId,_tmpLastLoadingQuestionId,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpChatVersion)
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
   * Reads every row, newest updated_at first; rows with equal updated_at come back in an order the
   * SQL leaves unspecified.
   */
  public override fun getAllByUpdatedAt(): n08g<List<AssistantChatMessageEntity>> {
    val _sql: String = "SELECT * FROM assistant_chat_message ORDER BY updated_at DESC"
    return o_2.m100(__db, arrayOf("assistant_chat_message")) {
        _connection ->
      val _stmt: n03x = _connection.j(_sql)
      try {
        val _columnIndexOfId: Int = com.facebook.appevents.n09h.c(_stmt, "id")
        val _columnIndexOfSessionId: Int = com.facebook.appevents.n09h.c(_stmt, "session_id")
        val _columnIndexOfSummary: Int = com.facebook.appevents.n09h.c(_stmt, "summary")
        val _columnIndexOfSummaryModifiedByUser: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_modified_by_user")
        val _columnIndexOfSummaryGeneratedByServer: Int =
            com.facebook.appevents.n09h.c(_stmt, "summary_generated_by_server")
        val _columnIndexOfMessageContent: Int = com.facebook.appevents.n09h.c(_stmt, "message_content")
        val _columnIndexOfLastTaskRequestId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_task_request_id")
        val _columnIndexOfLastLoadingQuestionId: Int =
            com.facebook.appevents.n09h.c(_stmt, "last_loading_question_id")
        val _columnIndexOfState: Int = com.facebook.appevents.n09h.c(_stmt, "state")
        val _columnIndexOfCreatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = com.facebook.appevents.n09h.c(_stmt, "updated_at")
        val _columnIndexOfChatVersion: Int = com.facebook.appevents.n09h.c(_stmt, "chat_version")
        // Starts empty, so a table with no rows yields an empty list rather than null.
        val _result: MutableList<AssistantChatMessageEntity> = mutableListOf()
        // Unlike the single-row reads, this loops until the step call returns false, adding one
        // entity per row in query order.
        while (_stmt.L()) {
          val _item: AssistantChatMessageEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.J(_columnIndexOfSessionId)
          val _tmpSummary: String
          _tmpSummary = _stmt.J(_columnIndexOfSummary)
          val _tmpSummaryModifiedByUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSummaryModifiedByUser).toInt()
          _tmpSummaryModifiedByUser = _tmp != 0
          val _tmpSummaryGeneratedByServer: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfSummaryGeneratedByServer).toInt()
          _tmpSummaryGeneratedByServer = _tmp_1 != 0
          val _tmpMessageContent: String
          _tmpMessageContent = _stmt.J(_columnIndexOfMessageContent)
          val _tmpLastTaskRequestId: String?
          if (_stmt.isNull(_columnIndexOfLastTaskRequestId)) {
            _tmpLastTaskRequestId = null
          } else {
            _tmpLastTaskRequestId = _stmt.J(_columnIndexOfLastTaskRequestId)
          }
          val _tmpLastLoadingQuestionId: String?
          if (_stmt.isNull(_columnIndexOfLastLoadingQuestionId)) {
            _tmpLastLoadingQuestionId = null
          } else {
            _tmpLastLoadingQuestionId = _stmt.J(_columnIndexOfLastLoadingQuestionId)
          }
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpChatVersion: Int
          _tmpChatVersion = _stmt.getLong(_columnIndexOfChatVersion).toInt()
          _item =
              AssistantChatMessageEntity(_tmpId,_tmpSessionId,_tmpSummary,_tmpSummaryModifiedByUser,_tmpSummaryGeneratedByServer,_tmpMessageContent,_tmpLastTaskRequestId,_tmpLastLoadingQuestionId,_tmpState,_tmpCreatedAt,_tmpUpdatedAt,_tmpChatVersion)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes every row whose session_id matches, not only the first. It always sets
   * summary_modified_by_user to 1, so later reads report the summary as edited by the user. A
   * session with no rows is left unchanged and raises no error.
   */
  public override suspend fun updateSummaryBySessionId(summary: String, sessionId: String) {
    val _sql: String =
        "UPDATE assistant_chat_message SET summary = ?, summary_modified_by_user = 1 WHERE session_id = ?"
    return n05v.l(__db,
        false, true) { _connection ->
      val _stmt: n03x = _connection.j(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.m100(_argIndex, summary)
        // Argument order follows the placeholders: the summary first, then the session id in the
        // WHERE clause.
        _argIndex = 2
        _stmt.m100(_argIndex, sessionId)
        _stmt.L()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all rows for the session; a session with no matching rows is not an error.
   */
  public override suspend fun deleteBySessionId(sessionId: String) {
    val _sql: String = "DELETE FROM assistant_chat_message WHERE session_id = ?"
    return n05v.l(__db,
        false, true) { _connection ->
      val _stmt: n03x = _connection.j(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.m100(_argIndex, sessionId)
        _stmt.L()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IN list is built at call time, so the SQL text depends on the list size, unlike the fixed
   * strings of the other queries.
   */
  public override suspend fun deleteBySessionIds(sessionIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM assistant_chat_message WHERE session_id IN (")
    // This call must write exactly sessionIds.size placeholders between the parentheses, because
    // the loop below binds one argument per list entry.
    t0_2.m033(sessionIds.size, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return n05v.l(__db,
        false, true) { _connection ->
      val _stmt: n03x = _connection.j(_sql)
      try {
        // Positions start at 1 and rise by one per id. For ["a","b","c"], "a" goes to 1, "b" to 2
        // and "c" to 3; a duplicate id just binds the same value twice.
        var _argIndex: Int = 1
        for (_item: String in sessionIds) {
          _stmt.m100(_argIndex, _item)
          _argIndex++
        }
        _stmt.L()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<qp.n03x> = j_2.a
  }
}
