/*
 * Maps product rows, and the nutriments, allergens and tags linked to them, between the SQLite
 * tables and the entity classes for the ProductDao contract. Writes go through insertion and
 * update adapters built once in the constructor, and each adapter binds entity fields to numbered
 * placeholders in column order. Single lookups run one query and map at most the first row. The
 * observe methods return flows that run a query again whenever a watched table changes. The detail
 * flows read the product row, seed one map per relation keyed by product_uuid, and fill those maps
 * through the batched relationship helpers before building the result. The allergen and tag
 * helpers go one level deeper to attach categories.
 */
package dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.allergen.ProductDao;
import app.db.entity.AllergenEntity;
import app.db.entity.AllergenWithCategory;
import app.db.entity.CategoryEntity;
import app.db.entity.NutrimentEntity;
import app.db.entity.ProductDetailsEntity;
import app.db.entity.ProductEntity;
import app.db.entity.TagEntity;
import app.db.entity.TagWithCategories;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Every method shares the one database and the three adapters held in final fields. The
 * relationship helpers are public final and take caller-owned maps, and they fill those maps in
 * place.
 */
public final class ProductDao_Impl extends ProductDao {
  /**
   * This one database handle is used by every query, transaction bracket and adapter in the class.
   * Each adapter is built on the same handle in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a product whose key conflicts with an existing row
   * replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  /**
   * Writes nutriment rows with INSERT OR REPLACE. No method in this class calls it, so any caller
   * must reach the field directly.
   */
  public final EntityInsertionAdapter<NutrimentEntity> __insertionAdapterOfNutrimentEntity;

  /**
   * Updates one product row matched by product_uuid. With UPDATE OR REPLACE, a constraint conflict
   * replaces the conflicting row instead of aborting.
   */
  public final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;

