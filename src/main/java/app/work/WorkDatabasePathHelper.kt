/*
 * Holds a log tag and the three suffixes SQLite uses for a database's journal, shared-memory and
 * write-ahead-log files.
 */
package app.work

import workruntime.Logger2

object WorkDatabasePathHelper {
    @JvmField
    val TAG: String = Logger2.tagWithPrefix("WrkDbPathHelper")

    @JvmField
    val SUFFIXES: Array<String> = arrayOf(
        "-journal",
        "-shm",
        "-wal"
    )
}
