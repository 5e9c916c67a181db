/*
 * Builds and opens the app's Room database at schema version 10, with nine tables, five of which
 * share one cache column layout, and serves nine DAOs through lazily built fields. Room gets the
 * nested open delegate from createOpenDelegate and calls it to create tables on a fresh install,
 * start change tracking on every open, drop tables before FTS triggers are removed, and compare
 * the live schema with the expected one. The two companion name arrays drive creation, dropping,
 * clearing and invalidation tracking. Any schema change has to update the CREATE statements, the
 * expected TableInfo lists and those arrays together, or validation fails.
 */
package ai.interior.design.home.renovation.app.database

import ai.interior.design.home.renovation.app.model.AssistantCacheDao
import ai.interior.design.home.renovation.app.model.AssistantCacheDao_Impl
import ai.interior.design.home.renovation.app.model.ChatMessageDao
import ai.interior.design.home.renovation.app.model.ChatMessageDao_Impl
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao_Impl
import ai.interior.design.home.renovation.app.model.HistoryItemDao
import ai.interior.design.home.renovation.app.model.HistoryItemDao_Impl
import ai.interior.design.home.renovation.app.model.HomeCacheDao
import ai.interior.design.home.renovation.app.model.HomeCacheDao_Impl
import ai.interior.design.home.renovation.app.model.ResultChatMessageDao
import ai.interior.design.home.renovation.app.model.ResultChatMessageDao_Impl
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao_Impl
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao_Impl
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao_Impl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.database.migrations.DaoFactory
import kotlin.reflect.KClass

/**
 * Fills in the abstract BaseDatabase: its DAO accessors, the open delegate and the table metadata
 * Room needs for tracking and clearing.
 */
