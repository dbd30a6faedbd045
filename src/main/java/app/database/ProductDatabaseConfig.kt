package app.database

/**
 * Settings that app.di.DatabaseModule passes to Room's builder for ProductDatabase. The schema
 * that ProductDatabase_Impl creates is version 2; no migration from an older version is kept, so
 * a file of an older version is dropped and created anew rather than failing to open.
 */
object ProductDatabaseConfig {
    /** The schema version of ProductDatabase_Impl. */
    const val VERSION = 2

    /** The older versions whose files Room may drop and create anew. */
    @JvmStatic
    fun get(): IntArray = (1 until VERSION).toList().toIntArray()
}
