/*
 * Implements ChatMessageDao on the message_history table through Room's connection API. Both
 * adapters are built once in init and hold the insert and delete SQL with their bindings. Every
 * write runs through performSuspending as a non-read-only call inside a transaction. getMessage
 * runs read-only without a transaction. The list query is wrapped in createFlow, so it re-runs
 * whenever message_history changes. The companion helpers reuse the same adapters on a connection
 * the caller supplies, leaving the transaction to the caller.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class ChatMessageDao_Impl(__db: RoomDatabase) : ChatMessageDao {
  private val db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so a row with the same message_id is overwritten. nullif(?, 0) turns
   * id 0 into NULL, letting SQLite assign a new id. For example, messageId 0 adds a row, while
   * messageId 7 replaces row 7.
   */
  private val insertAdapter: EntityInsertAdapter<ChatMessageEntity>

  /**
   * Matches rows by message_id alone; the entity's other fields play no part in the delete.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<ChatMessageEntity>

  init {
    this.db = __db
    this.insertAdapter = (object : EntityInsertAdapter<ChatMessageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `message_history` (`message_title`,`message_content`,`last_updated`,`message_id`) VALUES (?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindText(1, entity.messageTitle)
        statement.bindText(2, entity.messageContent)
        statement.bindLong(3, entity.lastUpdated)
        // The id is bound last because message_id is the fourth column in the INSERT's column
        // list.
        statement.bindLong(4, entity.messageId)
      }
    })
    this.deleteAdapter = (object : EntityDeleteOrUpdateAdapter<ChatMessageEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `message_history` WHERE `message_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindLong(1, entity.messageId)
      }
    })
  }

  /**
   * The generated id is not returned to the caller.
   */
  public override suspend fun insertMessage(message: ChatMessageEntity): Unit {
    performSuspending(db, false, true) { _connection ->
      insertAdapter.insert(_connection, message)
    }
  }

  public override suspend fun deleteMessage(message: ChatMessageEntity): Unit {
    performSuspending(db, false, true) { _connection ->
      deleteAdapter.handle(_connection, message)
    }
  }

  /**
   * Every delete runs in a single transaction, one statement execution per entity; an empty list
   * deletes nothing.
   */
  public override suspend fun deleteMessages(messages: List<ChatMessageEntity>): Unit {
    performSuspending(db, false, true) { _connection ->
      deleteAdapter.handleMultiple(_connection, messages)
    }
  }

  /**
   * Changes only the title and leaves last_updated as it was, so the message keeps its place in
   * the newest-first list. An unknown id updates no row and raises no error.
   */
  public override suspend fun updateMessageTitle(messageId: Long, title: String) {
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("UPDATE message_history SET message_title = ? WHERE message_id = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
        _argIndex = 2
        _stmt.bindLong(_argIndex, messageId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a fresh list, newest last_updated first, each time message_history changes.
   * message_content is selected as the literal '', so every item carries empty content and
   * getMessage is needed for the full text.
   */
  public override fun getAllMessagesByLastUpdated(): Flow<List<ChatMessageEntity>> {
    val _tables: Array<String> = arrayOf("message_history")
    return createFlow(db, false, _tables) { _connection ->
      val _sql: String = "SELECT message_id, message_title, '' as message_content, last_updated FROM message_history ORDER BY last_updated DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ChatMessageEntity> = mutableListOf<ChatMessageEntity>()
        while (_stmt.step()) {
          val _item: ChatMessageEntity
          val _tmpMessageTitle: String
          _tmpMessageTitle = _stmt.getText(1)
          val _tmpMessageContent: String
          // Column 2 is the empty-string literal, not the stored content.
          _tmpMessageContent = _stmt.getText(2)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(3)
          // messageId is not a constructor parameter, so it is assigned after construction.
          _item = ChatMessageEntity(_tmpMessageTitle,_tmpMessageContent,_tmpLastUpdated)
          val _tmpMessageId: Long
          _tmpMessageId = _stmt.getLong(0)
          _item.messageId = _tmpMessageId
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Because the query uses SELECT *, columns are resolved by name. Returns null when no row has
   * this id.
   */
  public override suspend fun getMessage(messageId: Long): ChatMessageEntity? {
    return performSuspending(db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM message_history WHERE message_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, messageId)
        // Throws if the result has no column with this name.
        val _columnIndexOfMessageTitle: Int = getColumnIndexOrThrow(_stmt, "message_title")
        val _columnIndexOfMessageContent: Int = getColumnIndexOrThrow(_stmt, "message_content")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _result: ChatMessageEntity?
        if (_stmt.step()) {
          val _tmpMessageTitle: String
          _tmpMessageTitle = _stmt.getText(_columnIndexOfMessageTitle)
          val _tmpMessageContent: String
          _tmpMessageContent = _stmt.getText(_columnIndexOfMessageContent)
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          _result = ChatMessageEntity(_tmpMessageTitle,_tmpMessageContent,_tmpLastUpdated)
          val _tmpMessageId: Long
          _tmpMessageId = _stmt.getLong(_columnIndexOfMessageId)
          _result.messageId = _tmpMessageId
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity uses no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The delete and the insert of one message on an open connection, for ChatMessageDaoFunction. */
    @JvmStatic
    public fun runDeleteMessage(dao: ChatMessageDao_Impl, message: ChatMessageEntity, connection: SQLiteConnection): Any =
        dao.deleteAdapter.handle(connection, message)

    /**
     * Returns the adapter's result without opening a transaction of its own.
     */
    @JvmStatic
    public fun runInsertMessage(dao: ChatMessageDao_Impl, message: ChatMessageEntity, connection: SQLiteConnection): Any =
        dao.insertAdapter.insert(connection, message)
  }
}
