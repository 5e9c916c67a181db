/*
 * Applies one step of the Room schema upgrade, chosen by the `version` field rather than by the
 * start and end versions handed to Migration. Each branch runs one or more SQL statements that
 * either create a table with IF NOT EXISTS or add columns to table_history. Several cache tables
 * share one layout: a text key, hashcode, json and uid, plus two spare text columns and two spare
 * integer columns. Room calls migrate with the open database for the start-to-end pair the
 * instance was registered with, so the caller must pair each version with the right step.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * startVersion and endVersion go only to Migration, and `version` alone picks the branch, so
 * nothing ties them together; AppDatabaseMigration(3, 4, 2) would create cache_table_home.
 */
class AppDatabaseMigration(startVersion: Int, endVersion: Int, @JvmField val version: Int) : Migration(startVersion,endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Any `version` other than 0..6 and 8 falls to the message_history table, so a new step needs its
        // own branch placed before else.
        when(version){
            // The first step creates the history table with all its original columns and the room
            // style cache table, and IF NOT EXISTS makes either statement a no-op if the table is
            // already there.
            0->{
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `table_history` (`id` INTEGER NOT NULL DEFAULT 0"
                            + " PRIMARY KEY AUTOINCREMENT, `originalFilePath` TEXT NOT NULL, `resultFilePath` TEXT NOT NULL, `maskFilePath` TEXT,"
                            + " `previewMaskFilePath` TEXT, `compareImgPath` TEXT, `funcType` INTEGER,"
                            + "`funcName` TEXT, `requestId` TEXT, `url` TEXT, `styleId` TEXT, `styleName` TEXT, `roomId` TEXT,"
                            + "`roomName` TEXT,`advanceMode` INTEGER DEFAULT -1,`colorValue` TEXT,`prompts` TEXT,`hueId` TEXT,`hueName` TEXT)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `room_style_new_cache_table` (`key` TEXT PRIMARY KEY NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER DEFAULT 0, `temp2_integer` INTEGER DEFAULT 0)"
                )
            }
            1->{
                // ALTER TABLE ADD COLUMN has no IF NOT EXISTS guard, so running this step on a
                // table that already has the column fails with a duplicate column error.
                database.execSQL("ALTER TABLE `table_history` ADD COLUMN `originalFuncType` INTEGER")
            }
            2->{
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cache_table_home` (`key` TEXT PRIMARY KEY NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER DEFAULT 0, `temp2_integer` INTEGER DEFAULT 0)"
                )
            }
            3->{
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cache_table_style_reference_example` (`key` TEXT PRIMARY KEY NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER DEFAULT 0, `temp2_integer` INTEGER DEFAULT 0)"
                )
                database.execSQL("ALTER TABLE table_history ADD COLUMN imgObjPath TEXT ")
                // SQLite only adds a NOT NULL column when a non-null default is given, so existing
                // rows receive referId 0.
                database.execSQL("ALTER TABLE table_history ADD COLUMN referId INTEGER NOT NULL DEFAULT 0 ")
            }
            4->{
                // Rows already in the table get status 1 and notify 0 from these defaults.
                database.execSQL("ALTER TABLE table_history ADD COLUMN status INTEGER NOT NULL DEFAULT 1 ")
                database.execSQL("ALTER TABLE table_history ADD COLUMN notify INTEGER NOT NULL DEFAULT 0 ")

            }
            5->{
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_custom_photos` (`id` INTEGER NOT NULL DEFAULT 0"+
                            " PRIMARY KEY AUTOINCREMENT, `uid` TEXT NOT NULL, `demoType` INTEGER NOT NULL DEFAULT 0,"+
                            " `photosPath` TEXT NOT NULL, `proportion` TEXT NOT NULL)"
                )
            }
            6->{
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `assistant_cache_table` (`key` TEXT PRIMARY KEY NOT NULL, `hashcode` TEXT NOT NULL, `json` TEXT NOT NULL, `uid` TEXT NOT NULL, `temp1_string` TEXT, `temp2_string` TEXT, `temp1_integer` INTEGER DEFAULT 0, `temp2_integer` INTEGER DEFAULT 0)"
                )
            }
            8 -> {
                // The created_at and updated_at columns are NOT NULL with no default, so every
                // insert must supply both.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `result_chat_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `message_content` TEXT NOT NULL, `last_task_request_id` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)"
                )
            }
            else -> {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `message_history` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                            "NOT NULL, `message_title` TEXT NOT NULL, `message_content` TEXT NOT NULL, `last_updated` INTEGER NOT NULL)")
            }
        }
    }
}
