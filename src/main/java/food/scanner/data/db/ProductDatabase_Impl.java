/*
 * Gives the abstract ProductDatabase a concrete SQLite schema of fifteen tables on top of Room's
 * support classes. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, opens
 * and checks that schema. createInvalidationTracker names the same fifteen tables so observers
 * hear of writes, and clearAllTables empties them. Each DAO getter lazily builds one
 * implementation that is handed this database. Several lists must stay in step when a table is
 * added, renamed or reshaped: the SQL in createAllTables, the expected TableInfo in
 * onValidateSchema, the drop, delete and tracker lists, and the schema version passed to the
 * delegate.
 */
package food.scanner.data.db;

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

import app.allergen.AllergenDao;
import app.allergen.AllergenDaoImpl;
import app.allergen.CategoryDao;
import app.allergen.CategoryDaoImpl;
import app.allergen.HistoryDao;
import app.allergen.HistoryDaoImpl;
import app.allergen.NutrimentDaoImpl;
import app.allergen.NutrimentDao;
import app.allergen.RecipeDao;
import app.allergen.ProductDao;
import dao.ProductDao_Impl;
import app.allergen.RecipeDaoImpl;
import app.allergen.TagDao;
import app.allergen.TagDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Raw list types from the base class, such as mCallbacks, are read here without generic checks, so
 * unchecked warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ProductDatabase_Impl extends ProductDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter below; volatile lets a
   * thread that reads it without the lock see a fully built object. The fields are public, so
   * anything that assigns them directly bypasses the getters' once-only creation.
   */
  public volatile ProductDao productDao;

  public volatile NutrimentDao nutrimentDao;

  public volatile HistoryDao historyDao;

  public volatile AllergenDao allergenDao;

  public volatile CategoryDao categoryDao;

  public volatile TagDao tagDao;

  public volatile RecipeDao recipeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 2 is the schema version the delegate stands for; RoomOpenHelper compares it with the
    // stored file version to decide between create, migrate and open. The first hash must equal
    // the one written into room_master_table below, and RoomOpenHelper compares it with the stored
    // value when it opens the file; the second is accepted as a legacy alternative.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // products is the parent of nutriments and history. Its text key product_uuid is declared
        // NOT NULL explicitly, and onValidateSchema expects exactly these sixteen columns with
        // these nullabilities.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`product_uuid` TEXT NOT NULL, `barcode` TEXT NOT NULL, `name` TEXT, `brand` TEXT, `description` TEXT, `category` TEXT, `main_image` TEXT, `components_image` TEXT, `parameters_image` TEXT, `serving_size` REAL, `serving_size_unit` TEXT, `serving_count` REAL, `serving_count_unit` TEXT, `score` INTEGER, `favorite_added_date` INTEGER, `is_support_aggressor` INTEGER NOT NULL, PRIMARY KEY(`product_uuid`))");
        // With foreign keys switched on in onOpen, ON DELETE CASCADE means deleting one product
        // row also deletes every nutriments row whose product_uuid matches. Inserting a nutriment
        // whose product_uuid is not in products is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nutriments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_uuid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` REAL NOT NULL, `unit` TEXT, `points` REAL, `serving` REAL, FOREIGN KEY(`product_uuid`) REFERENCES `products`(`product_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key, which onValidateSchema also expects, so lookups by product and
        // the cascade from products avoid a full scan of nutriments.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_nutriments_product_uuid` ON `nutriments` (`product_uuid`)");
        // ON DELETE NO ACTION means a product that still has history rows cannot be deleted; the
        // delete is rejected while foreign keys are on, unless the check is deferred as in
        // clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `product_uuid` TEXT NOT NULL, FOREIGN KEY(`product_uuid`) REFERENCES `products`(`product_uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_product_uuid` ON `history` (`product_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `allergens` (`allergen_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`allergen_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_uuid` TEXT NOT NULL, `category_name` TEXT NOT NULL, PRIMARY KEY(`category_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`tag_uuid` TEXT NOT NULL, `tag_name` TEXT NOT NULL, PRIMARY KEY(`tag_uuid`))");
        // Link table with a composite key, so one product and allergen pair can appear only once
        // and a second insert of the same pair conflicts. It declares no foreign keys, so deleting
        // a product or allergen leaves its rows here in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_allergen` (`product_uuid` TEXT NOT NULL, `allergen_uuid` TEXT NOT NULL, PRIMARY KEY(`product_uuid`, `allergen_uuid`))");
        // One index per key column, so lookups from either side of the link can use an index; the
        // composite primary key alone only helps searches that start with product_uuid.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_allergen_product_uuid` ON `product_allergen` (`product_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_allergen_allergen_uuid` ON `product_allergen` (`allergen_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_tag` (`product_uuid` TEXT NOT NULL, `tag_uuid` TEXT NOT NULL, PRIMARY KEY(`product_uuid`, `tag_uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_tag_product_uuid` ON `product_tag` (`product_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_tag_tag_uuid` ON `product_tag` (`tag_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `allergen_category` (`allergen_uuid` TEXT NOT NULL, `category_uuid` TEXT NOT NULL, PRIMARY KEY(`allergen_uuid`, `category_uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_allergen_category_allergen_uuid` ON `allergen_category` (`allergen_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_allergen_category_category_uuid` ON `allergen_category` (`category_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag_category` (`tag_uuid` TEXT NOT NULL, `category_uuid` TEXT NOT NULL, PRIMARY KEY(`tag_uuid`, `category_uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_category_tag_uuid` ON `tag_category` (`tag_uuid`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_category_category_uuid` ON `tag_category` (`category_uuid`)");
        // user_preferences and user_exception have composite keys but no extra indexes, and
        // onValidateSchema expects empty index sets for both, so adding an index here means adding
        // it there too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_preferences` (`tag_uuid` TEXT NOT NULL, `category_uuid` TEXT NOT NULL, PRIMARY KEY(`tag_uuid`, `category_uuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_exception` (`allergen_uuid` TEXT NOT NULL, `category_uuid` TEXT NOT NULL, PRIMARY KEY(`allergen_uuid`, `category_uuid`))");
        // Every recipes column is NOT NULL, so an insert that leaves any of them null is rejected
        // by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipes` (`recipe_uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `time` INTEGER NOT NULL, `image` TEXT NOT NULL, `ingredients` TEXT NOT NULL, `methods` TEXT NOT NULL, `courses` TEXT NOT NULL, `diets` TEXT NOT NULL, `rating_count` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `serving_title` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, PRIMARY KEY(`recipe_uuid`))");
        // Deleting a recipe cascades to its recipe_nutriments rows; the nutrient columns
        // themselves are all nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_nutriments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipe_uuid` TEXT NOT NULL, `kcal` TEXT, `fat` TEXT, `carbs` TEXT, `saturates` TEXT, `sugars` TEXT, `fibre` TEXT, `protein` TEXT, `salt` TEXT, FOREIGN KEY(`recipe_uuid`) REFERENCES `recipes`(`recipe_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_nutriments_recipe_uuid` ON `recipe_nutriments` (`recipe_uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `generated_recipe` (`recipe_uuid` TEXT NOT NULL, `recipe` TEXT NOT NULL, `ingredients` TEXT NOT NULL, `instructions` TEXT NOT NULL, `nutrition` TEXT NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`recipe_uuid`))");
        // Bookkeeping table Room reads when it opens the file; it stays outside the drop, delete
        // and tracker lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with this fixed id, so running this again
        // keeps one row with the current hash rather than adding a second.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cb2ccf6486da9eb71a0a5a2e966d464')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `products`");
        db.execSQL("DROP TABLE IF EXISTS `nutriments`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `allergens`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `product_allergen`");
        db.execSQL("DROP TABLE IF EXISTS `product_tag`");
        db.execSQL("DROP TABLE IF EXISTS `allergen_category`");
        db.execSQL("DROP TABLE IF EXISTS `tag_category`");
        db.execSQL("DROP TABLE IF EXISTS `user_preferences`");
        db.execSQL("DROP TABLE IF EXISTS `user_exception`");
        db.execSQL("DROP TABLE IF EXISTS `recipes`");
        db.execSQL("DROP TABLE IF EXISTS `recipe_nutriments`");
        db.execSQL("DROP TABLE IF EXISTS `generated_recipe`");
        // Callbacks hear of the destructive migration only after every drop has run, so they see
        // an empty schema; mCallbacks may be null when none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = ProductDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = ProductDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored before internalInitInvalidationTracker, which sets up tracking
        // on it. User callbacks run last, so they see foreign keys on and tracking ready.
        ProductDatabase_Impl.this.mDatabase = db;
        // SQLite keeps foreign-key enforcement off by default and the setting is per connection,
        // so it is switched on at every open; without it the CASCADE and NO ACTION clauses above
        // would not be enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = ProductDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // After migrations, DBUtil drops Room's full-text content-sync triggers from the file; no
        // FTS tables are declared here, matching the empty shadow table map in
        // createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, type, not-null flag, position in the primary key, default
        // value and origin. For barcode below, true and 0 mean NOT NULL and not part of the key,
        // matching `barcode` TEXT NOT NULL; position 1 here marks product_uuid as the only key
        // column.
        _columnsProducts.put("product_uuid", new TableInfo.Column("product_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("main_image", new TableInfo.Column("main_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("components_image", new TableInfo.Column("components_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("parameters_image", new TableInfo.Column("parameters_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("serving_size", new TableInfo.Column("serving_size", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("serving_size_unit", new TableInfo.Column("serving_size_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("serving_count", new TableInfo.Column("serving_count", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("serving_count_unit", new TableInfo.Column("serving_count_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("favorite_added_date", new TableInfo.Column("favorite_added_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("is_support_aggressor", new TableInfo.Column("is_support_aggressor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        // TableInfo equality covers the table name, columns, foreign keys and indexes, so an extra
        // index or a changed nullability in the file is enough to fail.
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(food.scanner.data.db.model.ProductEntity).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsNutriments = new HashMap<String, TableInfo.Column>(7);
        _columnsNutriments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("product_uuid", new TableInfo.Column("product_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("points", new TableInfo.Column("points", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNutriments.put("serving", new TableInfo.Column("serving", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNutriments = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, on-delete action, on-update action, child columns
        // and parent columns. "CASCADE" then "NO ACTION" matches ON DELETE CASCADE ON UPDATE NO
        // ACTION in the CREATE statement; swapping them would fail validation.
        _foreignKeysNutriments.add(new TableInfo.ForeignKey("products", "CASCADE", "NO ACTION", Arrays.asList("product_uuid"), Arrays.asList("product_uuid")));
        final HashSet<TableInfo.Index> _indicesNutriments = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and sort orders; false matches a plain
        // CREATE INDEX, and the single "ASC" pairs with the single column.
        _indicesNutriments.add(new TableInfo.Index("index_nutriments_product_uuid", false, Arrays.asList("product_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoNutriments = new TableInfo("nutriments", _columnsNutriments, _foreignKeysNutriments, _indicesNutriments);
        final TableInfo _existingNutriments = TableInfo.read(db, "nutriments");
        if (!_infoNutriments.equals(_existingNutriments)) {
          return new RoomOpenHelper.ValidationResult(false, "nutriments(food.scanner.data.db.model.NutrimentEntity).\n"
                  + " Expected:\n" + _infoNutriments + "\n"
                  + " Found:\n" + _existingNutriments);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsHistory.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("product_uuid", new TableInfo.Column("product_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are NO ACTION here, matching the history CREATE statement.
        _foreignKeysHistory.add(new TableInfo.ForeignKey("products", "NO ACTION", "NO ACTION", Arrays.asList("product_uuid"), Arrays.asList("product_uuid")));
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(1);
        _indicesHistory.add(new TableInfo.Index("index_history_product_uuid", false, Arrays.asList("product_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(food.scanner.data.db.model.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsAllergens = new HashMap<String, TableInfo.Column>(3);
        _columnsAllergens.put("allergen_uuid", new TableInfo.Column("allergen_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergens.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergens.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllergens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllergens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllergens = new TableInfo("allergens", _columnsAllergens, _foreignKeysAllergens, _indicesAllergens);
        final TableInfo _existingAllergens = TableInfo.read(db, "allergens");
        if (!_infoAllergens.equals(_existingAllergens)) {
          return new RoomOpenHelper.ValidationResult(false, "allergens(food.scanner.data.db.model.AllergenEntity).\n"
                  + " Expected:\n" + _infoAllergens + "\n"
                  + " Found:\n" + _existingAllergens);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(food.scanner.data.db.model.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(2);
        _columnsTag.put("tag_uuid", new TableInfo.Column("tag_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("tag_name", new TableInfo.Column("tag_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(db, "tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(food.scanner.data.db.model.TagEntity).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsProductAllergen = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 record the order inside PRIMARY KEY(`product_uuid`, `allergen_uuid`);
        // a key declared in the other order would not match.
        _columnsProductAllergen.put("product_uuid", new TableInfo.Column("product_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductAllergen.put("allergen_uuid", new TableInfo.Column("allergen_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductAllergen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductAllergen = new HashSet<TableInfo.Index>(2);
        _indicesProductAllergen.add(new TableInfo.Index("index_product_allergen_product_uuid", false, Arrays.asList("product_uuid"), Arrays.asList("ASC")));
        _indicesProductAllergen.add(new TableInfo.Index("index_product_allergen_allergen_uuid", false, Arrays.asList("allergen_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoProductAllergen = new TableInfo("product_allergen", _columnsProductAllergen, _foreignKeysProductAllergen, _indicesProductAllergen);
        final TableInfo _existingProductAllergen = TableInfo.read(db, "product_allergen");
        if (!_infoProductAllergen.equals(_existingProductAllergen)) {
          return new RoomOpenHelper.ValidationResult(false, "product_allergen(food.scanner.data.db.model.ProductAllergenCrossRef).\n"
                  + " Expected:\n" + _infoProductAllergen + "\n"
                  + " Found:\n" + _existingProductAllergen);
        }
        final HashMap<String, TableInfo.Column> _columnsProductTag = new HashMap<String, TableInfo.Column>(2);
        _columnsProductTag.put("product_uuid", new TableInfo.Column("product_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductTag.put("tag_uuid", new TableInfo.Column("tag_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductTag = new HashSet<TableInfo.Index>(2);
        _indicesProductTag.add(new TableInfo.Index("index_product_tag_product_uuid", false, Arrays.asList("product_uuid"), Arrays.asList("ASC")));
        _indicesProductTag.add(new TableInfo.Index("index_product_tag_tag_uuid", false, Arrays.asList("tag_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoProductTag = new TableInfo("product_tag", _columnsProductTag, _foreignKeysProductTag, _indicesProductTag);
        final TableInfo _existingProductTag = TableInfo.read(db, "product_tag");
        if (!_infoProductTag.equals(_existingProductTag)) {
          return new RoomOpenHelper.ValidationResult(false, "product_tag(food.scanner.data.db.model.ProductTagCrossRef).\n"
                  + " Expected:\n" + _infoProductTag + "\n"
                  + " Found:\n" + _existingProductTag);
        }
        final HashMap<String, TableInfo.Column> _columnsAllergenCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsAllergenCategory.put("allergen_uuid", new TableInfo.Column("allergen_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllergenCategory.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllergenCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllergenCategory = new HashSet<TableInfo.Index>(2);
        _indicesAllergenCategory.add(new TableInfo.Index("index_allergen_category_allergen_uuid", false, Arrays.asList("allergen_uuid"), Arrays.asList("ASC")));
        _indicesAllergenCategory.add(new TableInfo.Index("index_allergen_category_category_uuid", false, Arrays.asList("category_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoAllergenCategory = new TableInfo("allergen_category", _columnsAllergenCategory, _foreignKeysAllergenCategory, _indicesAllergenCategory);
        final TableInfo _existingAllergenCategory = TableInfo.read(db, "allergen_category");
        if (!_infoAllergenCategory.equals(_existingAllergenCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "allergen_category(food.scanner.data.db.model.CategoryAllergenCrossRef).\n"
                  + " Expected:\n" + _infoAllergenCategory + "\n"
                  + " Found:\n" + _existingAllergenCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTagCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsTagCategory.put("tag_uuid", new TableInfo.Column("tag_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagCategory.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagCategory = new HashSet<TableInfo.Index>(2);
        _indicesTagCategory.add(new TableInfo.Index("index_tag_category_tag_uuid", false, Arrays.asList("tag_uuid"), Arrays.asList("ASC")));
        _indicesTagCategory.add(new TableInfo.Index("index_tag_category_category_uuid", false, Arrays.asList("category_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoTagCategory = new TableInfo("tag_category", _columnsTagCategory, _foreignKeysTagCategory, _indicesTagCategory);
        final TableInfo _existingTagCategory = TableInfo.read(db, "tag_category");
        if (!_infoTagCategory.equals(_existingTagCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tag_category(food.scanner.data.db.model.CategoryTagCrossRef).\n"
                  + " Expected:\n" + _infoTagCategory + "\n"
                  + " Found:\n" + _existingTagCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPreferences = new HashMap<String, TableInfo.Column>(2);
        _columnsUserPreferences.put("tag_uuid", new TableInfo.Column("tag_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferences.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferences = new HashSet<TableInfo.ForeignKey>(0);
        // An empty expected set means any index found on user_preferences makes the comparison
        // fail.
        final HashSet<TableInfo.Index> _indicesUserPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferences = new TableInfo("user_preferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences);
        final TableInfo _existingUserPreferences = TableInfo.read(db, "user_preferences");
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "user_preferences(food.scanner.data.db.model.UserPreferencesEntity).\n"
                  + " Expected:\n" + _infoUserPreferences + "\n"
                  + " Found:\n" + _existingUserPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsUserException = new HashMap<String, TableInfo.Column>(2);
        _columnsUserException.put("allergen_uuid", new TableInfo.Column("allergen_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserException.put("category_uuid", new TableInfo.Column("category_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserException = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserException = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserException = new TableInfo("user_exception", _columnsUserException, _foreignKeysUserException, _indicesUserException);
        final TableInfo _existingUserException = TableInfo.read(db, "user_exception");
        if (!_infoUserException.equals(_existingUserException)) {
          return new RoomOpenHelper.ValidationResult(false, "user_exception(food.scanner.data.db.model.UserExceptionEntity).\n"
                  + " Expected:\n" + _infoUserException + "\n"
                  + " Found:\n" + _existingUserException);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipes = new HashMap<String, TableInfo.Column>(13);
        _columnsRecipes.put("recipe_uuid", new TableInfo.Column("recipe_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("ingredients", new TableInfo.Column("ingredients", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("methods", new TableInfo.Column("methods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("courses", new TableInfo.Column("courses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("diets", new TableInfo.Column("diets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("rating_count", new TableInfo.Column("rating_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("serving_title", new TableInfo.Column("serving_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipes.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipes = new TableInfo("recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
        final TableInfo _existingRecipes = TableInfo.read(db, "recipes");
        if (!_infoRecipes.equals(_existingRecipes)) {
          return new RoomOpenHelper.ValidationResult(false, "recipes(food.scanner.data.db.model.recipe.RecipeEntity).\n"
                  + " Expected:\n" + _infoRecipes + "\n"
                  + " Found:\n" + _existingRecipes);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeNutriments = new HashMap<String, TableInfo.Column>(10);
        _columnsRecipeNutriments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("recipe_uuid", new TableInfo.Column("recipe_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("kcal", new TableInfo.Column("kcal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("fat", new TableInfo.Column("fat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("carbs", new TableInfo.Column("carbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("saturates", new TableInfo.Column("saturates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("sugars", new TableInfo.Column("sugars", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("fibre", new TableInfo.Column("fibre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("protein", new TableInfo.Column("protein", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeNutriments.put("salt", new TableInfo.Column("salt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeNutriments = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecipeNutriments.add(new TableInfo.ForeignKey("recipes", "CASCADE", "NO ACTION", Arrays.asList("recipe_uuid"), Arrays.asList("recipe_uuid")));
        final HashSet<TableInfo.Index> _indicesRecipeNutriments = new HashSet<TableInfo.Index>(1);
        _indicesRecipeNutriments.add(new TableInfo.Index("index_recipe_nutriments_recipe_uuid", false, Arrays.asList("recipe_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoRecipeNutriments = new TableInfo("recipe_nutriments", _columnsRecipeNutriments, _foreignKeysRecipeNutriments, _indicesRecipeNutriments);
        final TableInfo _existingRecipeNutriments = TableInfo.read(db, "recipe_nutriments");
        if (!_infoRecipeNutriments.equals(_existingRecipeNutriments)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_nutriments(food.scanner.data.db.model.nutriment.RecipeNutritionEntity).\n"
                  + " Expected:\n" + _infoRecipeNutriments + "\n"
                  + " Found:\n" + _existingRecipeNutriments);
        }
        final HashMap<String, TableInfo.Column> _columnsGeneratedRecipe = new HashMap<String, TableInfo.Column>(6);
        _columnsGeneratedRecipe.put("recipe_uuid", new TableInfo.Column("recipe_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratedRecipe.put("recipe", new TableInfo.Column("recipe", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratedRecipe.put("ingredients", new TableInfo.Column("ingredients", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratedRecipe.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratedRecipe.put("nutrition", new TableInfo.Column("nutrition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneratedRecipe.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneratedRecipe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneratedRecipe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneratedRecipe = new TableInfo("generated_recipe", _columnsGeneratedRecipe, _foreignKeysGeneratedRecipe, _indicesGeneratedRecipe);
        final TableInfo _existingGeneratedRecipe = TableInfo.read(db, "generated_recipe");
        if (!_infoGeneratedRecipe.equals(_existingGeneratedRecipe)) {
          return new RoomOpenHelper.ValidationResult(false, "generated_recipe(food.scanner.data.db.model.recipe.RecipeGeneratedEntity).\n"
                  + " Expected:\n" + _infoGeneratedRecipe + "\n"
                  + " Found:\n" + _existingGeneratedRecipe);
        }
        // Reached only when all fifteen tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    },
  "4cb2ccf6486da9eb71a0a5a2e966d464", "76672176ad98974e715c9f86e0677a60");
    // The open helper is configured with the context and file name from Room's configuration, and
    // the RoomOpenHelper acts as its callback, so create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here are watched; a write to a table left off this list would not
    // notify observers. The fifteen names match the tables created and dropped above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "products","nutriments","history","allergens","category","tag","product_allergen","product_tag","allergen_category","tag_category","user_preferences","user_exception","recipes","recipe_nutriments","generated_recipe");
  }

  /**
   * Empties every table in one transaction. Foreign keys are checked only at its end, so the order
   * of the deletes does not matter; the tables themselves stay.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread, since the deletes, checkpoint and vacuum below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // leaving every table as it was.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `nutriments`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `allergens`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `product_allergen`");
      _db.execSQL("DELETE FROM `product_tag`");
      _db.execSQL("DELETE FROM `allergen_category`");
      _db.execSQL("DELETE FROM `tag_category`");
      _db.execSQL("DELETE FROM `user_preferences`");
      _db.execSQL("DELETE FROM `user_exception`");
      _db.execSQL("DELETE FROM `recipes`");
      _db.execSQL("DELETE FROM `recipe_nutriments`");
      _db.execSQL("DELETE FROM `generated_recipe`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike, so the transaction is always closed
      // and the checkpoint still runs after a rollback.
      super.endTransaction();
      // A full checkpoint copies pending write-ahead log pages into the main file; the cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // When clearAllTables runs inside an outer transaction, endTransaction leaves that
      // transaction open, and SQLite refuses VACUUM inside one, so the vacuum that shrinks the
      // file is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NutrimentDao.class, NutrimentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AllergenDao.class, AllergenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecipeDao.class, RecipeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AllergenDao allergenDao() {
    if (allergenDao != null) {
      return allergenDao;
    } else {
      synchronized(this) {
        if(allergenDao == null) {
          allergenDao = new AllergenDaoImpl(this);
        }
        return allergenDao;
      }
    }
  }

  /**
   * Same lazy pattern; returns the single CategoryDaoImpl kept in categoryDao.
   */
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public NutrimentDao nutrimentDao() {
    if (nutrimentDao != null) {
      return nutrimentDao;
    } else {
      synchronized(this) {
        if(nutrimentDao == null) {
          nutrimentDao = new NutrimentDaoImpl(this);
        }
        return nutrimentDao;
      }
    }
  }

  /**
   * Same lazy pattern; returns the single ProductDao_Impl kept in productDao.
   */
  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDao_Impl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * Same lazy pattern; returns the single RecipeDaoImpl kept in recipeDao.
   */
  @Override
  public RecipeDao recipeDao() {
    if (recipeDao != null) {
      return recipeDao;
    } else {
      synchronized(this) {
        if(recipeDao == null) {
          recipeDao = new RecipeDaoImpl(this);
        }
        return recipeDao;
      }
    }
  }

  /**
   * Same lazy pattern; returns the single TagDaoImpl kept in tagDao.
   */
  @Override
  public TagDao tagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDaoImpl(this);
        }
        return tagDao;
      }
    }
  }
}
