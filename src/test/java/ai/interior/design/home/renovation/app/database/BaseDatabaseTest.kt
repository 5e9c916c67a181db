/*
 * Tests BaseDatabase built with the app's nine migrations. One test writes and reads a history
 * record on a new file; the other writes a version 1 file by hand, then opens it so Room migrates
 * it. open() keeps the built instance so close() can release it after each test.
 */
package ai.interior.design.home.renovation.app.database

import ai.interior.design.home.renovation.app.model.HistoryItem
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.database.migrations.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Null until open() runs; close() then has nothing to release.
     */
    private var database: BaseDatabase? = null

    /** Builds the database as BaseApplication does. */
    private fun open(): BaseDatabase {
        // Both tests use this name, and the version 1 test writes its file at the same path before
        // open().
        val builder = Room.databaseBuilder(context, BaseDatabase::class.java, "aid.db")
        builder.addMigrations(Migrations.migration1To2)
        builder.addMigrations(Migrations.migration2To3)
        builder.addMigrations(Migrations.migration3To4)
        builder.addMigrations(Migrations.migration4To5)
        builder.addMigrations(Migrations.migration5To6)
        builder.addMigrations(Migrations.migration6To7)
        builder.addMigrations(Migrations.migration7To8)
        builder.addMigrations(Migrations.migration8To9)
        builder.addMigrations(Migrations.migration9To10)
        // Had any step from 1 to 10 been absent, Room would drop and recreate the tables, losing
        // the seeded row, so the hashcode check below also proves the chain is complete.
        builder.fallbackToDestructiveMigration()
        return builder.build().also { database = it }
    }

    @After
    fun close() {
        database?.close()
    }

    @Test
    fun storesAndReadsBackAHistoryRecord() = runBlocking {
        val dao = open().historyItemDao()
        dao.addHistoryItem(HistoryItem(originalFilePath = "/photos/room.jpg", funcType = 26, requestId = "req-1", status = 4))
        // Sets notify to 1 without changing status, which still reads 4.
        dao.updateNotifyByRequestId("req-1", 1)

        val item = dao.getItemByRequestId("req-1")!!
        assertEquals("/photos/room.jpg", item.originalFilePath)
        assertEquals(26, item.funcType)
        assertEquals(4, item.status)
        assertEquals(1, item.notify)
        // A new database holds only the one record read back.
        assertEquals(listOf(item), dao.getHistoryItemList())
    }

    /** A version 1 install keeps its cache through all nine migrations and gets the history and result chat tables. */
    @Test
    fun migratesAVersionOneDatabase() = runBlocking {
        // The databases directory may not exist before any database has been created, so it is
        // made first.
        val file = context.getDatabasePath("aid.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `exploration_cache_table` (`key` TEXT PRIMARY KEY NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER DEFAULT 0, `temp2_integer` INTEGER DEFAULT 0)")
            old.execSQL("INSERT INTO `exploration_cache_table` (`key`, `hashcode`, `json`, `uid`) VALUES (?, ?, ?, ?)", arrayOf("url", "h1", "[]", "u1"))
            // Sets SQLite's user_version, which Room reads to run 1→2 through 9→10.
            old.version = 1
        }

        val db = open()
        assertEquals("h1", db.explorationCacheDao().getCacheBean()!!.hashcode)
        db.historyItemDao().addHistoryItem(HistoryItem(originalFilePath = "/a.jpg", requestId = "req-2"))
        // A record given no status reads back status 1.
        assertEquals(1, db.historyItemDao().getItemByRequestId("req-2")!!.status)
        // The result chat table exists after migration, so the query returns null instead of
        // failing.
        assertEquals(null, db.resultChatMessageDao().getByRequestId("req-2"))
    }
}
