/*
 * Room-backed data access for the user_custom_photos table. Each public suspend method passes a
 * connection lambda to performSuspending along with read-only and transaction flags. The
 * companion's run* helpers then prepare, bind, step and close one statement on that connection.
 * All inserts go through a single adapter built in init. insertPhotoAndCap wraps the interface's
 * default body in one transaction, so its steps commit or roll back together.
 */
package ai.interior.design.home.renovation.app.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class UserCustomPhotoDao_Impl(
  private val __db: RoomDatabase,
) : UserCustomPhotoDao {
  /**
   * Assigned once in init and reused by every runInsert call. It owns both the SQL text and the
   * bind order.
   */
  private val __insertAdapterOfUserCustomPhotoBean: EntityInsertAdapter<UserCustomPhotoBean>
  init {
    this.__insertAdapterOfUserCustomPhotoBean = object : EntityInsertAdapter<UserCustomPhotoBean>() {
      // nullif(?, 0) sends NULL when the bean's id is 0, so the key is generated. A bean with id 7
      // instead replaces any existing row 7 under OR REPLACE.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_custom_photos` (`id`,`uid`,`demoType`,`photosPath`,`proportion`) VALUES (nullif(?, 0),?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: UserCustomPhotoBean) {
        // Bind indices must follow the column list above: id, uid, demoType, photosPath,
        // proportion.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.uid)
        statement.bindLong(3, entity.demoType.toLong())
        statement.bindText(4, entity.photosPath)
        statement.bindText(5, entity.proportion)
      }
    }
  }

  /**
   * Writes pass isReadOnly=false and inTransaction=true. The read methods below pass the opposite
   * pair.
   */
  public override suspend fun insert(bean: UserCustomPhotoBean): Unit = performSuspending(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runInsert(this@UserCustomPhotoDao_Impl, bean, _connection)
  }

  /**
   * Removes at most one row, the one with the smallest id for this demoType. With ids 3, 5 and 9,
   * row 3 goes; with no matching rows, nothing is deleted.
   */
  public override suspend fun deleteOldestForDemoType(demoType: Int): Unit = performSuspending(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runDeleteOldestForDemoType(demoType, _connection)
  }

  /**
   * The inherited body runs inside one transaction, so a failure partway through leaves the table
   * unchanged.
   */
  public override suspend fun insertPhotoAndCap(bean: UserCustomPhotoBean): Unit = performInTransactionSuspending(__db) {
    super.insertPhotoAndCap(bean)
  }

  /**
   * Matches photosPath exactly, so every row sharing that path is removed.
   */
  public override suspend fun deletePhotoByPath(photosPath: String): Unit = performSuspending(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runDeletePhotoByPath(photosPath, _connection)
  }

  public override suspend fun getPhotos(demoType: Int): List<UserCustomPhotoBean> = performSuspending(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runGetPhotos(demoType, _connection)
  }

  public override suspend fun getAllPhotosPaths(): List<String> = performSuspending(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runGetAllPhotosPaths(_connection)
  }

  public override suspend fun countPhotos(demoType: Int): Int = performSuspending(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runCountPhotos(demoType, _connection)
  }

  public companion object {
    /**
     * Every column maps directly to Int or String, so no converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun runInsert(
      _this: UserCustomPhotoDao_Impl,
      bean: UserCustomPhotoBean,
      _connection: SQLiteConnection,
    ): Unit {
      _this.__insertAdapterOfUserCustomPhotoBean.insert(_connection, bean)
    }

    private fun runDeleteOldestForDemoType(demoType: Int, _connection: SQLiteConnection): Unit {
      // If demoType has no rows, MIN returns NULL and id = NULL matches nothing.
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM user_custom_photos WHERE id = (SELECT MIN(id) FROM user_custom_photos WHERE demoType = ?)")
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, demoType.toLong())
        // One step executes the DELETE. The finally block closes the statement even when binding
        // or stepping throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runDeletePhotoByPath(photosPath: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM user_custom_photos WHERE photosPath = ?")
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, photosPath)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun runGetPhotos(demoType: Int, _connection: SQLiteConnection): List<UserCustomPhotoBean> {
      // Rows come back highest id first, so the row with the largest id is element 0.
      val _sql: String = "SELECT * FROM user_custom_photos WHERE demoType = ? ORDER BY id DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, demoType.toLong())
        // Columns are located by name rather than by SELECT * position, and a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfDemoType: Int = getColumnIndexOrThrow(_stmt, "demoType")
        val _columnIndexOfPhotosPath: Int = getColumnIndexOrThrow(_stmt, "photosPath")
        val _columnIndexOfProportion: Int = getColumnIndexOrThrow(_stmt, "proportion")
        val _result: MutableList<UserCustomPhotoBean> = ArrayList<UserCustomPhotoBean>()
        // Each successful step is one row, so no matches yields an empty list.
        while (_stmt.step()) {
          val _item: UserCustomPhotoBean
          val _tmpId: Int
          // Integers are read as Long and narrowed to Int to fit the bean's fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpDemoType: Int
          _tmpDemoType = _stmt.getLong(_columnIndexOfDemoType).toInt()
          val _tmpPhotosPath: String
          _tmpPhotosPath = _stmt.getText(_columnIndexOfPhotosPath)
          val _tmpProportion: String
          _tmpProportion = _stmt.getText(_columnIndexOfProportion)
          _item = UserCustomPhotoBean(_tmpId,_tmpUid,_tmpDemoType,_tmpPhotosPath,_tmpProportion)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun runCountPhotos(demoType: Int, _connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(id) FROM user_custom_photos WHERE demoType = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, demoType.toLong())
        val _result: Int
        // An aggregate without GROUP BY yields one row, so the 0 fallback applies only if step
        // reports none.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the count. For example, three rows with demoType 2 return 3.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun runGetAllPhotosPaths(_connection: SQLiteConnection): List<String> {
      // Covers every demoType, highest id first, reading the single selected column by position.
      val _sql: String = "SELECT photosPath FROM user_custom_photos ORDER BY id DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = ArrayList<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
