/*
 * Reads and writes history rows in a Room database and pairs each row with its product. Both
 * observe methods return a Flow that reruns its query inside a transaction whenever the history or
 * products table changes. Each run works in two passes over the cursor: it gathers the product
 * uuids, loads those products with one IN query through loadProductDetails, then rewinds and
 * builds one ProductHistoryEntity per history row. The insertion adapter is built once in the
 * constructor and reused by insertHistory. loadProductDetails fills a map in place, so callers
 * must put every wanted key into it before the call.
 */
package app.allergen;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.db.entity.HistoryEntity;
import app.db.entity.ProductEntity;
import app.db.entity.ProductHistoryEntity;

import androidx.collection.ArrayMap;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDaoImpl extends HistoryDao {
  /**
   * Database that every query, transaction and the insertion adapter run against.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  public HistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new HistoryEntity with id 0 is inserted
        // without an explicit history_id; OR REPLACE overwrites a row that conflicts on a key
        // instead of failing.
        return "INSERT OR REPLACE INTO `history` (`history_id`,`created_at`,`product_uuid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistoryEntity entity) {
        // Placeholder order must match the column list in createQuery: 1 is history_id, 2 is
        // created_at, 3 is product_uuid.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindString(3, entity.getProductUuid());
      }
    };
  }

  @Override
  @NonNull
  public Flow<List<ProductHistoryEntity>> observeHistoryByName(@NonNull final String name) {
    // The name matches anywhere in the product name because it is wrapped in % on both sides. The
    // inner join drops history rows that have no matching product. Results are newest first.
    final String _sql = "SELECT * FROM history INNER JOIN products ON history.product_uuid = products.product_uuid WHERE products.name LIKE '%' || ? || '%' ORDER BY history.created_at DESC";
    // The query comes from Room's pool and is bound once here. Every rerun of the flow reuses it
    // until finalize below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // The true flag runs call inside a transaction. The array lists the tables whose changes make
    // the flow emit again, so editing a product also refreshes this list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"products", "history"}, new Callable<List<ProductHistoryEntity>>() {
      @Override
      @NonNull
      public List<ProductHistoryEntity> call() {
        // The transaction makes the history query and the product query in loadProductDetails read
        // the same state of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // With SELECT * over the join, both tables supply a product_uuid column; either one
            // gives the same value because the join makes them equal.
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
            // First pass: store each product uuid as a key with a null value. ArrayMap keeps each
            // key only once, so three history rows for two products give two keys and a
            // two-placeholder IN query.
            final ArrayMap<String, ProductEntity> _collectionProduct = new ArrayMap<String, ProductEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfProductUuid);
              _collectionProduct.put(_tmpKey, null);
            }
            // Rewind to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the map values in place; a uuid with no products row keeps its null value.
            loadProductDetails(_collectionProduct);
            final List<ProductHistoryEntity> _result = new ArrayList<ProductHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProductHistoryEntity _item;
              final HistoryEntity _tmpHistory;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfHistoryId);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpProductUuid;
              _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpHistory = new HistoryEntity(_tmpId,_tmpCreatedAt,_tmpProductUuid);
              final ProductEntity _tmpProduct;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductUuid);
              // History rows with the same uuid share the one ProductEntity instance stored in the
              // map.
              _tmpProduct = _collectionProduct.get(_tmpKey_1);
              _item = new ProductHistoryEntity(_tmpHistory,_tmpProduct);
              _result.add(_item);
            }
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
        // Hands the pooled query back once the callable is garbage collected, because the flow can
        // rerun call until then.
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Flow<List<ProductHistoryEntity>> observeHistory() {
    // There is no join here, so every history row is returned. A row whose product_uuid has no
    // products row gets a null product from the map.
    final String _sql = "SELECT * FROM history ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed even though this query reads only history, because the products
    // loaded on each run can change independently.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"products", "history"}, new Callable<List<ProductHistoryEntity>>() {
      @Override
      @NonNull
      public List<ProductHistoryEntity> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfProductUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_uuid");
            final ArrayMap<String, ProductEntity> _collectionProduct = new ArrayMap<String, ProductEntity>();
            // Same two passes as observeHistoryByName: gather the uuids, load the products,
            // rewind, then build the results.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfProductUuid);
              _collectionProduct.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadProductDetails(_collectionProduct);
            final List<ProductHistoryEntity> _result = new ArrayList<ProductHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProductHistoryEntity _item;
              final HistoryEntity _tmpHistory;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfHistoryId);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final String _tmpProductUuid;
              _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpHistory = new HistoryEntity(_tmpId,_tmpCreatedAt,_tmpProductUuid);
              final ProductEntity _tmpProduct;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductUuid);
              _tmpProduct = _collectionProduct.get(_tmpKey_1);
              _item = new ProductHistoryEntity(_tmpHistory,_tmpProduct);
              _result.add(_item);
            }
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
  public void insertHistory(@NonNull final HistoryEntity historyEntity) {
    // Room's check that this blocking method is not called from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs in its own transaction, so a failure leaves the table unchanged.
      __insertionAdapterOfHistoryEntity.insert(historyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Expects product uuids as keys with placeholder values. On return, each key that matches a
   * products row maps to that ProductEntity and every other key keeps its old value. An empty map
   * returns at once without a query.
   */
  public final void loadProductDetails(@NonNull final ArrayMap<String, ProductEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for a single query: load them in batches.
    if (_map.size() > 999) {
      // The helper passes smaller maps to the lambda. Each one re-enters this method under the
      // limit and takes the single-query path, so 2,500 keys become chunks of 999, 999 and 502.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipproductsAscomAppDbEntityProductEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `product_uuid`,`barcode`,`name`,`brand`,`description`,`category`,`main_image`,`components_image`,`parameters_image`,`serving_size`,`serving_size_unit`,`serving_count`,`serving_count_unit`,`score`,`favorite_added_date`,`is_support_aggressor` FROM `products` WHERE `product_uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, so two keys give IN (?,?). The key set's iteration order
    // decides which index each uuid is bound to in the loop below.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_uuid");
      // If the result has no product_uuid column, the method returns and leaves the map as the
      // caller passed it.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT column list above. Reordering or adding columns
      // there means renumbering them.
      final int _cursorIndexOfProductUuid = 0;
      final int _cursorIndexOfBarcode = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfBrand = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfCategory = 5;
      final int _cursorIndexOfMainImage = 6;
      final int _cursorIndexOfComponentsImage = 7;
      final int _cursorIndexOfParametersImage = 8;
      final int _cursorIndexOfServingSize = 9;
      final int _cursorIndexOfServingSizeUnit = 10;
      final int _cursorIndexOfServingCount = 11;
      final int _cursorIndexOfServingCountUnit = 12;
      final int _cursorIndexOfScore = 13;
      final int _cursorIndexOfFavoriteAddedDate = 14;
      final int _cursorIndexOfIsSupportAggressor = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Skips any row whose uuid was not requested.
        if (_map.containsKey(_tmpKey)) {
          final ProductEntity _item_1;
          final String _tmpProductUuid;
          // product_uuid and barcode are read without a null check, unlike the columns that
          // follow.
          _tmpProductUuid = _cursor.getString(_cursorIndexOfProductUuid);
          final String _tmpBarcode;
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          final String _tmpName;
          // Each nullable column is checked first, so a NULL column becomes a null field value.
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
          // Stored as an integer: any nonzero value counts as true, so 1 gives true and 0 gives
          // false.
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportAggressor);
          _tmpIsSupportAggressor = _tmp != 0;
          _item_1 = new ProductEntity(_tmpProductUuid,_tmpBarcode,_tmpName,_tmpBrand,_tmpDescription,_tmpCategory,_tmpMainImage,_tmpComponentsImage,_tmpParametersImage,_tmpServingSize,_tmpServingSizeUnit,_tmpServingCount,_tmpServingCountUnit,_tmpScore,_tmpFavoriteAddedDate,_tmpIsSupportAggressor);
          // Replaces the placeholder for this uuid with the loaded product.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Wraps loadProductDetails so it fits the batching helper's lambda, which must return Unit.
   */
  public final Unit __fetchRelationshipproductsAscomAppDbEntityProductEntity(
      @NonNull final ArrayMap<String, ProductEntity> _map) {
    loadProductDetails(_map);
    return Unit.INSTANCE;
  }

  /**
   * Room expects this list; an empty one means the entities use no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
