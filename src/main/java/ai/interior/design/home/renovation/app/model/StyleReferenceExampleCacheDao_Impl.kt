/*
 * Stores, clears and reads one cached style-reference-example record in the Room table
 * cache_table_style_reference_example. addCacheBean writes through an insert adapter that binds
 * the eight bean fields to eight placeholders, turning null optional fields into SQL NULL.
 * getCacheBean and getCacheBeanLiveData run the same SELECT * and build a bean from the first row
 * only, or return null when the table is empty. The LiveData variant runs its query again whenever
 * the invalidation tracker reports a change to that table. deleteCacheBean empties the whole
 * table; the writes run in a writable transaction and the reads run read-only.
 */
package ai.interior.design.home.renovation.app.model

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class StyleReferenceExampleCacheDao_Impl(
  private val __db: RoomDatabase,
) : StyleReferenceExampleCacheDao {
  /**
   * Built once in init and reused by every addCacheBean call, so the SQL text is created only once
   * per DAO instance.
   */
  private val insertAdapter: EntityInsertAdapter<StyleReferenceExampleCacheBean>

  init {
    this.insertAdapter = object : EntityInsertAdapter<StyleReferenceExampleCacheBean>() {
      // OR REPLACE makes a row that breaks a key constraint replace the existing row instead of
      // failing, so writing again overwrites rather than throwing. The column order here must
      // match bind indexes 1 to 8.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_table_style_reference_example` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)"

      // Indexes 1 to 4 take non-null text directly; indexes 5 to 8 are checked for null first.
      // Example: temp1_integer = 3 becomes bindLong(7, 3L), and temp2_string = null becomes
      // bindNull(6).
      protected override fun bind(statement: SQLiteStatement, entity: StyleReferenceExampleCacheBean) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.hashcode)
        statement.bindText(3, entity.json)
        statement.bindText(4, entity.uid)
        val _tmp: String? = entity.temp1_string
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        val _tmp_1: String? = entity.temp2_string
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_1)
        }
        val _tmp_2: Int? = entity.temp1_integer
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          // SQLite binds integers as 64-bit values, so the Int is widened to Long here and
          // narrowed again with toInt when read back.
          statement.bindLong(7, _tmp_2.toLong())
        }
        val _tmp_3: Int? = entity.temp2_integer
        if (_tmp_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_3.toLong())
        }
      }
    }
  }

  public override suspend fun addCacheBean(bean: StyleReferenceExampleCacheBean) {
    // The arguments false, true ask for a writable connection inside a transaction, and the insert
    // adapter runs on that connection.
    return performSuspending(__db, false, true, { _connection ->
      insertAdapter.insert(_connection, bean)
    })
  }

  public override suspend fun deleteCacheBean() {
    // There is no WHERE clause, so every cached row is removed, not just one bean.
    val _sql: String = "DELETE FROM cache_table_style_reference_example"
    return performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE. The finally block closes the statement even when step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun getCacheBean(): StyleReferenceExampleCacheBean? {
    val _sql: String = "SELECT * FROM cache_table_style_reference_example"
    // The arguments true, false ask for a read-only connection with no transaction.
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name, so the order of columns in the table does not matter. A
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfHashcode: Int = getColumnIndexOrThrow(_stmt, "hashcode")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfTemp1String: Int = getColumnIndexOrThrow(_stmt, "temp1_string")
        val _columnIndexOfTemp2String: Int = getColumnIndexOrThrow(_stmt, "temp2_string")
        val _columnIndexOfTemp1Integer: Int = getColumnIndexOrThrow(_stmt, "temp1_integer")
        val _columnIndexOfTemp2Integer: Int = getColumnIndexOrThrow(_stmt, "temp2_integer")
        val _result: StyleReferenceExampleCacheBean?
        if (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfKey)
          val _tmpHashcode: String = _stmt.getText(_columnIndexOfHashcode)
          val _tmpJson: String = _stmt.getText(_columnIndexOfJson)
          val _tmpUid: String = _stmt.getText(_columnIndexOfUid)
          // isNull is checked before getText so that SQL NULL stays Kotlin null instead of
          // becoming text.
          val _tmpTemp1_string: String? = if (_stmt.isNull(_columnIndexOfTemp1String)) null else _stmt.getText(_columnIndexOfTemp1String)
          val _tmpTemp2_string: String? = if (_stmt.isNull(_columnIndexOfTemp2String)) null else _stmt.getText(_columnIndexOfTemp2String)
          // toInt keeps only the low 32 bits, so a stored 5 reads back as 5, but a value outside
          // the Int range would wrap.
          val _tmpTemp1_integer: Int? = if (_stmt.isNull(_columnIndexOfTemp1Integer)) null else _stmt.getLong(_columnIndexOfTemp1Integer).toInt()
          val _tmpTemp2_integer: Int? = if (_stmt.isNull(_columnIndexOfTemp2Integer)) null else _stmt.getLong(_columnIndexOfTemp2Integer).toInt()
          _result = StyleReferenceExampleCacheBean(_tmpKey, _tmpHashcode, _tmpJson, _tmpUid, _tmpTemp1_string,
              _tmpTemp2_string, _tmpTemp1_integer, _tmpTemp2_integer)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override fun getCacheBeanLiveData(): LiveData<StyleReferenceExampleCacheBean?> {
    val _sql: String = "SELECT * FROM cache_table_style_reference_example"
    // The table array tells the tracker which table's changes start a new query. false means the
    // query runs outside a transaction.
    return __db.invalidationTracker.createLiveData(
      arrayOf("cache_table_style_reference_example"),
      false,
      { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // This mapping repeats getCacheBean. Column names or nullability changed in one reader
          // must be changed in the other too.
          val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
          val _columnIndexOfHashcode: Int = getColumnIndexOrThrow(_stmt, "hashcode")
          val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
          val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
          val _columnIndexOfTemp1String: Int = getColumnIndexOrThrow(_stmt, "temp1_string")
          val _columnIndexOfTemp2String: Int = getColumnIndexOrThrow(_stmt, "temp2_string")
          val _columnIndexOfTemp1Integer: Int = getColumnIndexOrThrow(_stmt, "temp1_integer")
          val _columnIndexOfTemp2Integer: Int = getColumnIndexOrThrow(_stmt, "temp2_integer")
          val _result: StyleReferenceExampleCacheBean?
          if (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfKey)
            val _tmpHashcode: String = _stmt.getText(_columnIndexOfHashcode)
            val _tmpJson: String = _stmt.getText(_columnIndexOfJson)
            val _tmpUid: String = _stmt.getText(_columnIndexOfUid)
            val _tmpTemp1_string: String? = if (_stmt.isNull(_columnIndexOfTemp1String)) null else _stmt.getText(_columnIndexOfTemp1String)
            val _tmpTemp2_string: String? = if (_stmt.isNull(_columnIndexOfTemp2String)) null else _stmt.getText(_columnIndexOfTemp2String)
            val _tmpTemp1_integer: Int? = if (_stmt.isNull(_columnIndexOfTemp1Integer)) null else _stmt.getLong(_columnIndexOfTemp1Integer).toInt()
            val _tmpTemp2_integer: Int? = if (_stmt.isNull(_columnIndexOfTemp2Integer)) null else _stmt.getLong(_columnIndexOfTemp2Integer).toInt()
            _result = StyleReferenceExampleCacheBean(_tmpKey, _tmpHashcode, _tmpJson, _tmpUid, _tmpTemp1_string,
                _tmpTemp2_string, _tmpTemp1_integer, _tmpTemp2_integer)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    )
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to text or integer, so no type
     * converters are needed.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
