package ai.interior.design.home.renovation.app.model

import androidx.lifecycle.LiveData
import fo.f_2
import java.util.ArrayList
import kotlin.reflect.KClass
import za.u_2
import z9.l_2
import z9.m_2
import ia.n03x

public class HistoryItemDao_Impl(
  __db: l_2,
) : HistoryItemDao {
  private val __db: l_2

  private val __insertAdapterOfHistoryItem: z9.n04c<HistoryItem> = object : z9.n04c<HistoryItem>() {
    // nullif(?, 0) binds an id of 0 as NULL, so a new item built with id 0 does not take the value
    // 0; SQLite assigns the key when id is the table's integer primary key. Any other id is
    // written as given. With OR REPLACE, a row that clashes with an existing one on a unique key
    // is deleted and replaced by this row instead of failing.
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `table_history` (`id`,`originalFilePath`,`resultFilePath`,`maskFilePath`,`previewMaskFilePath`,`compareImgPath`,`funcType`,`funcName`,`requestId`,`url`,`styleId`,`styleName`,`roomId`,`roomName`,`advanceMode`,`colorValue`,`prompts`,`hueId`,`hueName`,`originalFuncType`,`imgObjPath`,`referId`,`status`,`notify`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter indexes are 1-based and must line up with the column list in createQuery, with
    // index 1 being id. Nullable fields are stored as SQL NULL when null. originalFilePath,
    // resultFilePath, referId, status and notify are non-null and are bound directly. Int fields
    // are widened to Long.
    public override fun bind(statement: n03x, entity: HistoryItem) {
        statement.m011(1, entity.id.toLong())
        statement.m100(2, entity.originalFilePath)
        statement.m100(3, entity.resultFilePath)
        // Each nullable field is copied into a local first, so the null check and the bind see the
        // same value.
        val _tmpMaskFilePath: String? = entity.maskFilePath
        if (_tmpMaskFilePath == null) {
          statement.m033(4)
        } else {
          statement.m100(4, _tmpMaskFilePath)
        }
        val _tmpPreviewMaskFilePath: String? = entity.previewMaskFilePath
        if (_tmpPreviewMaskFilePath == null) {
          statement.m033(5)
        } else {
          statement.m100(5, _tmpPreviewMaskFilePath)
        }
        val _tmpCompareImgPath: String? = entity.compareImgPath
        if (_tmpCompareImgPath == null) {
          statement.m033(6)
        } else {
          statement.m100(6, _tmpCompareImgPath)
        }
        val _tmpFuncType: Int? = entity.funcType
        if (_tmpFuncType == null) {
          statement.m033(7)
        } else {
          statement.m011(7, _tmpFuncType.toLong())
        }
        val _tmpFuncName: String? = entity.funcName
        if (_tmpFuncName == null) {
          statement.m033(8)
        } else {
          statement.m100(8, _tmpFuncName)
        }
        val _tmpRequestId: String? = entity.requestId
        if (_tmpRequestId == null) {
          statement.m033(9)
        } else {
          statement.m100(9, _tmpRequestId)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.m033(10)
        } else {
          statement.m100(10, _tmpUrl)
        }
        val _tmpStyleId: String? = entity.styleId
        if (_tmpStyleId == null) {
          statement.m033(11)
        } else {
          statement.m100(11, _tmpStyleId)
        }
        val _tmpStyleName: String? = entity.styleName
        if (_tmpStyleName == null) {
          statement.m033(12)
        } else {
          statement.m100(12, _tmpStyleName)
        }
        val _tmpRoomId: String? = entity.roomId
        if (_tmpRoomId == null) {
          statement.m033(13)
        } else {
          statement.m100(13, _tmpRoomId)
        }
        val _tmpRoomName: String? = entity.roomName
        if (_tmpRoomName == null) {
          statement.m033(14)
        } else {
          statement.m100(14, _tmpRoomName)
        }
        val _tmpAdvanceMode: Int? = entity.advanceMode
        if (_tmpAdvanceMode == null) {
          statement.m033(15)
        } else {
          statement.m011(15, _tmpAdvanceMode.toLong())
        }
        val _tmpColorValue: String? = entity.colorValue
        if (_tmpColorValue == null) {
          statement.m033(16)
        } else {
          statement.m100(16, _tmpColorValue)
        }
        val _tmpPrompts: String? = entity.prompts
        if (_tmpPrompts == null) {
          statement.m033(17)
        } else {
          statement.m100(17, _tmpPrompts)
        }
        val _tmpHueId: String? = entity.hueId
        if (_tmpHueId == null) {
          statement.m033(18)
        } else {
          statement.m100(18, _tmpHueId)
        }
        val _tmpHueName: String? = entity.hueName
        if (_tmpHueName == null) {
          statement.m033(19)
        } else {
          statement.m100(19, _tmpHueName)
        }
        val _tmpOriginalFuncType: Int? = entity.originalFuncType
        if (_tmpOriginalFuncType == null) {
          statement.m033(20)
        } else {
          statement.m011(20, _tmpOriginalFuncType.toLong())
        }
        val _tmpImgObjPath: String? = entity.imgObjPath
        if (_tmpImgObjPath == null) {
          statement.m033(21)
        } else {
          statement.m100(21, _tmpImgObjPath)
        }
        // referId, status and notify are non-null Ints and are always written as integers, never
        // as NULL.
        statement.m011(22, entity.referId.toLong())
        statement.m011(23, entity.status.toLong())
        statement.m011(24, entity.notify.toLong())
    }
  }

  private val __updateAdapterOfHistoryItem: z9.n03x<HistoryItem> = object : z9.n03x<HistoryItem>() {
    // OR ABORT means a constraint violation stops this statement and undoes only its own changes.
    // All 24 columns are overwritten, so a field left null in the entity clears the stored value.
    public override fun createQuery(): String =
        "UPDATE OR ABORT `table_history` SET `id` = ?,`originalFilePath` = ?,`resultFilePath` = ?,`maskFilePath` = ?,`previewMaskFilePath` = ?,`compareImgPath` = ?,`funcType` = ?,`funcName` = ?,`requestId` = ?,`url` = ?,`styleId` = ?,`styleName` = ?,`roomId` = ?,`roomName` = ?,`advanceMode` = ?,`colorValue` = ?,`prompts` = ?,`hueId` = ?,`hueName` = ?,`originalFuncType` = ?,`imgObjPath` = ?,`referId` = ?,`status` = ?,`notify` = ? WHERE `id` = ?"

    // Indexes 1 to 24 follow the SET list in createQuery, in the same order as the insert adapter.
    public override fun bind(statement: n03x, entity: HistoryItem) {
        statement.m011(1, entity.id.toLong())
        statement.m100(2, entity.originalFilePath)
        statement.m100(3, entity.resultFilePath)
        val _tmpMaskFilePath: String? = entity.maskFilePath
        if (_tmpMaskFilePath == null) {
          statement.m033(4)
        } else {
          statement.m100(4, _tmpMaskFilePath)
        }
        val _tmpPreviewMaskFilePath: String? = entity.previewMaskFilePath
        if (_tmpPreviewMaskFilePath == null) {
          statement.m033(5)
        } else {
          statement.m100(5, _tmpPreviewMaskFilePath)
        }
        val _tmpCompareImgPath: String? = entity.compareImgPath
        if (_tmpCompareImgPath == null) {
          statement.m033(6)
        } else {
          statement.m100(6, _tmpCompareImgPath)
        }
        val _tmpFuncType: Int? = entity.funcType
        if (_tmpFuncType == null) {
          statement.m033(7)
        } else {
          statement.m011(7, _tmpFuncType.toLong())
        }
        val _tmpFuncName: String? = entity.funcName
        if (_tmpFuncName == null) {
          statement.m033(8)
        } else {
          statement.m100(8, _tmpFuncName)
        }
        val _tmpRequestId: String? = entity.requestId
        if (_tmpRequestId == null) {
          statement.m033(9)
        } else {
          statement.m100(9, _tmpRequestId)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.m033(10)
        } else {
          statement.m100(10, _tmpUrl)
        }
        val _tmpStyleId: String? = entity.styleId
        if (_tmpStyleId == null) {
          statement.m033(11)
        } else {
          statement.m100(11, _tmpStyleId)
        }
        val _tmpStyleName: String? = entity.styleName
        if (_tmpStyleName == null) {
          statement.m033(12)
        } else {
          statement.m100(12, _tmpStyleName)
        }
        val _tmpRoomId: String? = entity.roomId
        if (_tmpRoomId == null) {
          statement.m033(13)
        } else {
          statement.m100(13, _tmpRoomId)
        }
        val _tmpRoomName: String? = entity.roomName
        if (_tmpRoomName == null) {
          statement.m033(14)
        } else {
          statement.m100(14, _tmpRoomName)
        }
        val _tmpAdvanceMode: Int? = entity.advanceMode
        if (_tmpAdvanceMode == null) {
          statement.m033(15)
        } else {
          statement.m011(15, _tmpAdvanceMode.toLong())
        }
        val _tmpColorValue: String? = entity.colorValue
        if (_tmpColorValue == null) {
          statement.m033(16)
        } else {
          statement.m100(16, _tmpColorValue)
        }
        val _tmpPrompts: String? = entity.prompts
        if (_tmpPrompts == null) {
          statement.m033(17)
        } else {
          statement.m100(17, _tmpPrompts)
        }
        val _tmpHueId: String? = entity.hueId
        if (_tmpHueId == null) {
          statement.m033(18)
        } else {
          statement.m100(18, _tmpHueId)
        }
        val _tmpHueName: String? = entity.hueName
        if (_tmpHueName == null) {
          statement.m033(19)
        } else {
          statement.m100(19, _tmpHueName)
        }
        val _tmpOriginalFuncType: Int? = entity.originalFuncType
        if (_tmpOriginalFuncType == null) {
          statement.m033(20)
        } else {
          statement.m011(20, _tmpOriginalFuncType.toLong())
        }
        val _tmpImgObjPath: String? = entity.imgObjPath
        if (_tmpImgObjPath == null) {
          statement.m033(21)
        } else {
          statement.m100(21, _tmpImgObjPath)
        }
        statement.m011(22, entity.referId.toLong())
        statement.m011(23, entity.status.toLong())
        statement.m011(24, entity.notify.toLong())
        // Parameter 25 is the WHERE id, bound from the same entity.id as parameter 1, so this
        // adapter always finds the row by its current id and can never move a row to a new id. If
        // no row has that id, nothing is written and no row is inserted.
        statement.m011(25, entity.id.toLong())
    }
  }

  init {
    this.__db = __db
  }

  public override suspend fun addHistoryItem(historyItem: HistoryItem): Unit =
      f_2.q(__db, false, true) { _connection ->
        __insertAdapterOfHistoryItem.insert(_connection, historyItem)
        Unit
      }

  public override suspend fun updateHistoryItem(historyItem: HistoryItem): Unit =
      f_2.q(__db, false, true) { _connection ->
        __updateAdapterOfHistoryItem.handle(_connection, historyItem)
        Unit
      }

  /**
   * Deleting an id that does not exist is not an error; no row changes.
   */
  public override suspend fun deleteHistoryItemThroughId(id: Int): Unit {
    val _sql: String = "DELETE FROM table_history WHERE id=?"
    return f_2.q(__db, false, true) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      // The finally block closes the statement even when binding or execution throws, so a failed
      // call does not leave it open.
      try {
        _stmt.m011(1, id.toLong())
        _stmt.L()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun deleteHistories(ids: List<Int>): Unit {
    // Builds one placeholder per id. For example, ids [3, 7, 9] give "DELETE FROM table_history
    // WHERE id IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts and which matches no
    // row. Ids that match nothing are skipped silently, and a duplicate id only repeats a
    // placeholder. SQLite caps the number of bound parameters per statement, so a very long list
    // can fail to prepare.
    val _sql: String = buildString {
      append("DELETE FROM table_history WHERE id IN (")
      val _inputSize: Int = ids.size
      // One "?" per id, separated by commas
      for (_index: Int in 0 until _inputSize) {
        append("?")
        if (_index < _inputSize - 1) {
          append(",")
        }
      }
      append(")")
    }
    return f_2.q(__db, false, true) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        // Parameters are 1-based and bound in list order, one for each placeholder built above, so
        // the count always matches.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.m011(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.L()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  /**
   * Updates every row whose originalFilePath equals the argument, not just one. Columns other than
   * the three set here are left untouched.
   */
  public override suspend fun updateHistoryItemByOriginalFilePath(
    originalFilePath: String,
    resultFilePath: String,
    url: String,
    requestId: String,
  ): Int = f_2.q(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE table_history SET resultFilePath = ?, url = ?, requestId = ? WHERE originalFilePath = ?"
    val _stmt: n03x = _connection.i(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.m100(_argIndex, resultFilePath)
      _argIndex = 2
      _stmt.m100(_argIndex, url)
      _argIndex = 3
      _stmt.m100(_argIndex, requestId)
      _argIndex = 4
      _stmt.m100(_argIndex, originalFilePath)
      _stmt.L()
      // The value of this last expression becomes the method's Int result. The finally block still
      // closes the statement after that value is computed.
      m_2.c(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets notify on every row carrying this requestId. When none matches, nothing changes and no
   * error is raised.
   */
  public override suspend fun updateNotifyByRequestId(requestId: String, notify: Int): Unit {
    val _sql: String = "UPDATE table_history SET notify = ? WHERE requestId = ?"
    return f_2.q(__db, false, true) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        _stmt.m011(1, notify.toLong())
        _stmt.m100(2, requestId)
        _stmt.L()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun getHistoryItemList(): List<HistoryItem> {
    // Rows come back with the highest id first.
    val _sql: String = "SELECT * FROM table_history ORDER BY id DESC"
    return f_2.q(__db, true, false) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        // Column positions are looked up by name once, before the loop, so the mapping does not
        // depend on the order in which SELECT * returns the columns.
        val _cursorIndexOfId: Int = u_2.h(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = u_2.h(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = u_2.h(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = u_2.h(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = u_2.h(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = u_2.h(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = u_2.h(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = u_2.h(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = u_2.h(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = u_2.h(_stmt, "url")
        val _cursorIndexOfStyleId: Int = u_2.h(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = u_2.h(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = u_2.h(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = u_2.h(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = u_2.h(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = u_2.h(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = u_2.h(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = u_2.h(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = u_2.h(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = u_2.h(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = u_2.h(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = u_2.h(_stmt, "referId")
        val _cursorIndexOfStatus: Int = u_2.h(_stmt, "status")
        val _cursorIndexOfNotify: Int = u_2.h(_stmt, "notify")
        // An empty table yields an empty list, never null.
        val _result: MutableList<HistoryItem> = ArrayList<HistoryItem>()
        while (_stmt.L()) {
          // Integers are read as 64-bit values and narrowed with toInt(). A stored value outside
          // the Int range keeps only its low 32 bits.
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.I(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.I(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.I(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.I(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.I(_cursorIndexOfCompareImgPath)
          // isNull is checked before getLong because an SQL NULL read as an integer comes back as
          // 0, which could not be told apart from a stored 0.
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.I(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.I(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.I(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.I(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.I(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.I(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.I(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.I(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.I(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.I(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.I(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.I(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          // The arguments are positional and must follow the parameter order of HistoryItem's
          // constructor. Swapping two fields of the same type would still compile and would
          // silently mix their values.
          _result.add(HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same query and row mapping as getHistoryItemList, so both return rows in the same
   * order. Any change to one must be made in the other.
   */
  public override fun getHistoryItemLiveData(): LiveData<List<HistoryItem>> {
    val _sql: String = "SELECT * FROM table_history ORDER BY id DESC"
    return __db.m077().m011(arrayOf("table_history")) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        val _cursorIndexOfId: Int = u_2.h(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = u_2.h(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = u_2.h(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = u_2.h(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = u_2.h(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = u_2.h(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = u_2.h(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = u_2.h(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = u_2.h(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = u_2.h(_stmt, "url")
        val _cursorIndexOfStyleId: Int = u_2.h(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = u_2.h(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = u_2.h(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = u_2.h(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = u_2.h(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = u_2.h(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = u_2.h(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = u_2.h(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = u_2.h(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = u_2.h(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = u_2.h(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = u_2.h(_stmt, "referId")
        val _cursorIndexOfStatus: Int = u_2.h(_stmt, "status")
        val _cursorIndexOfNotify: Int = u_2.h(_stmt, "notify")
        val _result: MutableList<HistoryItem> = ArrayList<HistoryItem>()
        while (_stmt.L()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.I(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.I(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.I(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.I(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.I(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.I(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.I(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.I(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.I(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.I(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.I(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.I(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.I(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.I(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.I(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.I(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.I(_cursorIndexOfImgObjPath)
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
        _stmt.close()
      }
    }
  }

  public override suspend fun getItemById(id: Int): HistoryItem? {
    // LIMIT 1 reads at most one row. The result is null when no row has this id.
    val _sql: String = "SELECT * FROM table_history WHERE id=? LIMIT 1"
    return f_2.q(__db, true, false) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        _stmt.m011(1, id.toLong())
        val _cursorIndexOfId: Int = u_2.h(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = u_2.h(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = u_2.h(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = u_2.h(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = u_2.h(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = u_2.h(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = u_2.h(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = u_2.h(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = u_2.h(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = u_2.h(_stmt, "url")
        val _cursorIndexOfStyleId: Int = u_2.h(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = u_2.h(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = u_2.h(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = u_2.h(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = u_2.h(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = u_2.h(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = u_2.h(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = u_2.h(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = u_2.h(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = u_2.h(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = u_2.h(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = u_2.h(_stmt, "referId")
        val _cursorIndexOfStatus: Int = u_2.h(_stmt, "status")
        val _cursorIndexOfNotify: Int = u_2.h(_stmt, "notify")
        // _result is assigned on both branches: the single matched row, or null.
        val _result: HistoryItem?
        if (_stmt.L()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.I(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.I(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.I(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.I(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.I(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.I(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.I(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.I(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.I(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.I(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.I(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.I(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.I(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.I(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.I(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.I(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.I(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          _result = HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getItemByRequestId(requestId: String): HistoryItem? {
    // There is no ORDER BY, so when several rows share this requestId, the query does not fix
    // which one LIMIT 1 returns. Returns null when no row matches.
    val _sql: String = "SELECT * FROM table_history WHERE requestId = ? LIMIT 1"
    return f_2.q(__db, true, false) { _connection ->
      val _stmt: n03x = _connection.i(_sql)
      try {
        _stmt.m100(1, requestId)
        val _cursorIndexOfId: Int = u_2.h(_stmt, "id")
        val _cursorIndexOfOriginalFilePath: Int = u_2.h(_stmt, "originalFilePath")
        val _cursorIndexOfResultFilePath: Int = u_2.h(_stmt, "resultFilePath")
        val _cursorIndexOfMaskFilePath: Int = u_2.h(_stmt, "maskFilePath")
        val _cursorIndexOfPreviewMaskFilePath: Int = u_2.h(_stmt, "previewMaskFilePath")
        val _cursorIndexOfCompareImgPath: Int = u_2.h(_stmt, "compareImgPath")
        val _cursorIndexOfFuncType: Int = u_2.h(_stmt, "funcType")
        val _cursorIndexOfFuncName: Int = u_2.h(_stmt, "funcName")
        val _cursorIndexOfRequestId: Int = u_2.h(_stmt, "requestId")
        val _cursorIndexOfUrl: Int = u_2.h(_stmt, "url")
        val _cursorIndexOfStyleId: Int = u_2.h(_stmt, "styleId")
        val _cursorIndexOfStyleName: Int = u_2.h(_stmt, "styleName")
        val _cursorIndexOfRoomId: Int = u_2.h(_stmt, "roomId")
        val _cursorIndexOfRoomName: Int = u_2.h(_stmt, "roomName")
        val _cursorIndexOfAdvanceMode: Int = u_2.h(_stmt, "advanceMode")
        val _cursorIndexOfColorValue: Int = u_2.h(_stmt, "colorValue")
        val _cursorIndexOfPrompts: Int = u_2.h(_stmt, "prompts")
        val _cursorIndexOfHueId: Int = u_2.h(_stmt, "hueId")
        val _cursorIndexOfHueName: Int = u_2.h(_stmt, "hueName")
        val _cursorIndexOfOriginalFuncType: Int = u_2.h(_stmt, "originalFuncType")
        val _cursorIndexOfImgObjPath: Int = u_2.h(_stmt, "imgObjPath")
        val _cursorIndexOfReferId: Int = u_2.h(_stmt, "referId")
        val _cursorIndexOfStatus: Int = u_2.h(_stmt, "status")
        val _cursorIndexOfNotify: Int = u_2.h(_stmt, "notify")
        val _result: HistoryItem?
        if (_stmt.L()) {
          val _tmpId: Int = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOriginalFilePath: String = _stmt.I(_cursorIndexOfOriginalFilePath)
          val _tmpResultFilePath: String = _stmt.I(_cursorIndexOfResultFilePath)
          val _tmpMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfMaskFilePath)) null else _stmt.I(_cursorIndexOfMaskFilePath)
          val _tmpPreviewMaskFilePath: String? =
              if (_stmt.isNull(_cursorIndexOfPreviewMaskFilePath)) null else _stmt.I(_cursorIndexOfPreviewMaskFilePath)
          val _tmpCompareImgPath: String? =
              if (_stmt.isNull(_cursorIndexOfCompareImgPath)) null else _stmt.I(_cursorIndexOfCompareImgPath)
          val _tmpFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfFuncType)) null else _stmt.getLong(_cursorIndexOfFuncType).toInt()
          val _tmpFuncName: String? =
              if (_stmt.isNull(_cursorIndexOfFuncName)) null else _stmt.I(_cursorIndexOfFuncName)
          val _tmpRequestId: String? =
              if (_stmt.isNull(_cursorIndexOfRequestId)) null else _stmt.I(_cursorIndexOfRequestId)
          val _tmpUrl: String? = if (_stmt.isNull(_cursorIndexOfUrl)) null else _stmt.I(_cursorIndexOfUrl)
          val _tmpStyleId: String? =
              if (_stmt.isNull(_cursorIndexOfStyleId)) null else _stmt.I(_cursorIndexOfStyleId)
          val _tmpStyleName: String? =
              if (_stmt.isNull(_cursorIndexOfStyleName)) null else _stmt.I(_cursorIndexOfStyleName)
          val _tmpRoomId: String? =
              if (_stmt.isNull(_cursorIndexOfRoomId)) null else _stmt.I(_cursorIndexOfRoomId)
          val _tmpRoomName: String? =
              if (_stmt.isNull(_cursorIndexOfRoomName)) null else _stmt.I(_cursorIndexOfRoomName)
          val _tmpAdvanceMode: Int? =
              if (_stmt.isNull(_cursorIndexOfAdvanceMode)) null else _stmt.getLong(_cursorIndexOfAdvanceMode).toInt()
          val _tmpColorValue: String? =
              if (_stmt.isNull(_cursorIndexOfColorValue)) null else _stmt.I(_cursorIndexOfColorValue)
          val _tmpPrompts: String? =
              if (_stmt.isNull(_cursorIndexOfPrompts)) null else _stmt.I(_cursorIndexOfPrompts)
          val _tmpHueId: String? = if (_stmt.isNull(_cursorIndexOfHueId)) null else _stmt.I(_cursorIndexOfHueId)
          val _tmpHueName: String? =
              if (_stmt.isNull(_cursorIndexOfHueName)) null else _stmt.I(_cursorIndexOfHueName)
          val _tmpOriginalFuncType: Int? =
              if (_stmt.isNull(_cursorIndexOfOriginalFuncType)) null else _stmt.getLong(_cursorIndexOfOriginalFuncType).toInt()
          val _tmpImgObjPath: String? =
              if (_stmt.isNull(_cursorIndexOfImgObjPath)) null else _stmt.I(_cursorIndexOfImgObjPath)
          val _tmpReferId: Int = _stmt.getLong(_cursorIndexOfReferId).toInt()
          val _tmpStatus: Int = _stmt.getLong(_cursorIndexOfStatus).toInt()
          val _tmpNotify: Int = _stmt.getLong(_cursorIndexOfNotify).toInt()
          _result = HistoryItem(_tmpId, _tmpOriginalFilePath, _tmpResultFilePath, _tmpMaskFilePath,
              _tmpPreviewMaskFilePath, _tmpCompareImgPath, _tmpFuncType, _tmpFuncName, _tmpRequestId, _tmpUrl,
              _tmpStyleId, _tmpStyleName, _tmpRoomId, _tmpRoomName, _tmpAdvanceMode, _tmpColorValue, _tmpPrompts,
              _tmpHueId, _tmpHueName, _tmpOriginalFuncType, _tmpImgObjPath, _tmpReferId, _tmpStatus, _tmpNotify)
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
   * Every field here is bound and read directly as text or integer, so the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
