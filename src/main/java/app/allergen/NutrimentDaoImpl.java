/*
 * Writes, deletes and counts nutriment rows for a product in a Room database. Inserts go through
 * an insertion adapter and deletes go through a shared prepared statement. Both are created once
 * in the constructor and reused by every call. Each write runs in its own transaction, while
 * countNutriments is a blocking read that returns a plain int.
 */
package app.allergen;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.entity.NutrimentEntity;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NutrimentDaoImpl extends NutrimentDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NutrimentEntity> __insertionAdapterOfNutrimentEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNutriments;

  public NutrimentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNutrimentEntity = new EntityInsertionAdapter<NutrimentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the row is inserted without an explicit id, and a
        // row that conflicts on a key is replaced.
        return "INSERT OR REPLACE INTO `nutriments` (`id`,`product_uuid`,`key`,`value`,`unit`,`points`,`serving`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NutrimentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductUuid());
        statement.bindString(3, entity.getKey());
        statement.bindDouble(4, entity.getValue());
        // unit, points and serving are nullable and are bound as SQL NULL when absent; value is
        // always bound as a double.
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
    this.__preparedStmtOfDeleteNutriments = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM nutriments WHERE product_uuid = ?";
      }
    };
  }

  @Override
  public void insertNutriments(@NonNull final List<NutrimentEntity> nutriments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failing row rolls back every row; an
      // empty list commits nothing.
      __insertionAdapterOfNutrimentEntity.insert(nutriments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNutriments(@NonNull final String productUuid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must go back through release in the finally block, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNutriments.acquire();
    int _argIndex = 1;
    // The uuid is bound before the transaction starts. The delete removes every nutriment row of
    // that product, not just one.
    _stmt.bindString(_argIndex, productUuid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNutriments.release(_stmt);
    }
  }

  @Override
  public int countNutriments(@NonNull final String productUuid) {
    final String _sql = "SELECT COUNT(*) FROM nutriments WHERE product_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, productUuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, which gives 0; the else branch covers
      // only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both freed even when reading throws.
      _statement.release();
    }
  }

  // Runs the base implementation inside a transaction.
  @Override
  public void replaceNutriments(@NonNull final List<NutrimentEntity> nutriments) {
    __db.beginTransaction();
    try {
      // If the base implementation throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back everything it wrote.
      super.replaceNutriments(nutriments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