  /**
   * Each adapter pairs an SQL string with a bind method. The placeholder numbers in bind must
   * follow the column list in that string exactly, or values land in the wrong columns.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders follow the column list in order. For example, placeholder 10 is
        // serving_size and placeholder 16 is is_support_aggressor.
        return "INSERT OR REPLACE INTO `products` (`product_uuid`,`barcode`,`name`,`brand`,`description`,`category`,`main_image`,`components_image`,`parameters_image`,`serving_size`,`serving_size_unit`,`serving_count`,`serving_count_unit`,`score`,`favorite_added_date`,`is_support_aggressor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
        // The uuid and barcode are bound with no null check. The entity must supply non-null
        // values for both, and the readers below also read these two columns without an isNull
        // test.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getBarcode());
        // Each nullable text field follows the same pattern: a Java null becomes SQL NULL through
        // bindNull, and any other value is bound as a string.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBrand());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        if (entity.getMainImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMainImage());
        }
        if (entity.getComponentsImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getComponentsImage());
        }
        if (entity.getParametersImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParametersImage());
        }
        // Serving size is a nullable Float widened to double for bindDouble. The readers get it
        // back with getFloat, so it keeps float precision when read.
        if (entity.getServingSize() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getServingSize());
        }
        if (entity.getServingSizeUnit() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getServingSizeUnit());
        }
        if (entity.getServingCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getServingCount());
        }
        if (entity.getServingCountUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getServingCountUnit());
        }
        // The score is a nullable Integer bound as a long. A null score is stored as SQL NULL, not
        // as zero.
        if (entity.getScore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getScore());
        }
        // The favorite date is a nullable Long. The favorites queries treat a NULL here as not
        // favorited and sort by this value when it is present.
        if (entity.getFavoriteAddedDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getFavoriteAddedDate());
        }
        // The boolean is stored as the integer 1 or 0. The readers treat any nonzero value as
        // true.
        final int _tmp = entity.isSupportAggressor() ? 1 : 0;
        statement.bindLong(16, _tmp);
      }
    };
    this.__insertionAdapterOfNutrimentEntity = new EntityInsertionAdapter<NutrimentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into SQL NULL and leaves any other id unchanged. For
        // example, an id of 0 inserts NULL and an id of 5 inserts 5.
        return "INSERT OR REPLACE INTO `nutriments` (`id`,`product_uuid`,`key`,`value`,`unit`,`points`,`serving`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NutrimentEntity entity) {
        // The id, product uuid, key and value are bound with no null handling. Only unit, points
        // and serving may be null.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductUuid());
        statement.bindString(3, entity.getKey());
        // The value is a primitive float widened to double. It is never stored as NULL through
        // this adapter.
        statement.bindDouble(4, entity.getValue());
        if (entity.getUnit() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUnit());
        }
        if (entity.getPoints() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getPoints());
        }
        if (entity.getServing() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getServing());
        }
      }
    };
    this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 set the columns in the insert order, and placeholder 17 is the
        // product_uuid in the WHERE clause.
        return "UPDATE OR REPLACE `products` SET `product_uuid` = ?,`barcode` = ?,`name` = ?,`brand` = ?,`description` = ?,`category` = ?,`main_image` = ?,`components_image` = ?,`parameters_image` = ?,`serving_size` = ?,`serving_size_unit` = ?,`serving_count` = ?,`serving_count_unit` = ?,`score` = ?,`favorite_added_date` = ?,`is_support_aggressor` = ? WHERE `product_uuid` = ?";
      }

      // The bind body repeats the insert adapter's sixteen bindings so both writes store fields
      // the same way. A new column must be added to both bind methods.
      @Override
      public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
        // Placeholder 1 sets product_uuid to the entity's uuid, which is also the key in
        // placeholder 17, so this update always writes the same uuid back.
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getBarcode());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBrand());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        if (entity.getMainImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMainImage());
        }
        if (entity.getComponentsImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getComponentsImage());
        }
        if (entity.getParametersImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getParametersImage());
        }
        if (entity.getServingSize() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getServingSize());
        }
        if (entity.getServingSizeUnit() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getServingSizeUnit());
        }
        if (entity.getServingCount() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getServingCount());
        }
        if (entity.getServingCountUnit() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getServingCountUnit());
        }
        if (entity.getScore() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getScore());
        }
        if (entity.getFavoriteAddedDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getFavoriteAddedDate());
        }
        // The boolean is stored as 1 or 0, the same as in the insert adapter.
        final int _tmp = entity.isSupportAggressor() ? 1 : 0;
        statement.bindLong(16, _tmp);
        // The WHERE key comes from the same getter as placeholder 1. If no row has this uuid, the
        // update changes nothing.
        statement.bindString(17, entity.getUuid());
      }
    };
  }

  /**
   * The adapter call sits between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped, and endTransaction() still runs in
   * the finally block.
   */
  @Override
  public void insertProduct(final ProductEntity product) {
    // Room's guard against running this blocking write while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles its INSERT, binds the entity and executes it. INSERT OR REPLACE
      // replaces any conflicting row.
      __insertionAdapterOfProductEntity.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns the number of rows changed, and this method ignores it. A product with an
   * unknown uuid gives no error.
   */
  @Override
  public void updateProduct(final ProductEntity product) {
    // The same Room guard as in insertProduct, checked before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same try/finally bracket as insertProduct. setTransactionSuccessful() only follows a call that did not throw.
      __updateAdapterOfProductEntity.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row with this uuid, or null if none. Unlike getProductByBarcode, it runs
   * without the beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
   */
  @Override
  public ProductEntity getProductByUuid(final String uuid) {
    // Whole-row query by uuid. The column indexes below are looked up by name, so the order of
    // SELECT * does not matter.
    final String _sql = "SELECT * FROM products WHERE product_uuid = ?";
    // Takes a query object sized for one argument from Room's pool. The finally block must release
    // it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uuid is bound with bindString and has no null branch, so the argument must not be null.
    _statement.bindString(_argIndex, uuid);
    // The same Room check as in the write methods, made here before the read query runs.
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and release() is called on the statement in the finally block, on both the
    // found and the not-found path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, before any row is read. getColumnIndexOrThrow fails at once
      // if the table has no column with that name.
      final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
      final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
      final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
      final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
      final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
      final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
      final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
      final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
      final ProductEntity _result;
      // Only the first row is mapped. A cursor with no rows gives a null result, and any further
      // rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpProductUuid;
        // The uuid and barcode are read with no isNull test, matching the non-null binding in the
        // adapters.
        _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpName;
        // Every nullable column is tested with isNull before it is read, so SQL NULL maps to a
        // Java null and not to an empty or zero value.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpMainImage;
        if (_cursor.isNull(_cursorIndexOfMainImage)) {
          _tmpMainImage = null;
        } else {
          _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
        }
        final String _tmpComponentsImage;
        if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
          _tmpComponentsImage = null;
        } else {
          _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
        }
        final String _tmpParametersImage;
        if (_cursor.isNull(_cursorIndexOfParametersImage)) {
          _tmpParametersImage = null;
        } else {
          _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
        }
        // Serving size and serving count are boxed Floats, so a NULL column stays null instead of
        // becoming 0.0.
        final Float _tmpServingSize;
        if (_cursor.isNull(_cursorIndexOfServingSize)) {
          _tmpServingSize = null;
        } else {
          _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
        }
        final String _tmpServingSizeUnit;
        if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
          _tmpServingSizeUnit = null;
        } else {
          _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
        }
        final Float _tmpServingCount;
        if (_cursor.isNull(_cursorIndexOfServingCount)) {
          _tmpServingCount = null;
        } else {
          _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
        }
        final String _tmpServingCountUnit;
        if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
          _tmpServingCountUnit = null;
        } else {
          _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
        }
        // The score is read with getInt into a boxed Integer. A NULL score yields null.
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        }
        final Long _tmpFavoriteAddedDate;
        if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
          _tmpFavoriteAddedDate = null;
        } else {
          _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
        }
        // The stored integer is turned back into a boolean. For example, 1 gives true and 0 gives
        // false.
        final boolean _tmpIsSupportAggressor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
        _tmpIsSupportAggressor = _tmp != 0;
        // The constructor arguments follow the same field order the adapters bind: uuid, barcode,
        // then the nullable fields, and the boolean last.
        _result = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
      } else {
        _result = null;
      }
      // The cursor is closed and the statement released after this return value is chosen, on both
      // the null and the non-null path.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductEntity getProductByBarcode(final String barcode) {
    // A barcode lookup maps only the first row. If several products share a barcode, the one
    // returned depends on the order SQLite gives the rows.
    final String _sql = "SELECT * FROM products WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The barcode is bound as a string with no null branch.
    _statement.bindString(_argIndex, barcode);
    __db.assertNotSuspendingTransaction();
    // The query and the mapping run inside the beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() is reached only after the
    // result, possibly null, has been built.
    __db.beginTransaction();
    try {
      // The cursor is opened after beginTransaction, so the query runs inside the bracket
      // described above.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The columns are resolved by name, as in getProductByUuid.
        final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
        final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
        final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
        final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
        final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
        final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
        final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
        final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
        final ProductEntity _result;
        // With no matching row, _result stays null and the transaction still reaches
        // setTransactionSuccessful below.
        if (_cursor.moveToFirst()) {
          final String _tmpProductUuid;
          _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
          final String _tmpBarcode;
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpBrand;
          if (_cursor.isNull(_cursorIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpMainImage;
          if (_cursor.isNull(_cursorIndexOfMainImage)) {
            _tmpMainImage = null;
          } else {
            _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
          }
          final String _tmpComponentsImage;
          if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
            _tmpComponentsImage = null;
          } else {
            _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
          }
          final String _tmpParametersImage;
          if (_cursor.isNull(_cursorIndexOfParametersImage)) {
            _tmpParametersImage = null;
          } else {
            _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
          }
          final Float _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
          }
          final String _tmpServingSizeUnit;
          if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
            _tmpServingSizeUnit = null;
          } else {
            _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
          }
          final Float _tmpServingCount;
          if (_cursor.isNull(_cursorIndexOfServingCount)) {
            _tmpServingCount = null;
          } else {
            _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
          }
          final String _tmpServingCountUnit;
          if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
            _tmpServingCountUnit = null;
          } else {
            _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
          }
          final Integer _tmpScore;
          if (_cursor.isNull(_cursorIndexOfScore)) {
            _tmpScore = null;
          } else {
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          }
          final Long _tmpFavoriteAddedDate;
          if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
            _tmpFavoriteAddedDate = null;
          } else {
            _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
          }
          final boolean _tmpIsSupportAggressor;
          final int _tmp;
          // Zero gives false and any nonzero value gives true.
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
          _tmpIsSupportAggressor = _tmp != 0;
          _result = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
        } else {
          _result = null;
        }
        // This is reached on both the found and the not-found path. Only an exception during
        // mapping leaves the transaction without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are released before the outer finally calls endTransaction(). This order
        // holds whether the mapping succeeds or throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs last, after the inner finally has closed the cursor and released the
      // statement.
      __db.endTransaction();
    }
  }

  @Override
  public Flow<ProductDetailsEntity> observeProductByBarcode(final String barcode) {
    // The SQL is the same as getProductByBarcode, but here the result adds the related nutriments,
    // allergens and tags.
    final String _sql = "SELECT * FROM products WHERE barcode = ?";
    // The statement is acquired and bound once, here, and not inside call(). Every run of the flow
    // executes this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, barcode);
    // The true argument asks Room to run call() in a transaction. The array lists every table the
    // flow watches, so a change to nutriments, allergens, tags, their categories or products makes
    // the flow query again and emit a new value.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"nutriments",
        "allergen_category",
        "category",
        "product_allergen",
        "allergens",
        "tag_category",
        "product_tag",
        "tag",
        "products"}, new Callable<ProductDetailsEntity>() {
      @Override
      public ProductDetailsEntity call() throws Exception {
        // The product query and the three relation queries all run after beginTransaction() and before endTransaction(). setTransactionSuccessful()
        // is reached only when the result was built without an exception, and endTransaction() runs in every
        // case.
        __db.beginTransaction();
        try {
          // Here true allows DBUtil to copy the cursor, which matters because the cursor is walked
          // more than once.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
            final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
            final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
            final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
            final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
            final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
            final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
            final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
            // One map per relation, keyed by product_uuid. The relationship helpers fill the lists
            // in these maps in place.
            final ArrayMap<String, ArrayList<NutrimentEntity>> _collectionNutriments = new ArrayMap<String, ArrayList<NutrimentEntity>>();
            final ArrayMap<String, ArrayList<AllergenWithCategory>> _collectionAllergens = new ArrayMap<String, ArrayList<AllergenWithCategory>>();
            final ArrayMap<String, ArrayList<TagWithCategories>> _collectionTags = new ArrayMap<String, ArrayList<TagWithCategories>>();
            // The first pass only seeds the maps. Each distinct product_uuid gets an empty list in
            // all three maps, so a product with no related rows still ends up with an empty list
            // and not null.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfProductUuid);
              // containsKey keeps duplicate uuids from replacing a list that was already seeded.
              // For example, two rows with uuid u1 still leave a single entry u1 mapped to an
              // empty list.
              if (!_collectionNutriments.containsKey(_tmpKey)) {
                _collectionNutriments.put(_tmpKey, new ArrayList<NutrimentEntity>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfProductUuid);
              if (!_collectionAllergens.containsKey(_tmpKey_1)) {
                _collectionAllergens.put(_tmpKey_1, new ArrayList<AllergenWithCategory>());
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfProductUuid);
              if (!_collectionTags.containsKey(_tmpKey_2)) {
                _collectionTags.put(_tmpKey_2, new ArrayList<TagWithCategories>());
              }
            }
            // Sets the cursor back to before the first row after the seeding pass has moved it to
            // the end.
            _cursor.moveToPosition(-1);
            // The three fetches each run one IN query over the seeded keys and append to the
            // lists. They must follow the seeding loop, because an empty map makes each helper
            // return without querying.
            __fetchRelationshipnutrimentsAsNutrimentEntity(_collectionNutriments);
            __fetchRelationshipallergensAsAllergenWithCategory(_collectionAllergens);
            __fetchRelationshiptagsAsTagWithCategories(_collectionTags);
            final ProductDetailsEntity _result;
            // As in the plain lookups, only the first product row becomes the result. No match
            // emits null.
            if (_cursor.moveToFirst()) {
              final ProductEntity _tmpProduct;
              final String _tmpProductUuid;
              // The product fields are read the same way as in the single-row lookups.
              _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpBrand;
              if (_cursor.isNull(_cursorIndexOfBrand)) {
                _tmpBrand = null;
              } else {
                _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpMainImage;
              if (_cursor.isNull(_cursorIndexOfMainImage)) {
                _tmpMainImage = null;
              } else {
                _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
              }
              final String _tmpComponentsImage;
              if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
                _tmpComponentsImage = null;
              } else {
                _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
              }
              final String _tmpParametersImage;
              if (_cursor.isNull(_cursorIndexOfParametersImage)) {
                _tmpParametersImage = null;
              } else {
                _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
              }
              final Float _tmpServingSize;
              if (_cursor.isNull(_cursorIndexOfServingSize)) {
                _tmpServingSize = null;
              } else {
                _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
              }
              final String _tmpServingSizeUnit;
              if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
                _tmpServingSizeUnit = null;
              } else {
                _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
              }
              final Float _tmpServingCount;
              if (_cursor.isNull(_cursorIndexOfServingCount)) {
                _tmpServingCount = null;
              } else {
                _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
              }
              final String _tmpServingCountUnit;
              if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
                _tmpServingCountUnit = null;
              } else {
                _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
              }
              final Integer _tmpScore;
              if (_cursor.isNull(_cursorIndexOfScore)) {
                _tmpScore = null;
              } else {
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              }
              final Long _tmpFavoriteAddedDate;
              if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
                _tmpFavoriteAddedDate = null;
              } else {
                _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
              }
              final boolean _tmpIsSupportAggressor;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
              _tmpIsSupportAggressor = _tmp != 0;
              _tmpProduct = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
              final ArrayList<NutrimentEntity> _tmpNutrimentsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfProductUuid);
              // The lookup uses the same uuid that seeded the map, so these lists are non-null.
              // They may be empty.
              _tmpNutrimentsCollection = _collectionNutriments.get(_tmpKey_3);
              final ArrayList<AllergenWithCategory> _tmpAllergensCollection;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpAllergensCollection = _collectionAllergens.get(_tmpKey_4);
              final ArrayList<TagWithCategories> _tmpTagsCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpTagsCollection = _collectionTags.get(_tmpKey_5);
              // Combines the product with the three lists that the relationship helpers filled.
              _result = new ProductDetailsEntity(_tmpProduct,_tmpNutrimentsCollection,_tmpAllergensCollection,_tmpTagsCollection);
            } else {
              _result = null;
            }
            // Reached only after the product and all three relations have been read. An exception
            // in any helper skips it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement belongs to the callable and is
            // released in finalize, because later runs reuse it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // call() reuses this one bound _statement every time the flow runs it again. So release() is
      // called only when the callable itself is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ProductDetailsEntity> observeProduct(final String uuid) {
    // The same relation-loading flow as observeProductByBarcode, but keyed by product_uuid, so at
    // most one product is expected to match.
    final String _sql = "SELECT * FROM products WHERE product_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uuid is bound once and has no null branch. Every rerun of the flow looks up this same
    // uuid.
    _statement.bindString(_argIndex, uuid);
    // This watched table list is the same as in observeProductByBarcode, so a change to any
    // relation table makes this flow emit again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"nutriments",
        "allergen_category",
        "category",
        "product_allergen",
        "allergens",
        "tag_category",
        "product_tag",
        "tag",
        "products"}, new Callable<ProductDetailsEntity>() {
      @Override
      public ProductDetailsEntity call() throws Exception {
        // All four queries run inside one beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() only follows a successfully
        // built result.
        __db.beginTransaction();
        try {
          // The cursor can be copied, as in the barcode flow, because it is read in two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
            final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
            final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
            final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
            final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
            final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
            final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
            final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
            // The three relation maps are keyed by product_uuid and filled in place by the helpers
            // called below.
            final ArrayMap<String, ArrayList<NutrimentEntity>> _collectionNutriments = new ArrayMap<String, ArrayList<NutrimentEntity>>();
            final ArrayMap<String, ArrayList<AllergenWithCategory>> _collectionAllergens = new ArrayMap<String, ArrayList<AllergenWithCategory>>();
            final ArrayMap<String, ArrayList<TagWithCategories>> _collectionTags = new ArrayMap<String, ArrayList<TagWithCategories>>();
            // Seeds an empty list per uuid in each map. This is what turns a product with no
            // nutriments, allergens or tags into empty lists rather than nulls.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfProductUuid);
              if (!_collectionNutriments.containsKey(_tmpKey)) {
                _collectionNutriments.put(_tmpKey, new ArrayList<NutrimentEntity>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfProductUuid);
              if (!_collectionAllergens.containsKey(_tmpKey_1)) {
                _collectionAllergens.put(_tmpKey_1, new ArrayList<AllergenWithCategory>());
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfProductUuid);
              if (!_collectionTags.containsKey(_tmpKey_2)) {
                _collectionTags.put(_tmpKey_2, new ArrayList<TagWithCategories>());
              }
            }
            // Sets the cursor back to its start after the seeding pass reached the end.
            _cursor.moveToPosition(-1);
            // Each helper returns at once for an empty map, so a uuid with no product row causes
            // no relation queries.
            __fetchRelationshipnutrimentsAsNutrimentEntity(_collectionNutriments);
            __fetchRelationshipallergensAsAllergenWithCategory(_collectionAllergens);
            __fetchRelationshiptagsAsTagWithCategories(_collectionTags);
            final ProductDetailsEntity _result;
            // No matching product row gives a null emission. Otherwise the first row is combined
            // with its three lists.
            if (_cursor.moveToFirst()) {
              final ProductEntity _tmpProduct;
              final String _tmpProductUuid;
              _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
              final String _tmpBarcode;
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpBrand;
              if (_cursor.isNull(_cursorIndexOfBrand)) {
                _tmpBrand = null;
              } else {
                _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpMainImage;
              if (_cursor.isNull(_cursorIndexOfMainImage)) {
                _tmpMainImage = null;
              } else {
                _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
              }
              final String _tmpComponentsImage;
              if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
                _tmpComponentsImage = null;
              } else {
                _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
              }
              final String _tmpParametersImage;
              if (_cursor.isNull(_cursorIndexOfParametersImage)) {
                _tmpParametersImage = null;
              } else {
                _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
              }
              final Float _tmpServingSize;
              if (_cursor.isNull(_cursorIndexOfServingSize)) {
                _tmpServingSize = null;
              } else {
                _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
              }
              final String _tmpServingSizeUnit;
              if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
                _tmpServingSizeUnit = null;
              } else {
                _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
              }
              final Float _tmpServingCount;
              if (_cursor.isNull(_cursorIndexOfServingCount)) {
                _tmpServingCount = null;
              } else {
                _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
              }
              final String _tmpServingCountUnit;
              if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
                _tmpServingCountUnit = null;
              } else {
                _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
              }
              final Integer _tmpScore;
              if (_cursor.isNull(_cursorIndexOfScore)) {
                _tmpScore = null;
              } else {
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              }
              final Long _tmpFavoriteAddedDate;
              if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
                _tmpFavoriteAddedDate = null;
              } else {
                _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
              }
              final boolean _tmpIsSupportAggressor;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
              _tmpIsSupportAggressor = _tmp != 0;
              _tmpProduct = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
              final ArrayList<NutrimentEntity> _tmpNutrimentsCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfProductUuid);
              // Each of the three lookups uses the uuid that seeded the maps, so none of the lists
              // is null.
              _tmpNutrimentsCollection = _collectionNutriments.get(_tmpKey_3);
              final ArrayList<AllergenWithCategory> _tmpAllergensCollection;
              final String _tmpKey_4;
              _tmpKey_4 = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpAllergensCollection = _collectionAllergens.get(_tmpKey_4);
              final ArrayList<TagWithCategories> _tmpTagsCollection;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpTagsCollection = _collectionTags.get(_tmpKey_5);
              _result = new ProductDetailsEntity(_tmpProduct,_tmpNutrimentsCollection,_tmpAllergensCollection,_tmpTagsCollection);
            } else {
              _result = null;
            }
            // Marked successful only after all four queries have completed and the result has been
            // built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ProductEntity>> observeFavoriteProducts() {
    // Only favorited rows, those with a non-null favorite_added_date, are returned, the largest
    // value first. For example, rows with 300 and 100 come back in that order, and a row with NULL
    // is left out.
    final String _sql = "SELECT * FROM products WHERE favorite_added_date IS NOT NULL ORDER BY favorite_added_date DESC ";
    // The query has no arguments, so the statement is acquired with a count of zero and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs call() outside a transaction. Only the products table is watched, because no
    // relation is loaded.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"products"}, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        // Opens a new cursor on each run of the flow. The finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
          final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
          final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
          final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
          final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
          final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
          final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
          final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
          // The list is sized to the row count. A result with no rows gives an empty list, not
          // null.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          // Every row is mapped, in the order of the ORDER BY clause.
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            final String _tmpProductUuid;
            _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpMainImage;
            if (_cursor.isNull(_cursorIndexOfMainImage)) {
              _tmpMainImage = null;
            } else {
              _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
            }
            final String _tmpComponentsImage;
            if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
              _tmpComponentsImage = null;
            } else {
              _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
            }
            final String _tmpParametersImage;
            if (_cursor.isNull(_cursorIndexOfParametersImage)) {
              _tmpParametersImage = null;
            } else {
              _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
            }
            final Float _tmpServingSize;
            if (_cursor.isNull(_cursorIndexOfServingSize)) {
              _tmpServingSize = null;
            } else {
              _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
            }
            final String _tmpServingSizeUnit;
            if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
              _tmpServingSizeUnit = null;
            } else {
              _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
            }
            final Float _tmpServingCount;
            if (_cursor.isNull(_cursorIndexOfServingCount)) {
              _tmpServingCount = null;
            } else {
              _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
            }
            final String _tmpServingCountUnit;
            if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
              _tmpServingCountUnit = null;
            } else {
              _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Long _tmpFavoriteAddedDate;
            if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
              _tmpFavoriteAddedDate = null;
            } else {
              _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
            }
            final boolean _tmpIsSupportAggressor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
            // Zero gives false and any nonzero value gives true.
            _tmpIsSupportAggressor = _tmp != 0;
            _item = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
            _result.add(_item);
          }
          // The cursor is closed in the finally block after this list is returned.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ProductEntity>> observeFavoriteProductsByName(final String name) {
    // A substring match on name among favorites. For example, oat matches Oat Milk, since SQLite's
    // LIKE ignores ASCII case by default. An empty argument matches every favorite with a non-null
    // name, a row whose name is NULL never matches, and a % or _ in the argument acts as a
    // wildcard.
    final String _sql = "SELECT * FROM products WHERE name LIKE '%' || ? || '%' AND favorite_added_date IS NOT NULL ORDER BY favorite_added_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The search text is bound once. A different search needs a new call and a new flow.
    _statement.bindString(_argIndex, name);
    // Watches only products, so editing a product's name or favorite date reruns the filter.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"products"}, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image");
          final int _cursorIndexOfComponentsImage = CursorUtil.getColumnIndexOrThrow(_cursor, "components_image");
          final int _cursorIndexOfParametersImage = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters_image");
          final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size");
          final int _cursorIndexOfServingSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_size_unit");
          final int _cursorIndexOfServingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count");
          final int _cursorIndexOfServingCountUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_count_unit");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfFavoriteAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_added_date");
          final int _cursorIndexOfIsSupportAggressor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aggressor");
          // Sized to the cursor's row count, so a search with no matches emits an empty list.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            final String _tmpProductUuid;
            _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpMainImage;
            if (_cursor.isNull(_cursorIndexOfMainImage)) {
              _tmpMainImage = null;
            } else {
              _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
            }
            final String _tmpComponentsImage;
            if (_cursor.isNull(_cursorIndexOfComponentsImage)) {
              _tmpComponentsImage = null;
            } else {
              _tmpComponentsImage = _cursor.getString(_cursorIndexOfComponentsImage);
            }
            final String _tmpParametersImage;
            if (_cursor.isNull(_cursorIndexOfParametersImage)) {
              _tmpParametersImage = null;
            } else {
              _tmpParametersImage = _cursor.getString(_cursorIndexOfParametersImage);
            }
            final Float _tmpServingSize;
            if (_cursor.isNull(_cursorIndexOfServingSize)) {
              _tmpServingSize = null;
            } else {
              _tmpServingSize = _cursor.getFloat(_cursorIndexOfServingSize);
            }
            final String _tmpServingSizeUnit;
            if (_cursor.isNull(_cursorIndexOfServingSizeUnit)) {
              _tmpServingSizeUnit = null;
            } else {
              _tmpServingSizeUnit = _cursor.getString(_cursorIndexOfServingSizeUnit);
            }
            final Float _tmpServingCount;
            if (_cursor.isNull(_cursorIndexOfServingCount)) {
              _tmpServingCount = null;
            } else {
              _tmpServingCount = _cursor.getFloat(_cursorIndexOfServingCount);
            }
            final String _tmpServingCountUnit;
            if (_cursor.isNull(_cursorIndexOfServingCountUnit)) {
              _tmpServingCountUnit = null;
            } else {
              _tmpServingCountUnit = _cursor.getString(_cursorIndexOfServingCountUnit);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final Long _tmpFavoriteAddedDate;
            if (_cursor.isNull(_cursorIndexOfFavoriteAddedDate)) {
              _tmpFavoriteAddedDate = null;
            } else {
              _tmpFavoriteAddedDate = _cursor.getLong(_cursorIndexOfFavoriteAddedDate);
            }
            final boolean _tmpIsSupportAggressor;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
            _tmpIsSupportAggressor = _tmp != 0;
            _item = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
            _result.add(_item);
          }
          // The cursor is closed in the finally block after this list is returned, and the
          // statement stays with the callable.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each seeded list with the nutriments whose product_uuid equals that list's key. Rows for
   * keys not in the map are skipped.
   */
  public final void __fetchRelationshipnutrimentsAsNutrimentEntity(
      final ArrayMap<String, ArrayList<NutrimentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so no query runs and the map is left as it is.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A map with more than 999 keys is handed to RelationUtil, which calls this method again on
    // smaller parts, so each IN list stays within 999 bound parameters. For example, 2500 keys
    // could be sent as 999, 999 and 502.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipnutrimentsAsNutrimentEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected columns are listed explicitly. Their order fixes the constant indexes 0 to 6
    // used below.
    _stringBuilder.append("SELECT `id`,`product_uuid`,`key`,`value`,`unit`,`points`,`serving` FROM `nutriments` WHERE `product_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key. For example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound as placeholders 1 to n in the key set's iteration order. Each key binds
    // exactly one placeholder.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The product_uuid column is looked up by name. If it is missing, the method returns and the
      // lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that match the explicit SELECT column list above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductUuid = 1;
      final int _cursorIndexOfKey = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfUnit = 4;
      final int _cursorIndexOfPoints = 5;
      final int _cursorIndexOfServing = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose product_uuid has no list in the map is skipped. Only seeded keys receive
        // nutriments.
        final ArrayList<NutrimentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final NutrimentEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpProductUuid;
          _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          final float _tmpValue;
          // The value column is read as a primitive float with no isNull test.
          _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          final Float _tmpPoints;
          if (_cursor.isNull(_cursorIndexOfPoints)) {
            _tmpPoints = null;
          } else {
            _tmpPoints = _cursor.getFloat(_cursorIndexOfPoints);
          }
          final Float _tmpServing;
          if (_cursor.isNull(_cursorIndexOfServing)) {
            _tmpServing = null;
          } else {
            _tmpServing = _cursor.getFloat(_cursorIndexOfServing);
          }
          // Nutriments are appended in cursor order. A product with several nutriments collects
          // them all in its one list.
          _item_1 = new NutrimentEntity(_tmpId,_tmpProductUuid,_tmpKey_1,_tmpValue,_tmpUnit,_tmpPoints,_tmpServing);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps allergen_uuid keys to category lists by joining the allergen_category link table to
   * category. An allergen with no linked category keeps its empty list.
   */
  public final void __fetchRelationshipallergen_categoryAsCategoryEntity(
      final ArrayMap<String, ArrayList<CategoryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same 999-key split as in the nutriment helper, so each query binds at most 999 keys.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipallergen_categoryAsCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The third selected column is the link table's allergen_uuid. It names which allergen each
    // category row belongs to.
    _stringBuilder.append("SELECT `category`.`category_uuid` AS `category_uuid`,`category`.`category_name` AS `category_name`,_junction.`allergen_uuid` FROM `allergen_category` AS _junction INNER JOIN `category` ON (_junction.`category_uuid` = `category`.`category_uuid`) WHERE _junction.`allergen_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per allergen key.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each allergen uuid is bound in key set order.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column 2 holds the allergen key, and columns 0 and 1 hold the category fields, in the
      // order of the SELECT.
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfCategoryUuid = 0;
      final int _cursorIndexOfCategoryName = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Categories whose allergen has no entry in the map are skipped.
        final ArrayList<CategoryEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CategoryEntity _item_1;
          final String _tmpCategoryUuid;
          _tmpCategoryUuid = _cursor.getString(_cursorIndexOfCategoryUuid);
          final String _tmpCategoryName;
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          // Category uuid and name are read with no null test.
          _item_1 = new CategoryEntity(_tmpCategoryUuid,_tmpCategoryName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each product's list with its allergens by joining product_allergen to allergens. Each
   * allergen then gets its categories from the allergen_category helper.
   */
  public final void __fetchRelationshipallergensAsAllergenWithCategory(
      final ArrayMap<String, ArrayList<AllergenWithCategory>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same 999-key split as the other relationship helpers.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipallergensAsAllergenWithCategory(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column 3, the link table's product_uuid, names the owning product. Columns 0 to 2 are the
    // allergen's own fields.
    _stringBuilder.append("SELECT `allergens`.`allergen_uuid` AS `allergen_uuid`,`allergens`.`name` AS `name`,`allergens`.`type` AS `type`,_junction.`product_uuid` FROM `product_allergen` AS _junction INNER JOIN `allergens` ON (_junction.`allergen_uuid` = `allergens`.`allergen_uuid`) WHERE _junction.`product_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read in two passes, so this query allows DBUtil to copy it.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Column 3 holds the product_uuid used to look up the product's list.
      final int _itemKeyIndex = 3;
      final int _cursorIndexOfAllergenUuid = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfType = 2;
      // A second map, keyed by allergen uuid, holds the categories of the allergens found in this
      // cursor.
      final ArrayMap<String, ArrayList<CategoryEntity>> _collectionCategories = new ArrayMap<String, ArrayList<CategoryEntity>>();
      // The first pass seeds an empty category list for each distinct allergen uuid, so an
      // allergen without categories still gets an empty list.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfAllergenUuid);
        if (!_collectionCategories.containsKey(_tmpKey)) {
          _collectionCategories.put(_tmpKey, new ArrayList<CategoryEntity>());
        }
      }
      // Needed because the seeding pass left the cursor after its last row. Without this reset,
      // the next loop would find no rows and no allergens would be added.
      _cursor.moveToPosition(-1);
      // Fills the category lists before the second pass reads them, so each AllergenWithCategory
      // is built with its categories already present.
      __fetchRelationshipallergen_categoryAsCategoryEntity(_collectionCategories);
      while (_cursor.moveToNext()) {
        // The owning product comes from column 3. Rows for products not in the map are skipped.
        final ArrayList<AllergenWithCategory> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final AllergenEntity _tmpAllergen;
          final String _tmpAllergenUuid;
          _tmpAllergenUuid = _cursor.getString(_cursorIndexOfAllergenUuid);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          // Allergen uuid, name and type are read with no null test.
          _tmpAllergen = new AllergenEntity(_tmpAllergenUuid,_tmpName,_tmpType);
          final ArrayList<CategoryEntity> _tmpCategoriesCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfAllergenUuid);
          // The list comes from the map seeded above, so it is non-null. An allergen linked to two
          // products gets the same list object in both AllergenWithCategory values.
          _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
          final AllergenWithCategory _item_1 = new AllergenWithCategory(_tmpAllergen,_tmpCategoriesCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here. The category helper has already run its own query and
      // closed its cursor.
      _cursor.close();
    }
  }

  /**
   * Maps tag_uuid keys to category lists by joining the tag_category link table to category, in
   * the same way as the allergen category helper.
   */
  public final void __fetchRelationshiptag_categoryAsCategoryEntity(
      final ArrayMap<String, ArrayList<CategoryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same 999-key split as the other relationship helpers.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiptag_categoryAsCategoryEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The third selected column is the link table's tag_uuid. It names which tag each category row
    // belongs to.
    _stringBuilder.append("SELECT `category`.`category_uuid` AS `category_uuid`,`category`.`category_name` AS `category_name`,_junction.`tag_uuid` FROM `tag_category` AS _junction INNER JOIN `category` ON (_junction.`category_uuid` = `category`.`category_uuid`) WHERE _junction.`tag_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each tag uuid is bound as one placeholder, in key set order.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Column 2 holds the tag key, and columns 0 and 1 hold the category fields.
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfCategoryUuid = 0;
      final int _cursorIndexOfCategoryName = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Categories for tags not in the map are skipped.
        final ArrayList<CategoryEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CategoryEntity _item_1;
          final String _tmpCategoryUuid;
          _tmpCategoryUuid = _cursor.getString(_cursorIndexOfCategoryUuid);
          final String _tmpCategoryName;
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
          _item_1 = new CategoryEntity(_tmpCategoryUuid,_tmpCategoryName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each product's list with its tags by joining product_tag to tag. Each tag then gets its
   * categories through the tag category helper.
   */
  public final void __fetchRelationshiptagsAsTagWithCategories(
      final ArrayMap<String, ArrayList<TagWithCategories>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The same 999-key split as the other relationship helpers.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiptagsAsTagWithCategories(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The link table's product_uuid is column 2. It names which product each tag row belongs to.
    _stringBuilder.append("SELECT `tag`.`tag_uuid` AS `tag_uuid`,`tag`.`tag_name` AS `tag_name`,_junction.`product_uuid` FROM `product_tag` AS _junction INNER JOIN `tag` ON (_junction.`tag_uuid` = `tag`.`tag_uuid`) WHERE _junction.`product_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is read in two passes, so it may be copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Column 2 is the product key, and columns 0 and 1 are the tag's uuid and name.
      final int _itemKeyIndex = 2;
      final int _cursorIndexOfTagUuid = 0;
      final int _cursorIndexOfTagName = 1;
      final ArrayMap<String, ArrayList<CategoryEntity>> _collectionCategories = new ArrayMap<String, ArrayList<CategoryEntity>>();
      // The first pass seeds an empty category list for each distinct tag uuid.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfTagUuid);
        if (!_collectionCategories.containsKey(_tmpKey)) {
          _collectionCategories.put(_tmpKey, new ArrayList<CategoryEntity>());
        }
      }
      // Needed because the seeding pass left the cursor at its end. Without it, the second loop
      // would add no tags.
      _cursor.moveToPosition(-1);
      // The tag categories must be filled before the second pass reads them into
      // TagWithCategories.
      __fetchRelationshiptag_categoryAsCategoryEntity(_collectionCategories);
      while (_cursor.moveToNext()) {
        // The owning product comes from column 2. Rows for products not in the map are skipped.
        final ArrayList<TagWithCategories> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final TagEntity _tmpTag;
          final String _tmpTagUuid;
          _tmpTagUuid = _cursor.getString(_cursorIndexOfTagUuid);
          final String _tmpTagName;
          _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
          _tmpTag = new TagEntity(_tmpTagUuid,_tmpTagName);
          final ArrayList<CategoryEntity> _tmpCategoriesCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfTagUuid);
          // This list is seeded above, so it is non-null. A tag shared by several products shares
          // one category list object.
          _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
          final TagWithCategories _item_1 = new TagWithCategories(_tmpTag,_tmpCategoriesCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because none of the queries here use a type converter class.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
