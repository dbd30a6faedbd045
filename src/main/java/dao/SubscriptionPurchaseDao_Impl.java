/*
 * Runs the subscription_purchase queries against a RoomDatabase. insert binds an entity through an
 * insertion adapter, and delete binds a token into a shared DELETE statement; each writes inside
 * its own transaction. getAll reads every row through a cursor into SubscriptionPurchase objects.
 * Both the adapter and the DELETE statement are created once in the constructor and reused by
 * every call.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.SubscriptionPurchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of SubscriptionPurchaseDao, written by hand in the shape Room
 * generates (no annotation processor runs in this build).
 */
public final class SubscriptionPurchaseDao_Impl implements SubscriptionPurchaseDao {
  public final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and binds an entity's fields into it for each
   * insert.
   */
  public final EntityInsertionAdapter<SubscriptionPurchase> __insertionAdapterOfSubscriptionPurchase;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public SubscriptionPurchaseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionPurchase = new EntityInsertionAdapter<SubscriptionPurchase>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes any row with the same purchase_token before inserting. For example,
        // inserting ("t1", "a") and then ("t1", "b") leaves one row, t1 with product b.
        return "INSERT OR REPLACE INTO `subscription_purchase` (`purchase_token`,`product_id`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionPurchase entity) {
        // Binding indexes follow the column list in the query: 1 is purchase_token, 2 is
        // product_id.
        statement.bindString(1, entity.getPurchaseToken());
        statement.bindString(2, entity.getProductId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM subscription_purchase WHERE purchase_token = ?";
      }
    };
  }

  @Override
  public void insert(@NonNull final SubscriptionPurchase subscriptionPurchase) {
    // Fails fast when a suspending transaction is active but this thread is not inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionPurchase.insert(subscriptionPurchase);
      // Only after this mark does endTransaction commit. A failed insert rolls back and the
      // exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final String purchaseToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The token fills the single ? at 1-based index 1.
    _stmt.bindString(_argIndex, purchaseToken);
    try {
      __db.beginTransaction();
      try {
        // Deleting a token that is not stored changes no rows and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is handed back even if the transaction calls throw, so later deletes can
      // borrow it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  @NonNull
  public List<SubscriptionPurchase> getAll() {
    final String _sql = "SELECT * FROM subscription_purchase";
    // Borrows a pooled query object with no bind arguments; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name keeps the mapping independent of column order. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      // Sized to the row count. An empty table returns an empty list.
      final List<SubscriptionPurchase> _result = new ArrayList<SubscriptionPurchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        final String _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        // The constructor order matches the entity: token first, then product id.
        _result.add(new SubscriptionPurchase(_tmpPurchaseToken, _tmpProductId));
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Both columns are plain strings, so no type converters are required.
    return Collections.emptyList();
  }
}
