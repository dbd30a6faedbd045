/*
 * Implements CategoryDao on Room: the constructor builds one insertion adapter per table, and each
 * insert method pushes its whole list through the matching adapter inside a single transaction.
 * Nothing is read here; AllergenDaoImpl and TagDaoImpl read these link tables through their
 * junction queries when they attach categories to allergens and tags.
 */
package app.allergen;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CategoryAllergenCrossRef;
import app.db.entity.CategoryEntity;
import app.db.entity.CategoryTagCrossRef;

import java.util.Collections;
import java.util.List;

/**
 * Writes categories and their allergen and tag links. Every insert replaces a row that clashes on
 * its primary key, so writing the same list twice leaves one row per key.
 */
public final class CategoryDaoImpl implements CategoryDao {
  /**
   * Both the adapters and each method's transaction calls use this database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  public final EntityInsertionAdapter<CategoryAllergenCrossRef> __insertionAdapterOfCategoryAllergenCrossRef;

  public final EntityInsertionAdapter<CategoryTagCrossRef> __insertionAdapterOfCategoryTagCrossRef;

  public CategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order sets the bind indexes: 1 is the category uuid, 2 the name.
        return "INSERT OR REPLACE INTO `category` (`category_uuid`,`category_name`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CategoryEntity entity) {
        statement.bindString(1, entity.getUuid());
        statement.bindString(2, entity.getName());
      }
    };
    this.__insertionAdapterOfCategoryAllergenCrossRef = new EntityInsertionAdapter<CategoryAllergenCrossRef>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The allergen uuid comes first even though the type is named CategoryAllergenCrossRef;
        // bind follows this SQL, not the type name.
        return "INSERT OR REPLACE INTO `allergen_category` (`allergen_uuid`,`category_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CategoryAllergenCrossRef entity) {
        statement.bindString(1, entity.getAllergenUuid());
        statement.bindString(2, entity.getCategoryUuid());
      }
    };
    this.__insertionAdapterOfCategoryTagCrossRef = new EntityInsertionAdapter<CategoryTagCrossRef>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row pairs a tag uuid with a category uuid; TagDaoImpl's fetchCategoriesForTags reads
        // these pairs.
        return "INSERT OR REPLACE INTO `tag_category` (`tag_uuid`,`category_uuid`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CategoryTagCrossRef entity) {
        statement.bindString(1, entity.getTagUuid());
        statement.bindString(2, entity.getCategoryUuid());
      }
    };
  }

  @Override
  public void insertCategories(@NonNull final List<CategoryEntity> categories) {
    // Blocking call; this check throws when it runs inside a suspending Room transaction from
    // another coroutine context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes each element in turn on one compiled statement.
      __insertionAdapterOfCategoryEntity.insert(categories);
      // Skipped if an element throws, and then endTransaction rolls back the rows of this list
      // already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllergenCategories(@NonNull final List<CategoryAllergenCrossRef> crossRefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list opens and commits the transaction without writing a row.
      __insertionAdapterOfCategoryAllergenCrossRef.insert(crossRefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTagCategories(@NonNull final List<CategoryTagCrossRef> crossRefs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryTagCrossRef.insert(crossRefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is bound as a plain string with no converter.
    return Collections.emptyList();
  }
}
