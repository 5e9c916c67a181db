package ai.interior.design.home.renovation.app.database

import ai.interior.design.home.renovation.app.model.AssistantCacheDao
import ai.interior.design.home.renovation.app.model.AssistantCacheDao_Impl
import ai.interior.design.home.renovation.app.model.ChatMessageDao
import ai.interior.design.home.renovation.app.model.ChatMessageDao_Impl
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao
import ai.interior.design.home.renovation.app.model.ExplorationCacheDao_Impl
import ai.interior.design.home.renovation.app.model.HistoryItemDao
import ai.interior.design.home.renovation.app.model.HistoryItemDao_Impl
import ai.interior.design.home.renovation.app.model.RoomAndStyleCacheDao
import ai.interior.design.home.renovation.app.model.RoomAndStyleCacheDao_Impl
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheDao_Impl
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheDao_Impl
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao
import ai.interior.design.home.renovation.app.model.UserCustomPhotoDao_Impl
import com.bumptech.glide.n06f
import generated.BaseDatabaseOpenHelper
import app.database.migrations.DaoFactory
import kotlin.reflect.KClass
import openhelper.OpenHelper
import app.state.SessionHolder
import tracking.TableTracker

internal class BaseDatabase_Impl : BaseDatabase() {
  /**
   * The integer passed to DaoFactory decides which DAO is produced here; each accessor below casts
   * this field's value, so an index that yields another type throws ClassCastException on the
   * first call.
   */
  private val `_roomAndStyleCacheDao` = n06f.e(DaoFactory(this, 0))

  private val `_explorationCacheDao` = n06f.e(DaoFactory(this, 1))

  private val `_historyItemDao` = n06f.e(DaoFactory(this, 2))

  private val `_roomAndStyleNewCacheDao` = n06f.e(DaoFactory(this, 3))

  private val `_localDao` = n06f.e(DaoFactory(this, 4))

  private val `_styleReferenceExampleCacheDao` = n06f.e(DaoFactory(this, 5))

  private val `_userCustomPhotoDao` = n06f.e(DaoFactory(this, 6))

  private val `_assistantCacheDao` = n06f.e(DaoFactory(this, 7))

  private val `_chatMessageDao` = n06f.e(DaoFactory(this, 8))

  public override fun createOpenHelper(): OpenHelper = BaseDatabaseOpenHelper(this)

  /**
   * No auto-migrations or auto-migration specs are registered, so a schema change has to be
   * migrated some other way.
   */
  public override fun createAutoMigrations(autoMigrationSpecsMap: LinkedHashMap<KClass<*>, Any>):
      List<Any> = ArrayList()

  public override fun getRequiredAutoMigrationSpecs(): Set<KClass<*>> = LinkedHashSet()

  public override fun createInvalidationTracker(): TableTracker {
    val shadowTablesMap = LinkedHashMap<String, String>()
    val viewTables = LinkedHashMap<String, Set<String>>()
    // Every entity table must be named here, or changes to it will not be reported to observers.
    // Tables can be listed in any order, and no view or shadow tables are mapped.
    return TableTracker(this, shadowTablesMap, viewTables, "room_style_cache_table", "exploration_cache_table", "table_history", "room_style_new_cache_table", "cache_table_home", "cache_table_style_reference_example", "user_custom_photos", "assistant_cache_table", "message_history")
  }

  /**
   * Converters are keyed by DAO interface. SessionHolder gets an empty list instead of a generated
   * getRequiredConverters() call.
   */
  public override fun createTypeConverters(): LinkedHashMap<KClass<*>, Any?> {
    val typeConvertersMap = LinkedHashMap<KClass<*>, Any?>()
    typeConvertersMap.put(RoomAndStyleCacheDao::class, RoomAndStyleCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(ExplorationCacheDao::class, ExplorationCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(HistoryItemDao::class, HistoryItemDao_Impl.getRequiredConverters())
    typeConvertersMap.put(RoomAndStyleNewCacheDao::class, RoomAndStyleNewCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(SessionHolder::class, emptyList<Class<*>>())
    typeConvertersMap.put(StyleReferenceExampleCacheDao::class, StyleReferenceExampleCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(UserCustomPhotoDao::class, UserCustomPhotoDao_Impl.getRequiredConverters())
    typeConvertersMap.put(AssistantCacheDao::class, AssistantCacheDao_Impl.getRequiredConverters())
    typeConvertersMap.put(ChatMessageDao::class, ChatMessageDao_Impl.getRequiredConverters())
    return typeConvertersMap
  }

  public override fun explorationCache(): ExplorationCacheDao = `_explorationCacheDao`.value as ExplorationCacheDao

  public override fun historyItems(): HistoryItemDao = `_historyItemDao`.value as HistoryItemDao

  public override fun roomAndStyleNewCache(): RoomAndStyleNewCacheDao = `_roomAndStyleNewCacheDao`.value as
      RoomAndStyleNewCacheDao

  public override fun localData(): SessionHolder = `_localDao`.value as SessionHolder

  public override fun styleReferenceExamples(): StyleReferenceExampleCacheDao = `_styleReferenceExampleCacheDao`.value as
      StyleReferenceExampleCacheDao

  public override fun userCustomPhotos(): UserCustomPhotoDao = `_userCustomPhotoDao`.value as
      UserCustomPhotoDao

  public override fun assistantCache(): AssistantCacheDao = `_assistantCacheDao`.value as AssistantCacheDao

  public override fun chatMessages(): ChatMessageDao = `_chatMessageDao`.value as ChatMessageDao
}
