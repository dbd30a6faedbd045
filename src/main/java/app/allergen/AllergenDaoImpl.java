/*
 * Implements AllergenDao on Room. The constructor prepares one insertion adapter per table and one
 * shared delete statement, and each write runs its whole list in a single transaction, so a
 * failure partway keeps none of that list. Every Flow read binds its SQL once and hands the
 * statement and its table list to __observeAllergens, which reruns it and attaches categories
 * through __fetchRelationshipallergenCategoryAsCategoryEntity. The Food and Non-Food reads go
 * through helpers that take the category name, so a further name filter needs only another caller.
 */
package app.allergen;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.AllergenEntity;
import app.db.entity.AllergenWithCategory;
import app.db.entity.CategoryEntity;
import app.db.entity.ProductAllergenCrossRef;
import app.db.entity.UserExceptionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Allergens with their categories, their product links and the user's exceptions. Every read that
 * returns AllergenWithCategory runs in two steps inside one transaction: it collects the allergen
 * uuids from the main query, then loads their categories from allergen_category.
 */
public final class AllergenDaoImpl implements AllergenDao {
  /**
   * Every adapter, statement, transaction and flow in this class runs against this database.
   */
  public final RoomDatabase __db;

  /**
   * Writes allergen rows with INSERT OR REPLACE: a row clashing on a key is deleted and the new
   * one inserted, rather than the insert failing.
   */
  public final EntityInsertionAdapter<AllergenEntity> __insertionAdapterOfAllergenEntity;

  public final EntityInsertionAdapter<ProductAllergenCrossRef> __insertionAdapterOfProductAllergenCrossRef;

  public final EntityInsertionAdapter<UserExceptionEntity> __insertionAdapterOfUserExceptionEntity;

