/*
 * Implements the analytics Room database that holds purchase records. createOpenHelper wires the
 * callbacks that create, validate and drop the two tables. createInvalidationTracker registers
 * those tables so Room can observe changes to them, and clearAllTables empties both in one
 * transaction. Each DAO getter creates its implementation on first use and then returns that same
 * instance, which runs its queries through this database.
 */
package com.zendeno.android.analytics.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.InAppPurchaseDao;
import dao.InAppPurchaseDao_Impl;
import dao.SubscriptionPurchaseDao;
import dao.SubscriptionPurchaseDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AnalyticsDatabase, written by hand in the shape Room generates (no
 * annotation processor runs in this build): schema version 1, tables subscription_purchase and
 * in_app_purchase.
 */
@SuppressWarnings("unchecked")
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * volatile lets the unlocked first check in the getter see a DAO published by another thread;
   * the field stays null until the first get.
   */
  public volatile InAppPurchaseDao _inAppPurchaseDao;

  /**
   * Follows the same lazy, volatile publication rule as the in-app purchase DAO field.
   */
  public volatile SubscriptionPurchaseDao _subscriptionPurchaseDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version, which Room compares with the version stored
    // in the file to decide whether a migration must run.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // purchase_token is the primary key, so a second row with the same token conflicts, and
        // the DAO's insert strategy decides what happens then.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_purchase` (`purchase_token` TEXT NOT NULL, `product_id` TEXT NOT NULL, PRIMARY KEY(`purchase_token`))");
        // purchase_id is the primary key, and price is REAL, so amounts are kept as floating-point
        // values beside a separate currency string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_purchase` (`purchase_id` TEXT NOT NULL, `product_id` TEXT NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`purchase_id`))");
        // This table keeps the identity hash that Room checks on each open to confirm the file's
        // schema matches this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash passed to RoomOpenHelper below; if they
        // differ, opening the database fails with an error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4570588d5caf5b244c434ae01b04f29c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // This runs for a destructive migration: after the drops, each registered callback is told
        // through onDestructiveMigration, and RoomOpenHelper then calls createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `subscription_purchase`");
        db.execSQL("DROP TABLE IF EXISTS `in_app_purchase`");
        // mCallbacks is null when the builder was given no callbacks, so each hook checks it
        // before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs only when the file is first created and after createAllTables, so callbacks
        // see empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open connection is stored and the invalidation tracker is set up on it before the
        // callbacks run, so callbacks and later DAO calls find the database ready.
        AnalyticsDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any leftover full-text-search sync triggers after a migration; this database
        // declares no such tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each expected table is described by its column names, types, not-null flags and
        // primary-key positions. That description is compared with what TableInfo.read finds in
        // the file, and the first mismatch fails validation with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionPurchase = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks purchase_token as the single key column; 0 on the other
        // columns means they are not part of the key.
        _columnsSubscriptionPurchase.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPurchase.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionPurchase = new TableInfo("subscription_purchase", _columnsSubscriptionPurchase, _foreignKeysSubscriptionPurchase, _indicesSubscriptionPurchase);
        final TableInfo _existingSubscriptionPurchase = TableInfo.read(db, "subscription_purchase");
        // A difference in columns, types, nullability, keys, foreign keys or indices counts as a
        // mismatch, and the message shows the Expected and Found shapes for diagnosis.
        if (!_infoSubscriptionPurchase.equals(_existingSubscriptionPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription_purchase(entity.SubscriptionPurchase).\n"
                  + " Expected:\n" + _infoSubscriptionPurchase + "\n"
                  + " Found:\n" + _existingSubscriptionPurchase);
        }
        final HashMap<String, TableInfo.Column> _columnsInAppPurchase = new HashMap<String, TableInfo.Column>(4);
        _columnsInAppPurchase.put("purchase_id", new TableInfo.Column("purchase_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppPurchase.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppPurchase.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInAppPurchase.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppPurchase = new TableInfo("in_app_purchase", _columnsInAppPurchase, _foreignKeysInAppPurchase, _indicesInAppPurchase);
        final TableInfo _existingInAppPurchase = TableInfo.read(db, "in_app_purchase");
        if (!_infoInAppPurchase.equals(_existingInAppPurchase)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_purchase(entity.InAppPurchase).\n"
                  + " Expected:\n" + _infoInAppPurchase + "\n"
                  + " Found:\n" + _existingInAppPurchase);
        }
        // This is reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4570588d5caf5b244c434ae01b04f29c", "d0b1a7e6a0f0c6a1c52b35b51f2d1bd9");
    // The configuration ties the file name from the Room builder to the callback above; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty and only the two
    // real tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscription_purchase","in_app_purchase");
  }

  @Override
  public void clearAllTables() {
    // Clearing from the main thread throws unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subscription_purchase`");
      _db.execSQL("DELETE FROM `in_app_purchase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, after the transaction ends. The full WAL checkpoint writes the
      // deletions into the main file, and VACUUM then reclaims the freed pages. VACUUM is skipped
      // while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation needs, which Room checks against
    // the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InAppPurchaseDao.class, InAppPurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionPurchaseDao.class, SubscriptionPurchaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set and the migration list are always
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public InAppPurchaseDao getInAppPurchaseDao() {
    // Double-checked locking: the unlocked read returns an existing DAO quickly, and the second
    // check inside synchronized stops two threads from each creating one.
    if (_inAppPurchaseDao != null) {
      return _inAppPurchaseDao;
    } else {
      synchronized(this) {
        if(_inAppPurchaseDao == null) {
          _inAppPurchaseDao = new InAppPurchaseDao_Impl(this);
        }
        return _inAppPurchaseDao;
      }
    }
  }

  @Override
  public SubscriptionPurchaseDao getSubscriptionPurchaseDao() {
    // This uses the same double-checked pattern; both getters lock on this database object, so
    // creating one DAO briefly blocks first-time creation of the other.
    if (_subscriptionPurchaseDao != null) {
      return _subscriptionPurchaseDao;
    } else {
      synchronized(this) {
        if(_subscriptionPurchaseDao == null) {
          _subscriptionPurchaseDao = new SubscriptionPurchaseDao_Impl(this);
        }
        return _subscriptionPurchaseDao;
      }
    }
  }
}
