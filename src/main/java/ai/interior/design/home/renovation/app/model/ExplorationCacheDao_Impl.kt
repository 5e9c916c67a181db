package ai.interior.design.home.renovation.app.model

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class ExplorationCacheDao_Impl(
  __db: RoomDatabase,
) : ExplorationCacheDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfExplorationCacheBean: EntityInsertAdapter<ExplorationCacheBean>
  init {
    this.__db = __db
    this.__insertAdapterOfExplorationCacheBean = object : EntityInsertAdapter<ExplorationCacheBean>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `exploration_cache_table` (`key`,`hashcode`,`json`,`uid`,`temp1_string`,`temp2_string`,`temp1_integer`,`temp2_integer`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ExplorationCacheBean) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.hashcode)
        statement.bindText(3, entity.json)
        statement.bindText(4, entity.uid)
        val _tmpTemp1String: String? = entity.temp1_string
        if (_tmpTemp1String == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTemp1String)
        }
        val _tmpTemp2String: String? = entity.temp2_string
        if (_tmpTemp2String == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTemp2String)
        }
        val _tmpTemp1Integer: Int? = entity.temp1_integer
        if (_tmpTemp1Integer == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTemp1Integer.toLong())
        }
        val _tmpTemp2Integer: Int? = entity.temp2_integer
        if (_tmpTemp2Integer == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpTemp2Integer.toLong())
        }
      }
    }
  }

  public override suspend fun addCacheBean(cacheBean: ExplorationCacheBean): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExplorationCacheBean.insert(_connection, cacheBean)
  }

  public override suspend fun resetCache(cache: ExplorationCacheBean): Unit = performInTransactionSuspending(__db) {
    super@ExplorationCacheDao_Impl.resetCache(cache)
  }

  public override suspend fun getCacheBean(): ExplorationCacheBean? {
    val _sql: String = "SELECT * FROM exploration_cache_table"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfHashcode: Int = getColumnIndexOrThrow(_stmt, "hashcode")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfTemp1String: Int = getColumnIndexOrThrow(_stmt, "temp1_string")
        val _columnIndexOfTemp2String: Int = getColumnIndexOrThrow(_stmt, "temp2_string")
        val _columnIndexOfTemp1Integer: Int = getColumnIndexOrThrow(_stmt, "temp1_integer")
        val _columnIndexOfTemp2Integer: Int = getColumnIndexOrThrow(_stmt, "temp2_integer")
        val _result: ExplorationCacheBean?
        if (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfKey)
          val _tmpHashcode: String = _stmt.getText(_columnIndexOfHashcode)
          val _tmpJson: String = _stmt.getText(_columnIndexOfJson)
          val _tmpUid: String = _stmt.getText(_columnIndexOfUid)
          val _tmpTemp1String: String? = if (_stmt.isNull(_columnIndexOfTemp1String)) null else _stmt.getText(_columnIndexOfTemp1String)
          val _tmpTemp2String: String? = if (_stmt.isNull(_columnIndexOfTemp2String)) null else _stmt.getText(_columnIndexOfTemp2String)
          val _tmpTemp1Integer: Int? = if (_stmt.isNull(_columnIndexOfTemp1Integer)) null else _stmt.getLong(_columnIndexOfTemp1Integer).toInt()
          val _tmpTemp2Integer: Int? = if (_stmt.isNull(_columnIndexOfTemp2Integer)) null else _stmt.getLong(_columnIndexOfTemp2Integer).toInt()
          _result = ExplorationCacheBean(_tmpKey,_tmpHashcode,_tmpJson,_tmpUid,_tmpTemp1String,_tmpTemp2String,_tmpTemp1Integer,_tmpTemp2Integer)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteCacheBean() {
    val _sql: String = "DELETE FROM exploration_cache_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