  /**
   * One compiled delete reused across calls; every acquire in deleteUserExceptionsByCategory is
   * matched by a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserExceptionsByCategory;

  public AllergenDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllergenEntity = new EntityInsertionAdapter<AllergenEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order fixes the bind indexes below: 1 is the uuid, 2 the name, 3 the type.
        return "INSERT OR REPLACE INTO `allergens` (`allergen_uuid`,`name`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AllergenEntity entity) {
        // bindString takes no null, so all three entity fields must hold a value when inserted.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
      }
    };
    this.__insertionAdapterOfProductAllergenCrossRef = new EntityInsertionAdapter<ProductAllergenCrossRef>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The product uuid is bound first and the allergen uuid second; bind must keep the order
        // of this column list.
        return "INSERT OR REPLACE INTO `product_allergen` (`product_uuid`,`allergen_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductAllergenCrossRef entity) {
        statement.bindString(1, entity.getProductUuid());
        statement.bindString(2, entity.getAllergenUuid());
      }
    };
    this.__insertionAdapterOfUserExceptionEntity = new EntityInsertionAdapter<UserExceptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row pairs an allergen uuid with a category uuid, so one allergen can hold exceptions
        // under several categories.
        return "INSERT OR REPLACE INTO `user_exception` (`allergen_uuid`,`category_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserExceptionEntity entity) {
        statement.bindString(1, entity.getAllergenUuid());
        statement.bindString(2, entity.getCategoryUuid());
      }
    };
    this.__preparedStmtOfDeleteUserExceptionsByCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every exception under one category uuid; allergen and category rows stay
        // untouched.
        return "DELETE FROM user_exception WHERE category_uuid = ?";
      }
    };
  }

  @Override
  public void insertAllergens(@NonNull final List<AllergenEntity> allergens) {
    // Blocking call: this check throws when it is reached from a suspending Room transaction
    // running in another coroutine context.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so either every row is written or, if one fails, none
    // is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllergenEntity.insert(allergens);
      // Without this mark, endTransaction would roll back the rows just inserted.
      __db.setTransactionSuccessful();
    } finally {
      // Runs after an exception too, so the transaction is always closed and its rows are
      // committed or rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertProductAllergens(@NonNull final List<ProductAllergenCrossRef> crossRefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductAllergenCrossRef.insert(crossRefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserExceptions(@NonNull final List<UserExceptionEntity> exceptions) {
    // The same one-transaction pattern as insertAllergens, applied to the exception list; an empty
    // list commits without writing a row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserExceptionEntity.insert(exceptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserExceptionsByCategory(@NonNull final String categoryUuid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the outer finally hands it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserExceptionsByCategory.acquire();
    int _argIndex = 1;
    // The uuid is bound before the transaction opens, and this binding lasts only for this use.
    _stmt.bindString(_argIndex, categoryUuid);
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded; a category with no exceptions deletes nothing
        // and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserExceptionsByCategory.release(_stmt);
    }
  }

  @Override
  public int getAllergenCount() {
    // COUNT(*) without GROUP BY returns exactly one row; the zero fallback covers a cursor that
    // comes back empty.
    final String _sql = "SELECT COUNT(*) FROM allergens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks it until the count is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as soon as the single read ends, unlike the flow queries, which keep their
      // statement for later runs.
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getAllAllergens() {
    final String _sql = "SELECT * FROM allergens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which writes rerun the query: allergen_category and category are
    // listed because the category fetch reads them.
    return __observeAllergens(_statement, new String[] {"allergen_category", "category", "allergens"});
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getAllFoodAllergens() {
    // The name must equal category_name exactly; under SQLite's default collation the comparison
    // is case-sensitive.
    return __observeAllergensOfCategory("Food");
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getAllNonFoodAllergens() {
    return __observeAllergensOfCategory("Non-Food");
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getAllUserAllergens() {
    // An allergen the user excepted under two categories is listed once.
    final String _sql = "SELECT DISTINCT allergens.* FROM allergens INNER JOIN user_exception ON allergens.allergen_uuid = user_exception.allergen_uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // user_exception is watched as well, so adding or removing an exception emits a new list.
    return __observeAllergens(_statement, new String[] {"allergen_category", "category", "allergens", "user_exception"});
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getUserFoodAllergens() {
    return __observeUserAllergensOfCategory("Food");
  }

  @Override
  @NonNull
  public Flow<List<AllergenWithCategory>> getUserNonFoodAllergens() {
    return __observeUserAllergensOfCategory("Non-Food");
  }

  /**
   * Allergens linked through allergen_category to the category with this name. An allergen comes
   * once per matching link, and its category list holds all of its categories, not only the one
   * matching the name.
   */
  @NonNull
  private Flow<List<AllergenWithCategory>> __observeAllergensOfCategory(
      @NonNull final String categoryName) {
    // The inner joins drop allergens with no allergen_category link, and allergens whose category
    // has another name.
    final String _sql = "SELECT allergens.* FROM allergens INNER JOIN allergen_category ON allergens.allergen_uuid = allergen_category.allergen_uuid INNER JOIN category ON allergen_category.category_uuid = category.category_uuid WHERE category.category_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every rerun of the flow reuses this binding.
    _statement.bindString(_argIndex, categoryName);
    return __observeAllergens(_statement, new String[] {"allergen_category", "category", "allergens"});
  }

  /**
   * The user's exceptions stored under the category with this name. The categories attached to
   * each allergen still come from allergen_category, not from the exception's own category.
   */
  @NonNull
  private Flow<List<AllergenWithCategory>> __observeUserAllergensOfCategory(
      @NonNull final String categoryName) {
    // The filter goes through the exception's own category. Example: an allergen excepted only
    // under Non-Food is missing from the Food list even when allergen_category links it to Food.
    final String _sql = "SELECT allergens.* FROM allergens INNER JOIN user_exception ON allergens.allergen_uuid = user_exception.allergen_uuid INNER JOIN category ON user_exception.category_uuid = category.category_uuid WHERE category.category_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryName);
    return __observeAllergens(_statement, new String[] {"allergen_category", "category", "allergens", "user_exception"});
  }

