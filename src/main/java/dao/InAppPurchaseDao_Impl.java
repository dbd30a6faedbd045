/*
 * Runs the two in_app_purchase queries against a RoomDatabase. delete binds the id into a reusable
 * DELETE statement and runs it inside a transaction. getAll walks a cursor over the whole table
 * and builds an InAppPurchase from each row. The DELETE statement is created once in the
 * constructor and borrowed per call with acquire and release, so a call never reuses a statement
 * another call still holds.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.InAppPurchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of InAppPurchaseDao, written by hand in the shape Room
 * generates (no annotation processor runs in this build).
 */
public final class InAppPurchaseDao_Impl implements InAppPurchaseDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public InAppPurchaseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM in_app_purchase WHERE purchase_id = ?";
      }
    };
  }

  @Override
  public void delete(@NonNull final String purchaseId) {
    // Fails fast when a suspending transaction is active but this thread is not inside it, instead
    // of risking a blocked call.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // SQLite parameters are 1-based, so the single ? is index 1.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, purchaseId);
    try {
      // The transaction makes the delete one atomic unit. If the caller already holds a
      // transaction, it nests inside it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls back. An exception from the delete therefore
        // leaves the table unchanged.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally hands the statement back even if starting or ending the transaction
      // throws, so the next delete can borrow it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<InAppPurchase> getAll() {
    final String _sql = "SELECT * FROM in_app_purchase";
    // Borrows a pooled query object with zero bind arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the loop does not depend on the table's
      // column order. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      // Sized to the row count so the list never grows. An empty table gives an empty list, never
      // null.
      final List<InAppPurchase> _result = new ArrayList<InAppPurchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpPurchaseId = _cursor.getString(_cursorIndexOfPurchaseId);
        final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final double _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final String _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.add(new InAppPurchase(_tmpPurchaseId, _tmpProductId, _tmpPrice, _tmpCurrency));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is read as a plain string or double.
    return Collections.emptyList();
  }
}
