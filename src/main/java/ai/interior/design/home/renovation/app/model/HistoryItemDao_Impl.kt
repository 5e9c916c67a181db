/*
 * Stores, changes, deletes and reads rows of the SQLite table table_history through Room,
 * converting between rows and HistoryItem objects. Writes go through performSuspending on a
 * writable connection inside a transaction. Full-row writes use two adapters that bind all 24
 * columns of a HistoryItem in one fixed order. Deletes and partial updates use statements prepared
 * in place. Reads run on read-only connections without a transaction, look up each column's index
 * by name and build HistoryItem objects positionally, checking for NULL only on nullable columns.
 * A LiveData variant reruns the list query when the table changes, and every statement prepared in
 * this class is closed in a finally block.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.lifecycle.LiveData
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * HistoryItemDao_Impl implements HistoryItemDao on top of one RoomDatabase. Its only state is the
 * database reference and the two statement adapters, all held in val properties that are never
 * reassigned after construction.
 */
public class HistoryItemDao_Impl(
  __db: RoomDatabase,
) : HistoryItemDao {
  /**
   * Set once in init from the constructor argument. Every suspending method passes it to
   * performSuspending, which supplies the connection and the transaction, and
   * getHistoryItemLiveData uses its invalidationTracker.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter used by addHistoryItem and runAddHistoryItem. The column list in the SQL fixes
   * the meaning of each placeholder, so bind must fill positions 1 to 24 in exactly that column
   * order. Adding a column to HistoryItem means changing the list and bind together.
   */
  private val __insertAdapterOfHistoryItem: EntityInsertAdapter<HistoryItem> = object : EntityInsertAdapter<HistoryItem>() {
    // nullif(?, 0) turns a bound id of 0 into NULL, so an item built with id 0 is passed with a
    // NULL id while any other id is written as given. With OR REPLACE, a row that clashes with an
    // existing row on a primary or unique key replaces that row instead of failing. For example,
    // if id is such a key, an item with id 7 overwrites the stored row 7.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `table_history` (`id`,`originalFilePath`,`resultFilePath`,`maskFilePath`,`previewMaskFilePath`,`compareImgPath`,`funcType`,`funcName`,`requestId`,`url`,`styleId`,`styleName`,`roomId`,`roomName`,`advanceMode`,`colorValue`,`prompts`,`hueId`,`hueName`,`originalFuncType`,`imgObjPath`,`referId`,`status`,`notify`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills the 24 placeholders from one entity. Non-null properties (id, the two file paths,
    // referId, status, notify) are bound directly. Each nullable one is read into a local once and
    // bound as NULL or as its value, so a null property becomes SQL NULL rather than the text
    // "null".
    public override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        // Position 1 is the argument of nullif in the SQL, so binding 0 here is what makes the
        // stored id NULL.
        statement.bindLong(1, entity.id.toLong())
        // originalFilePath and resultFilePath are non-null String properties, so they go straight
        // to bindText with no null branch.
        statement.bindText(2, entity.originalFilePath)
        statement.bindText(3, entity.resultFilePath)
        // Copying the property into a local lets Kotlin smart-cast it to non-null in the else
        // branch. The same null-or-value pattern repeats for every nullable column through
        // position 21.
        val _tmpMaskFilePath: String? = entity.maskFilePath
        if (_tmpMaskFilePath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpMaskFilePath)
        }
        val _tmpPreviewMaskFilePath: String? = entity.previewMaskFilePath
        if (_tmpPreviewMaskFilePath == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPreviewMaskFilePath)
        }
        val _tmpCompareImgPath: String? = entity.compareImgPath
        if (_tmpCompareImgPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCompareImgPath)
        }
        // Int properties are widened with toLong because integers are bound as 64-bit values. The
        // read methods narrow them back with toInt, which returns the same Int for any value
        // written from an Int.
        val _tmpFuncType: Int? = entity.funcType
        if (_tmpFuncType == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpFuncType.toLong())
        }
        val _tmpFuncName: String? = entity.funcName
        if (_tmpFuncName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFuncName)
        }
        val _tmpRequestId: String? = entity.requestId
        if (_tmpRequestId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRequestId)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUrl)
        }
        val _tmpStyleId: String? = entity.styleId
        if (_tmpStyleId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStyleId)
        }
        val _tmpStyleName: String? = entity.styleName
        if (_tmpStyleName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpStyleName)
        }
        val _tmpRoomId: String? = entity.roomId
        if (_tmpRoomId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRoomId)
        }
        val _tmpRoomName: String? = entity.roomName
        if (_tmpRoomName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRoomName)
        }
        val _tmpAdvanceMode: Int? = entity.advanceMode
        if (_tmpAdvanceMode == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpAdvanceMode.toLong())
        }
        val _tmpColorValue: String? = entity.colorValue
        if (_tmpColorValue == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpColorValue)
        }
        val _tmpPrompts: String? = entity.prompts
        if (_tmpPrompts == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpPrompts)
        }
        val _tmpHueId: String? = entity.hueId
        if (_tmpHueId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpHueId)
        }
        val _tmpHueName: String? = entity.hueName
        if (_tmpHueName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHueName)
        }
        val _tmpOriginalFuncType: Int? = entity.originalFuncType
        if (_tmpOriginalFuncType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpOriginalFuncType.toLong())
        }
        val _tmpImgObjPath: String? = entity.imgObjPath
        if (_tmpImgObjPath == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpImgObjPath)
        }
        // Positions 22 to 24 are non-null Ints with no null branch. They must be the last three
        // bindings to match referId, status and notify at the end of the column list.
        statement.bindLong(22, entity.referId.toLong())
        statement.bindLong(23, entity.status.toLong())
        statement.bindLong(24, entity.notify.toLong())
    }
  }

  /**
   * Update adapter used by updateHistoryItem and runUpdateHistoryItem. It writes all 24 columns of
   * the entity into the row whose id equals the entity's id. Any field left null in the item is
   * therefore written as NULL over the stored value, so a caller must pass a complete item.
   */
  private val __updateAdapterOfHistoryItem: EntityDeleteOrUpdateAdapter<HistoryItem> = object : EntityDeleteOrUpdateAdapter<HistoryItem>() {
    // OR ABORT makes a constraint violation fail this statement and back out the changes it made.
    // An id that matches no row is not an error and simply updates nothing. The SET list has 24
    // placeholders and the WHERE clause holds a 25th.
    public override fun createQuery(): String =
        "UPDATE OR ABORT `table_history` SET `id` = ?,`originalFilePath` = ?,`resultFilePath` = ?,`maskFilePath` = ?,`previewMaskFilePath` = ?,`compareImgPath` = ?,`funcType` = ?,`funcName` = ?,`requestId` = ?,`url` = ?,`styleId` = ?,`styleName` = ?,`roomId` = ?,`roomName` = ?,`advanceMode` = ?,`colorValue` = ?,`prompts` = ?,`hueId` = ?,`hueName` = ?,`originalFuncType` = ?,`imgObjPath` = ?,`referId` = ?,`status` = ?,`notify` = ? WHERE `id` = ?"

    // Positions 1 to 24 are bound exactly as in the insert adapter but without nullif, so an id of
    // 0 is written and matched here as plain 0.
    public override fun bind(statement: SQLiteStatement, entity: HistoryItem) {
        // The new id in SET comes from the same entity.id that fills the WHERE clause at position
        // 25, so this update never moves a row to a different id.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.originalFilePath)
        statement.bindText(3, entity.resultFilePath)
        val _tmpMaskFilePath: String? = entity.maskFilePath
        if (_tmpMaskFilePath == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpMaskFilePath)
        }
        val _tmpPreviewMaskFilePath: String? = entity.previewMaskFilePath
        if (_tmpPreviewMaskFilePath == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPreviewMaskFilePath)
        }
        val _tmpCompareImgPath: String? = entity.compareImgPath
        if (_tmpCompareImgPath == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCompareImgPath)
        }
        val _tmpFuncType: Int? = entity.funcType
        if (_tmpFuncType == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpFuncType.toLong())
        }
        val _tmpFuncName: String? = entity.funcName
        if (_tmpFuncName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFuncName)
        }
        val _tmpRequestId: String? = entity.requestId
        if (_tmpRequestId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpRequestId)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUrl)
        }
        val _tmpStyleId: String? = entity.styleId
        if (_tmpStyleId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpStyleId)
        }
        val _tmpStyleName: String? = entity.styleName
        if (_tmpStyleName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpStyleName)
        }
        val _tmpRoomId: String? = entity.roomId
        if (_tmpRoomId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpRoomId)
        }
        val _tmpRoomName: String? = entity.roomName
        if (_tmpRoomName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRoomName)
        }
        val _tmpAdvanceMode: Int? = entity.advanceMode
        if (_tmpAdvanceMode == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpAdvanceMode.toLong())
        }
        val _tmpColorValue: String? = entity.colorValue
        if (_tmpColorValue == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpColorValue)
        }
        val _tmpPrompts: String? = entity.prompts
        if (_tmpPrompts == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpPrompts)
        }
        val _tmpHueId: String? = entity.hueId
        if (_tmpHueId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpHueId)
        }
        val _tmpHueName: String? = entity.hueName
        if (_tmpHueName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHueName)
        }
        val _tmpOriginalFuncType: Int? = entity.originalFuncType
        if (_tmpOriginalFuncType == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpOriginalFuncType.toLong())
        }
        val _tmpImgObjPath: String? = entity.imgObjPath
        if (_tmpImgObjPath == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpImgObjPath)
        }
        statement.bindLong(22, entity.referId.toLong())
        statement.bindLong(23, entity.status.toLong())
        statement.bindLong(24, entity.notify.toLong())
        // Position 25 feeds WHERE id = ? and selects the target row by the item's current id.
        statement.bindLong(25, entity.id.toLong())
    }
  }

  /**
   * Assigns the property declared without an initializer. Property initializers and init blocks
   * run in declaration order, so the two adapters are built first; they do not read __db.
   */
  init {
    this.__db = __db
  }

  /**
   * Runs the insert with performSuspending(false, true), meaning a writable connection inside a
   * transaction. The id given to the new row is not returned. A caller that needs it has to read
   * the item back, for example with getItemByRequestId.
   */
  public override suspend fun addHistoryItem(historyItem: HistoryItem): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfHistoryItem.insert(_connection, historyItem)
        // The block ends in Unit so that its type matches the declared Unit return of this method.
        Unit
      }

  /**
   * Uses the same writable, transactional path as addHistoryItem. The adapter's count of changed
   * rows is discarded, so the return value cannot tell a caller whether any row had the given id.
   */
  public override suspend fun updateHistoryItem(historyItem: HistoryItem): Unit =
      performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfHistoryItem.handle(_connection, historyItem)
        Unit
      }

  /**
   * Deletes the rows whose id equals the argument. An id that is not in the table changes nothing
   * and raises no error.
   */
  public override suspend fun deleteHistoryItemThroughId(id: Int): Unit {
    // The SQL is a constant with one placeholder, and the id is bound to it rather than written
    // into the text.
    val _sql: String = "DELETE FROM table_history WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally so it is released even when binding or stepping throws.
      // The exception then continues out of the block.
      try {
        _stmt.bindLong(1, id.toLong())
        // One step runs the DELETE. Its boolean result, which reports whether a row was produced,
        // is ignored because DELETE yields no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Deletes every row whose id is in the list using one statement, which SQLite applies as a
   * whole: all matching rows are removed, or none are if the statement fails.
   */
  public override suspend fun deleteHistories(ids: List<Int>): Unit {
    // The SQL text depends on the list size, so it is built on each call before the database block
    // runs. The number of placeholders must equal ids.size so that the binding loop below fills
    // every one.
    val _sql: String = buildString {
      append("DELETE FROM table_history WHERE id IN (")
      // For example, ids = [4, 9, 12] gives _inputSize 3 and the SQL "DELETE FROM table_history
      // WHERE id IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts as a list that
      // matches no row.
      val _inputSize: Int = ids.size
      // One "?" per id, separated by commas
      for (_index: Int in 0 until _inputSize) {
        append("?")
        // A comma follows every placeholder except the last. For size 3, indexes 0 and 1 add a
        // comma and index 2 does not.
        if (_index < _inputSize - 1) {
          append(",")
        }
      }
      append(")")
    }
    // Runs in a writable transaction like the other writes, preparing the statement from the
    // string built above.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite numbers parameters from 1, so the id at list index k is bound to parameter k + 1.
        // A duplicate id just binds the same value twice, and its row is deleted once.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // A single step executes the DELETE for all bound ids at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Sets three columns on every row whose originalFilePath equals the argument and returns how
   * many rows changed. For example, if two rows share the path, both get the new resultFilePath,
   * url and requestId and the method returns 2. With no match it returns 0.
   */
  public override suspend fun updateHistoryItemByOriginalFilePath(
    originalFilePath: String,
    resultFilePath: String,
    url: String,
    requestId: String,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE table_history SET resultFilePath = ?, url = ?, requestId = ? WHERE originalFilePath = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Parameters are numbered in the order the ? marks appear in the SQL. That is why
      // originalFilePath, which sits in the WHERE clause, takes the last slot 4 even though it is
      // the first argument of the method.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, resultFilePath)
      _argIndex = 2
      _stmt.bindText(_argIndex, url)
      _argIndex = 3
      _stmt.bindText(_argIndex, requestId)
      _argIndex = 4
      _stmt.bindText(_argIndex, originalFilePath)
      // step executes the UPDATE, and the change count is read right after it on the same
      // connection.
      _stmt.step()
      // getTotalChangedRows reads the change count of the most recent statement on this
      // connection, which is this UPDATE. It is the value of the try block and so the method's
      // result, and it is computed before finally closes the statement.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Writes notify on every row whose requestId equals the argument. Rows whose requestId is NULL
   * never match, since NULL = ? is not true in SQL. Nothing is returned, so zero matches passes
   * silently.
   */
  public override suspend fun updateNotifyByRequestId(requestId: String, notify: Int): Unit {
    val _sql: String = "UPDATE table_history SET notify = ? WHERE requestId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // notify takes slot 1 and requestId slot 2, following the order of the ? marks in SET and
        // then WHERE.
        _stmt.bindLong(1, notify.toLong())
        _stmt.bindText(2, requestId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Returns all rows with the highest id first; an empty table gives an empty list.
   * performSuspending(true, false) means a read-only connection and no transaction.
   */
  public override suspend fun getHistoryItemList(): List<HistoryItem> {
    val _sql: String = "SELECT * FROM table_history ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before any row is read, so the loop does
        // not depend on the order in which SELECT * returns columns. getColumnIndexOrThrow throws
        // if a named column is missing from the result.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = getColumnIndexOrThrow(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = getColumnIndexOrThrow(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = getColumnIndexOrThrow(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = getColumnIndexOrThrow(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = getColumnIndexOrThrow(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _cursorIndexOfStyleId: Int = getColumnIndexOrThrow(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = getColumnIndexOrThrow(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = getColumnIndexOrThrow(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = getColumnIndexOrThrow(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = getColumnIndexOrThrow(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = getColumnIndexOrThrow(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = getColumnIndexOrThrow(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = getColumnIndexOrThrow(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = getColumnIndexOrThrow(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = getColumnIndexOrThrow(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = getColumnIndexOrThrow(_stmt, "referId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_stmt, "notify")
        // Rows are added to the list one by one, since the row count is not known in advance.
        val _result: MutableList<HistoryItem> = ArrayList<HistoryItem>()
        // step returns true while a row is available and false after the last one, so the body
        // runs exactly once per row.
        while (_stmt.step()) {
          // Integers come back as Long, and toInt keeps the low 32 bits. That gives back the
          // original value for anything written from an Int; a stored 4294967297, for instance,
          // would read as 1.
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          // Non-null columns are read with getText without an isNull check, matching the non-null
          // types of these HistoryItem properties.
          val _tmpOriginalFilePath: String = _stmt.getText(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.getText(_cursorIndexOfResultFilePath)
          // Each nullable text column is checked with isNull first, so a stored NULL becomes
          // Kotlin null.
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.getText(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.getText(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.getText(_cursorIndexOfCompareImgPath)
          // Nullable Int columns get the same isNull check before getLong, so a stored NULL stays
          // null instead of being read as a number.
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.getText(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.getText(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.getText(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.getText(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.getText(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.getText(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.getText(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.getText(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.getText(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.getText(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.getText(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.getText(_cursorIndexOfImgObjPath)
          // referId, status and notify are non-null Ints and are read without a NULL check.
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          // The arguments are positional and must follow the order of HistoryItem's constructor
          // parameters. That order is the same column order the two adapters use.
          _result.add(HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify))
        }
        // The list is the value of the try expression. finally closes the statement only after
        // that value is computed, and the list holds its own copies of the values.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This method does not suspend. It returns the LiveData at once, and the query runs later each
   * time the invalidation tracker recomputes it. Rows arrive in the same order and shape as from
   * getHistoryItemList.
   */
  public override fun getHistoryItemLiveData(): LiveData<List<HistoryItem>> {
    val _sql: String = "SELECT * FROM table_history ORDER BY id DESC"
    // The array names table_history as the table to watch, so writes to it through this database
    // mark the LiveData for a fresh query. The false argument means the query block is not wrapped
    // in a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("table_history"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved again on every run of this block, because each recomputation
        // prepares a new statement.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = getColumnIndexOrThrow(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = getColumnIndexOrThrow(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = getColumnIndexOrThrow(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = getColumnIndexOrThrow(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = getColumnIndexOrThrow(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _cursorIndexOfStyleId: Int = getColumnIndexOrThrow(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = getColumnIndexOrThrow(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = getColumnIndexOrThrow(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = getColumnIndexOrThrow(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = getColumnIndexOrThrow(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = getColumnIndexOrThrow(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = getColumnIndexOrThrow(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = getColumnIndexOrThrow(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = getColumnIndexOrThrow(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = getColumnIndexOrThrow(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = getColumnIndexOrThrow(_stmt, "referId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_stmt, "notify")
        val _result: MutableList<HistoryItem> = ArrayList<HistoryItem>()
        // Same row loop as getHistoryItemList. Each recomputation builds a new list rather than
        // changing the one delivered before.
        while (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.getText(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.getText(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.getText(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.getText(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.getText(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.getText(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.getText(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.getText(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.getText(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.getText(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.getText(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.getText(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.getText(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.getText(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.getText(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.getText(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.getText(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          _result.add(HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify))
        }
        _result
      } finally {
        // Closing here matters because this block can run many times over the life of the
        // LiveData, once per recomputation.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by id and returns null when no row has that id.
   */
  public override suspend fun getItemById(id: Int): HistoryItem? {
    val _sql: String = "SELECT * FROM table_history WHERE id=? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound before the column lookups. The order does not matter, because result
        // column names are known once the statement is prepared, whatever value is bound.
        _stmt.bindLong(1, id.toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = getColumnIndexOrThrow(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = getColumnIndexOrThrow(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = getColumnIndexOrThrow(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = getColumnIndexOrThrow(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = getColumnIndexOrThrow(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _cursorIndexOfStyleId: Int = getColumnIndexOrThrow(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = getColumnIndexOrThrow(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = getColumnIndexOrThrow(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = getColumnIndexOrThrow(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = getColumnIndexOrThrow(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = getColumnIndexOrThrow(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = getColumnIndexOrThrow(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = getColumnIndexOrThrow(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = getColumnIndexOrThrow(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = getColumnIndexOrThrow(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = getColumnIndexOrThrow(_stmt, "referId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_stmt, "notify")
        // _result is a val declared without a value. Kotlin accepts this because each branch of
        // the if below assigns it exactly once.
        val _result: HistoryItem?
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.getText(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.getText(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.getText(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.getText(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.getText(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.getText(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.getText(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.getText(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.getText(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.getText(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.getText(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.getText(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.getText(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.getText(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.getText(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.getText(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.getText(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          _result = HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify)
        } else {
          // No row matched, so the method yields null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one row whose requestId equals the argument, or null if none does. If several rows
   * share the requestId, LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
   */
  public override suspend fun getItemByRequestId(requestId: String): HistoryItem? {
    val _sql: String = "SELECT * FROM table_history WHERE requestId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, requestId)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = getColumnIndexOrThrow(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = getColumnIndexOrThrow(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = getColumnIndexOrThrow(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = getColumnIndexOrThrow(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = getColumnIndexOrThrow(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = getColumnIndexOrThrow(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _cursorIndexOfStyleId: Int = getColumnIndexOrThrow(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = getColumnIndexOrThrow(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = getColumnIndexOrThrow(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = getColumnIndexOrThrow(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = getColumnIndexOrThrow(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = getColumnIndexOrThrow(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = getColumnIndexOrThrow(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = getColumnIndexOrThrow(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = getColumnIndexOrThrow(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = getColumnIndexOrThrow(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = getColumnIndexOrThrow(_stmt, "referId")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_stmt, "notify")
        // Same single-row pattern as getItemById: one step, with _result assigned once in each
        // branch.
        val _result: HistoryItem?
        if (_stmt.step()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.getText(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.getText(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.getText(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.getText(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.getText(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.getText(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.getText(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.getText(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.getText(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.getText(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.getText(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.getText(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.getText(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.getText(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.getText(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.getText(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.getText(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          _result = HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify)
        } else {
          // null when no row has this requestId, including when every row stores NULL in that
          // column.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The companion provides static entry points. One lists type converters, and two run the
   * adapters of a given instance on a connection the caller already holds.
   */
  public companion object {
    /**
     * The list is empty because every column maps to a plain Int or String that is bound directly,
     * so no type converter class is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The update and the add of one item on an open connection, for HistoryItemDaoFunction. */
    @JvmStatic
    public fun runUpdateHistoryItem(dao: HistoryItemDao_Impl, item: HistoryItem, connection: SQLiteConnection): Any =
        dao.__updateAdapterOfHistoryItem.handle(connection, item)

    /**
     * Both runUpdateHistoryItem above and this method bypass performSuspending. They run on
     * whatever connection and transaction the caller has open and do not start one of their own.
     * The insert follows the same nullif and OR REPLACE rules as addHistoryItem. They can reach
     * the private adapters because a companion object may access private members of its class.
     */
    @JvmStatic
    public fun runAddHistoryItem(dao: HistoryItemDao_Impl, item: HistoryItem, connection: SQLiteConnection): Any =
        dao.__insertAdapterOfHistoryItem.insert(connection, item)
  }
}
