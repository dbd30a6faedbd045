package app.allergen;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.entity.NutrimentEntity;

import java.util.Collections;
import java.util.List;

import room.EntityInsertionAdapter;
import room.RoomSQLiteQuery;

import roomutil.DBUtil;

import sqlite.query.SupportSQLiteStatement;

/**
 * Writes, counts and deletes nutriment rows keyed by product_uuid.
 */
public final class NutrimentDaoImpl extends NutrimentHandler {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NutrimentEntity> __insertionAdapterOfNutrimentEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByProduct;

  public NutrimentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNutrimentEntity = new EntityInsertionAdapter<NutrimentEntity>(__db) {
      @Override
      @NonNull
      public String e() {
        // An id of 0 is stored as NULL through nullif. Bind indexes 1 to 7 follow this column
        // order.
        return "INSERT OR REPLACE INTO `nutriments` (`id`,`product_uuid`,`key`,`value`,`unit`,`points`,`serving`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void i(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NutrimentEntity entity) {
        statement.a0(1, entity.getId());
        statement.z(2, entity.getProductUuid());
        statement.z(3, entity.getKey());
        statement.L(4, entity.getValue());
        // unit, points and serving may be null and are bound as SQL NULL in that case. value is
        // always bound.
        if (entity.getUnit() == null) {
          statement.D0(5);
        } else {
          statement.z(5, entity.getUnit());
        }
        if (entity.getPoints() == null) {
          statement.D0(6);
        } else {
          statement.L(6, entity.getPoints());
        }
        if (entity.getServing() == null) {
          statement.D0(7);
        } else {
          statement.L(7, entity.getServing());
        }
      }
    };
    this.__preparedStmtOfDeleteByProduct = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String e() {
        final String _query = "DELETE FROM nutriments WHERE product_uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateNutrients(@NonNull final List<NutrimentEntity> nutrients) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfNutrimentEntity.j(nutrients);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void removeNutrient(@NonNull final String productUuid) {
    __db.d();
    // The shared statement must go back through h in the finally block, even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProduct.b();
    int _argIndex = 1;
    _stmt.z(_argIndex, productUuid);
    try {
      __db.e();
      try {
        _stmt.G();
        __db.C();
      } finally {
        __db.i();
      }
    } finally {
      __preparedStmtOfDeleteByProduct.h(_stmt);
    }
  }

  @Override
  public int countNutrient(@NonNull final String productUuid) {
    final String _sql = "SELECT COUNT(*) FROM nutriments WHERE product_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, productUuid);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is built per call, so it is released on every call.
      _statement.o();
    }
  }

  // Runs the base implementation inside a transaction.
  @Override
  public void processNutriments(@NonNull final List<NutrimentEntity> dtoList) {
    __db.e();
    try {
      super.processNutriments(dtoList);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
