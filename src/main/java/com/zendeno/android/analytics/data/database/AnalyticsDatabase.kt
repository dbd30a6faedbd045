package com.zendeno.android.analytics.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.InAppPurchaseDao
import dao.SubscriptionPurchaseDao
import entity.InAppPurchase
import entity.SubscriptionPurchase

/**
 * Analytics database
 */
@Database(entities = [SubscriptionPurchase::class, InAppPurchase::class], version = 1, exportSchema = false)
internal abstract class AnalyticsDatabase : RoomDatabase() {

    /**
     * In-app purchase DAO
     */
    abstract val inAppPurchaseDao: InAppPurchaseDao

    /**
     * Subscription purchase DAO
     */
    abstract val subscriptionPurchaseDao: SubscriptionPurchaseDao

    /**
     * Companion object used for creating AnalyticsDatabase instances
     */
    companion object {

        /**
         * Creates a new AnalyticsDatabase instance
         *
         * @param applicationContext Application context
         */
        fun create(
            applicationContext: Context
        ): AnalyticsDatabase {
            // This is the on-disk database name. Changing it opens an empty database and leaves
            // earlier data in the old file. Each call builds a new instance.
            return Room.databaseBuilder(
                applicationContext, AnalyticsDatabase::class.java, "acme-analytics"
            ).build()
        }
    }
}