internal class BaseDatabase_Impl : BaseDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so each DAO is built at most once, even when threads
   * race on the first call. The second DaoFactory argument differs for each of the nine fields.
   */
  private val `_explorationCacheDao` = lazy(DaoFactory(this, 1))

  private val `_historyItemDao` = lazy(DaoFactory(this, 2))

  private val `_roomAndStyleNewCacheDao` = lazy(DaoFactory(this, 3))

  private val `_homeCacheDao` = lazy(DaoFactory(this, 4))

  private val `_styleReferenceExampleCacheDao` = lazy(DaoFactory(this, 5))

  private val `_userCustomPhotoDao` = lazy(DaoFactory(this, 6))

  private val `_assistantCacheDao` = lazy(DaoFactory(this, 7))

  private val `_chatMessageDao` = lazy(DaoFactory(this, 8))

  private val `_resultChatMessageDao` = lazy(DaoFactory(this, 9))

  /**
   * Room calls this once to get the delegate that handles create, open, migrate and validation for
   * this database.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = BaseDatabaseOpenHelper()

  /**
   * No auto-migrations are declared, so the returned list is empty whatever specs the builder
   * passes in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  /**
   * An empty set means the builder is never asked to supply an AutoMigrationSpec instance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

  /**
   * Both maps stay empty because no table is an FTS table with shadow tables and no views are
   * declared. Every name in TABLES is observed, so a query on any of the nine tables can be
   * invalidated.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, *TABLES)
  }

  public override fun clearAllTables() {
    // The false argument tells Room that no table has foreign keys, so no foreign key deferral is
    // needed while rows are deleted from each table in TABLES.
    super.performClear(false, *TABLES)
  }

  /**
   * Converters are keyed by DAO interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // One entry per DAO interface, nine in all, each listing the converter classes that DAO's
    // implementation reports.
    val typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    typeConvertersMap.put(ExplorationCacheDao::class, ExplorationCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(HistoryItemDao::class, HistoryItemDao_Impl.getRequiredConverters())
    typeConvertersMap.put(RoomAndStyleNewCacheDao::class, RoomAndStyleNewCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(HomeCacheDao::class, HomeCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(StyleReferenceExampleCacheDao::class, StyleReferenceExampleCacheDao_Impl.requiredConverters)
    typeConvertersMap.put(UserCustomPhotoDao::class, UserCustomPhotoDao_Impl.getRequiredConverters())
    typeConvertersMap.put(AssistantCacheDao::class, AssistantCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(ChatMessageDao::class, ChatMessageDao_Impl.getRequiredConverters())
    typeConvertersMap.put(ResultChatMessageDao::class, ResultChatMessageDao_Impl.getRequiredConverters())
    return typeConvertersMap
  }

  /**
   * The first call to any of these accessors runs the lazy initializer. Later calls return the
   * same instance, and the cast narrows the lazy value to the DAO interface.
   */
  public override fun explorationCacheDao(): ExplorationCacheDao = `_explorationCacheDao`.value as ExplorationCacheDao

  public override fun historyItemDao(): HistoryItemDao = `_historyItemDao`.value as HistoryItemDao

  public override fun roomAndStyleNewCacheDao(): RoomAndStyleNewCacheDao = `_roomAndStyleNewCacheDao`.value as
      RoomAndStyleNewCacheDao

  public override fun homeCacheDao(): HomeCacheDao = `_homeCacheDao`.value as HomeCacheDao

  public override fun styleReferenceExampleCacheDao(): StyleReferenceExampleCacheDao = `_styleReferenceExampleCacheDao`.value as
      StyleReferenceExampleCacheDao

  public override fun userCustomPhotoDao(): UserCustomPhotoDao = `_userCustomPhotoDao`.value as
      UserCustomPhotoDao

  public override fun assistantCacheDao(): AssistantCacheDao = `_assistantCacheDao`.value as AssistantCacheDao

  public override fun chatMessageDao(): ChatMessageDao = `_chatMessageDao`.value as ChatMessageDao

  public override fun resultChatMessageDao(): ResultChatMessageDao = `_resultChatMessageDao`.value as
      ResultChatMessageDao

  /**
   * Schema version 10: creates the tables of a new install and checks them after a migration.
   */
  private inner class BaseDatabaseOpenHelper : RoomOpenDelegate(10, IDENTITY_HASH, IDENTITY_HASH) {
    /**
     * The loop runs once for each of the five CACHE_TABLES names. For example, it creates
     * `exploration_cache_table` with `key` as its single-column primary key and the four temp
     * columns nullable.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
      for (table in CACHE_TABLES) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`key` TEXT NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER, `temp2_integer` INTEGER, PRIMARY KEY(`key`))")
      }
      // Only id, originalFilePath, resultFilePath, referId, status and notify are NOT NULL, so an
      // insert must supply the last five of these, and SQLite assigns id.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalFilePath` TEXT NOT NULL, `resultFilePath` TEXT NOT NULL, `maskFilePath` TEXT, `previewMaskFilePath` TEXT, `compareImgPath` TEXT, `funcType` INTEGER, `funcName` TEXT, `requestId` TEXT, `url` TEXT, `styleId` TEXT, `styleName` TEXT, `roomId` TEXT, `roomName` TEXT, `advanceMode` INTEGER, `colorValue` TEXT, `prompts` TEXT, `hueId` TEXT, `hueName` TEXT, `originalFuncType` INTEGER, `imgObjPath` TEXT, `referId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `notify` INTEGER NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `user_custom_photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `demoType` INTEGER NOT NULL, `photosPath` TEXT NOT NULL, `proportion` TEXT NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `message_history` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_title` TEXT NOT NULL, `message_content` TEXT NOT NULL, `last_updated` INTEGER NOT NULL)")
      connection.execSQL("CREATE TABLE IF NOT EXISTS `result_chat_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `message_content` TEXT NOT NULL, `last_task_request_id` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)")
      // Room's own bookkeeping table holds the identity hash, which Room compares with the
      // delegate's hash when it opens the file.
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // INSERT OR REPLACE lets this run again after dropAllTables without a uniqueness error; it
      // overwrites the single row keyed 42.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Every table in TABLES is dropped, but room_master_table is not; a following createAllTables
     * rewrites its hash row.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
      for (table in TABLES) {
        connection.execSQL("DROP TABLE IF EXISTS `$table`")
      }
    }

    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Connects the invalidation tracker to this connection so that observers of any table in
     * TABLES see later writes.
     */
    public override fun onOpen(connection: SQLiteConnection) {
      internalInitInvalidationTracker(connection)
    }

    /**
     * Removes Room's FTS sync triggers before migrations run, so schema changes do not trip over
     * them.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
      dropFtsSyncTriggers(connection)
    }

    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Compares each table with what the entities expect: column names, types, NOT NULL and
     * primary keys. Default values are not compared, so tables made by the migrations pass.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
      // Only `key` is a primary key column, at position 1; the four temp columns use the defaults,
      // nullable and not part of the key, which matches the CREATE statement.
      val cacheColumns = listOf(column("key", "TEXT", true, 1), column("hashcode", "TEXT", true),
          column("json", "TEXT", true), column("uid", "TEXT", true), column("temp1_string", "TEXT"),
          column("temp2_string", "TEXT"), column("temp1_integer", "INTEGER"), column("temp2_integer", "INTEGER"))
      // The five cache tables come first and then the other four. Each column list must mirror its
      // CREATE statement exactly in name, type, nullability and key position.
      val expected = CACHE_TABLES.map { table(it, cacheColumns) } + listOf(
        table("table_history", listOf(column("id", "INTEGER", true, 1), column("originalFilePath", "TEXT", true),
            column("resultFilePath", "TEXT", true), column("maskFilePath", "TEXT"), column("previewMaskFilePath", "TEXT"),
            column("compareImgPath", "TEXT"), column("funcType", "INTEGER"), column("funcName", "TEXT"),
            column("requestId", "TEXT"), column("url", "TEXT"), column("styleId", "TEXT"), column("styleName", "TEXT"),
            column("roomId", "TEXT"), column("roomName", "TEXT"), column("advanceMode", "INTEGER"),
            column("colorValue", "TEXT"), column("prompts", "TEXT"), column("hueId", "TEXT"), column("hueName", "TEXT"),
            column("originalFuncType", "INTEGER"), column("imgObjPath", "TEXT"), column("referId", "INTEGER", true),
            column("status", "INTEGER", true), column("notify", "INTEGER", true))),
        table("user_custom_photos", listOf(column("id", "INTEGER", true, 1), column("uid", "TEXT", true),
            column("demoType", "INTEGER", true), column("photosPath", "TEXT", true), column("proportion", "TEXT", true))),
        table("message_history", listOf(column("message_id", "INTEGER", true, 1), column("message_title", "TEXT", true),
            column("message_content", "TEXT", true), column("last_updated", "INTEGER", true))),
        table("result_chat_message", listOf(column("id", "INTEGER", true, 1), column("request_id", "TEXT", true),
            column("session_id", "TEXT", true), column("message_content", "TEXT", true),
            column("last_task_request_id", "TEXT"), column("created_at", "INTEGER", true),
            column("updated_at", "INTEGER", true)))
      )
      // Stops at the first table that differs, so only one mismatch is reported per run, for
      // example "table_history.\n Expected:\n... Found:\n...".
      for (info in expected) {
        // Reads the table's columns, foreign keys and indices from the connection. Because
        // expected tables carry empty sets, any index or foreign key on a real table makes the
        // comparison fail.
        val existing = read(connection, info.name)
        if (info != existing) {
          return RoomOpenDelegate.ValidationResult(false, "${info.name}.\n Expected:\n$info\n Found:\n$existing")
        }
      }
      return RoomOpenDelegate.ValidationResult(true, null)
    }

    /**
     * With the defaults, column("url", "TEXT") becomes a nullable TEXT column with primary key
     * position 0 and no default value.
     */
    private fun column(name: String, type: String, notNull: Boolean = false, primaryKeyPosition: Int = 0) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)

    /**
     * Columns are keyed by name, so their order does not affect equality. The two empty sets mean
     * no foreign keys and no indices are expected.
     */
    private fun table(name: String, columns: List<TableInfo.Column>) =
        TableInfo(name, columns.associateBy { it.name }, LinkedHashSet(), LinkedHashSet())
  }

  private companion object {
    /**
     * The same constant is passed as the current and legacy hash and written into
     * room_master_table, so every stored copy must match it.
     */
    const val IDENTITY_HASH = "8d2e6b1f4a9c3e7d0b5f2a8c6e1d9b43"

    /** The tables that share the cache layout: key (the request URL), hashcode, json, uid, temp fields. */
    val CACHE_TABLES = arrayOf("exploration_cache_table", "room_style_new_cache_table", "cache_table_home",
        "cache_table_style_reference_example", "assistant_cache_table")

    /**
     * Lists all nine tables in a different order from creation. Tracking, clearing and dropping
     * use only this array, so a new table missing from it would not be observed, cleared or
     * dropped.
     */
    val TABLES = arrayOf("exploration_cache_table", "table_history", "room_style_new_cache_table", "cache_table_home",
        "cache_table_style_reference_example", "user_custom_photos", "assistant_cache_table", "message_history",
        "result_chat_message")
  }
}