  /**
   * Runs the bound query again whenever one of the tables changes. The query and the category
   * fetch share one transaction, so both see the same state. The statement is reused by every run
   * and released only when the callable is finalized.
   */
  @NonNull
  private Flow<List<AllergenWithCategory>> __observeAllergens(
      @NonNull final RoomSQLiteQuery _statement, @NonNull final String[] _tables) {
    // true tells Room that the callable runs in a transaction, and the callable opens one itself
    // in call.
    return CoroutinesRoom.createFlow(__db, true, _tables, new Callable<List<AllergenWithCategory>>() {
      @Override
      @NonNull
      public List<AllergenWithCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // Every emission reads the same bound statement, which is only run again, never rebuilt.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Lookups by name throw if the main query stops returning one of these columns.
            final int _cursorIndexOfAllergenUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "allergen_uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The first pass gives every allergen uuid an empty list, so an allergen without
            // categories gets an empty list rather than null.
            final ArrayMap<String, ArrayList<CategoryEntity>> _collectionCategories = new ArrayMap<String, ArrayList<CategoryEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfAllergenUuid);
              // Duplicate uuids keep one key, so every row for that uuid later gets the same list
              // instance.
              if (!_collectionCategories.containsKey(_tmpKey)) {
                _collectionCategories.put(_tmpKey, new ArrayList<CategoryEntity>());
              }
            }
            // Moves the cursor back before the first row so the build loop below reads every row
            // again.
            _cursor.moveToPosition(-1);
            // Runs inside the open transaction, so the categories match the rows just read.
            __fetchRelationshipallergenCategoryAsCategoryEntity(_collectionCategories);
            // Sized by the row count, which exceeds the number of map keys when an allergen
            // appears on several rows.
            final List<AllergenWithCategory> _result = new ArrayList<AllergenWithCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _tmpAllergenUuid = _cursor.getString(_cursorIndexOfAllergenUuid);
              final String _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpType = _cursor.getString(_cursorIndexOfType);
              final AllergenEntity _tmpAllergen = new AllergenEntity(_tmpAllergenUuid, _tmpName, _tmpType);
              // Rows that share a uuid receive the same list object, so changing one result's list
              // changes the others as well.
              final ArrayList<CategoryEntity> _tmpCategoriesCollection = _collectionCategories.get(_tmpAllergenUuid);
              _result.add(new AllergenWithCategory(_tmpAllergen, _tmpCategoriesCollection));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Closes the transaction whether or not the build succeeded; reaching it without
          // setTransactionSuccessful rolls back, which for a read only ends the transaction.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each allergen's category list through the allergen_category junction, keyed by
   * allergen_uuid. The caller gives every key an empty list first.
   */
  public final void __fetchRelationshipallergenCategoryAsCategoryEntity(
      @NonNull final ArrayMap<String, ArrayList<CategoryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to fill, and the query below would get an IN list with no values.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split and each part comes back through this method. Example: 2,500
    // keys become parts of at most 999, each of which passes this check and runs the single query
    // below.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipallergenCategoryAsCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selecting the junction's allergen_uuid as the third column is what lets each row be routed
    // back to its map entry.
    _stringBuilder.append("SELECT `category`.`category_uuid` AS `category_uuid`,`category`.`category_name` AS `category_name`,_junction.`allergen_uuid` FROM `allergen_category` AS _junction INNER JOIN `category` ON (_junction.`category_uuid` = `category`.`category_uuid`) WHERE _junction.`allergen_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key; three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query takes one bind argument per key and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the key set's iteration order from index 1; since IN ignores order, any
    // order gives the same rows.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own; the calling flow's transaction covers this read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column 2 is _junction.allergen_uuid and selects the list; columns 0 and 1 build the
      // category.
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfCategoryUuid = 0;
      final int _cursorIndexOfCategoryName = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A null lookup skips the row rather than creating a list for it.
        final ArrayList<CategoryEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpCategoryUuid = _cursor.getString(_cursorIndexOfCategoryUuid);
          final String _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          // A category linked to several allergens becomes a separate CategoryEntity in each of
          // their lists.
          _tmpRelation.add(new CategoryEntity(_tmpCategoryUuid, _tmpCategoryName));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is bound and read as a plain string.
    return Collections.emptyList();
  }
}
