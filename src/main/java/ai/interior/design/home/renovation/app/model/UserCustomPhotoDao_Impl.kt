package ai.interior.design.home.renovation.app.model

import fo.f_2
import ia.n01z
import ia.n03x
import kotlin.reflect.KClass
import z9.l_2
import z9.n04c
import za.u_2

class UserCustomPhotoDao_Impl(
  private val __db: l_2,
) : UserCustomPhotoDao {
  private val __insertAdapterOfUserCustomPhotoBean: n04c<UserCustomPhotoBean>
  init {
    this.__insertAdapterOfUserCustomPhotoBean = object : n04c<UserCustomPhotoBean>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id replaces
      // the row that already has that id.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_custom_photos` (`id`,`uid`,`demoType`,`photosPath`,`proportion`) VALUES (nullif(?, 0),?,?,?,?)"

      public override fun bind(statement: n03x, entity: UserCustomPhotoBean) {
        statement.m011(1, entity.id.toLong())
        statement.m100(2, entity.uid)
        statement.m011(3, entity.demoType.toLong())
        statement.m100(4, entity.photosPath)
        statement.m100(5, entity.proportion)
      }
    }
  }

  /**
   * Writes pass (false, true) to f_2.q and reads pass (true, false). New methods should keep that
   * pairing.
   */
  public override suspend fun insert(bean: UserCustomPhotoBean): Unit = f_2.q(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runInsert(this@UserCustomPhotoDao_Impl, bean, _connection)
  }

  public override suspend fun deleteOldestForDemoType(demoType: Int): Unit = f_2.q(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runDeleteOldestForDemoType(demoType, _connection)
  }

  /**
   * Reaches the interface's default body through super, so changing that default changes what this
   * runs.
   */
  public override suspend fun insertPhotoAndCap(bean: UserCustomPhotoBean): Unit = f_2.p(__db) {
    super.insertPhotoAndCap(bean)
  }

  public override suspend fun deletePhotoByPath(photosPath: String): Unit = f_2.q(__db, false, true) { _connection ->
    UserCustomPhotoDao_Impl.runDeletePhotoByPath(photosPath, _connection)
  }

  public override suspend fun getPhotos(demoType: Int): List<UserCustomPhotoBean> = f_2.q(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runGetPhotos(demoType, _connection)
  }

  public override suspend fun getAllPhotosPaths(): List<String> = f_2.q(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runGetAllPhotosPaths(_connection)
  }

  public override suspend fun countPhotos(demoType: Int): Int = f_2.q(__db, true, false) { _connection ->
    UserCustomPhotoDao_Impl.runCountPhotos(demoType, _connection)
  }

  public companion object {
    /**
     * No type converters are needed because every bound field is an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun runInsert(
      _this: UserCustomPhotoDao_Impl,
      bean: UserCustomPhotoBean,
      _connection: n01z,
    ): Unit {
      _this.__insertAdapterOfUserCustomPhotoBean.insert(_connection, bean)
    }

    private fun runDeleteOldestForDemoType(demoType: Int, _connection: n01z): Unit {
      // Removes only the smallest id for demoType. With no match the subquery yields NULL, id =
      // NULL is never true, and nothing is deleted.
      val _stmt: n03x = _connection.i("DELETE FROM user_custom_photos WHERE id = (SELECT MIN(id) FROM user_custom_photos WHERE demoType = ?)")
      try {
        var _argIndex: Int = 1
        _stmt.m011(_argIndex, demoType.toLong())
        _stmt.L()
      } finally {
        // Closed in finally so that a failed bind or step still releases the statement.
        _stmt.close()
      }
    }

    private fun runDeletePhotoByPath(photosPath: String, _connection: n01z): Unit {
      val _stmt: n03x = _connection.i("DELETE FROM user_custom_photos WHERE photosPath = ?")
      try {
        var _argIndex: Int = 1
        _stmt.m100(_argIndex, photosPath)
        _stmt.L()
      } finally {
        _stmt.close()
      }
    }

    private fun runGetPhotos(demoType: Int, _connection: n01z): List<UserCustomPhotoBean> {
      // Highest id first, so rows given auto-assigned ids by insert come newest first.
      val _sql: String = "SELECT * FROM user_custom_photos WHERE demoType = ? ORDER BY id DESC"
      val _stmt: n03x = _connection.i(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.m011(_argIndex, demoType.toLong())
        // Columns are looked up by name once, before stepping, because SELECT * fixes no column
        // order here.
        val _columnIndexOfId: Int = u_2.h(_stmt, "id")
        val _columnIndexOfUid: Int = u_2.h(_stmt, "uid")
        val _columnIndexOfDemoType: Int = u_2.h(_stmt, "demoType")
        val _columnIndexOfPhotosPath: Int = u_2.h(_stmt, "photosPath")
        val _columnIndexOfProportion: Int = u_2.h(_stmt, "proportion")
        val _result: MutableList<UserCustomPhotoBean> = ArrayList<UserCustomPhotoBean>()
        while (_stmt.L()) {
          val _item: UserCustomPhotoBean
          val _tmpId: Int
          // Read as a 64-bit value; toInt keeps only the low 32 bits of larger ids.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUid: String
          _tmpUid = _stmt.I(_columnIndexOfUid)
          val _tmpDemoType: Int
          _tmpDemoType = _stmt.getLong(_columnIndexOfDemoType).toInt()
          val _tmpPhotosPath: String
          _tmpPhotosPath = _stmt.I(_columnIndexOfPhotosPath)
          val _tmpProportion: String
          _tmpProportion = _stmt.I(_columnIndexOfProportion)
          _item = UserCustomPhotoBean(_tmpId,_tmpUid,_tmpDemoType,_tmpPhotosPath,_tmpProportion)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun runCountPhotos(demoType: Int, _connection: n01z): Int {
      val _sql: String = "SELECT COUNT(id) FROM user_custom_photos WHERE demoType = ?"
      val _stmt: n03x = _connection.i(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.m011(_argIndex, demoType.toLong())
        val _result: Int
        // COUNT returns one row even for no matches, so the 0 fallback is reached only if stepping
        // yields no row.
        if (_stmt.L()) {
          val _tmp: Int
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

    private fun runGetAllPhotosPaths(_connection: n01z): List<String> {
      // Same id ordering as getPhotos, but across every demoType.
      val _sql: String = "SELECT photosPath FROM user_custom_photos ORDER BY id DESC"
      val _stmt: n03x = _connection.i(_sql)
      try {
        val _result: MutableList<String> = ArrayList<String>()
        while (_stmt.L()) {
          val _item: String
          _item = _stmt.I(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
