/*
 * Stores and observes tags, their product links and the user's tag preferences on top of Room.
 * Each write sends its whole list through one insertion adapter, or the shared delete statement,
 * inside one transaction. The six Flow reads share one callable shape and differ only in SQL,
 * bound name and watched tables: each reads its main query, collects tag uuids, calls
 * fetchCategoriesForTags in the same transaction and pairs every row with its tag's category list.
 * fetchCategoriesBatch and the static helpers route the fetch and the database to callbacks and to
 * outside callers.
 */
package app.allergen;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.db.entity.CategoryEntity;
import app.db.entity.ProductTagCrossRef;
import app.db.entity.TagEntity;
import app.db.entity.TagWithCategories;
import app.db.entity.UserPreferencesEntity;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.collection.ArrayMap;

/**
 * Room DAO for tags, their categories and user preferences. Every read that returns
 * TagWithCategories runs in two steps: it collects tag uuids from the main query, then loads their
 * categories with a second query on tag_category.
 */
public final class TagDaoImpl extends TagDao {
    /**
     * Every adapter, shared statement, transaction and flow in this class uses this database;
     * getDatabase hands it out.
     */
    public final RoomDatabase __db;
    /**
     * Raw adapter types: Room calls the Object bind overload, which casts each element and
     * forwards to the typed bind.
     */
    public final EntityInsertionAdapter __insertAdapterOfTagEntity;
    public final EntityInsertionAdapter __insertAdapterOfProductTagCrossRef;
    /**
     * Writes user_preferences rows, each pairing a tag uuid with a category uuid.
     */
    public final EntityInsertionAdapter __insertAdapterOfUserPreferencesEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteUserPreferencesByCategory;

    /**
     * Only builds adapters and the shared statement; no query runs until a method is called.
     */
    public TagDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfTagEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a conflicting row overwrite the stored one instead of failing,
                // so re-inserting a tag updates its name.
                return "INSERT OR REPLACE INTO `tag` (`tag_uuid`,`tag_name`) VALUES (?,?)";
            }

            // Not an override; it is reached only through the Object bind below, which casts
            // before forwarding here.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TagEntity tagEntity) {
                // Bind indexes follow the column order in the SQL above. Index 1 is the uuid and
                // index 2 is the name. Swapping them would store values in the wrong columns.
                supportSQLiteStatement.bindString(1, tagEntity.getUuid());
                supportSQLiteStatement.bindString(2, tagEntity.getName());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // The lists are raw, so an element that is not a TagEntity fails here with
                // ClassCastException and rolls back the whole insert.
                bind(supportSQLiteStatement, (TagEntity) obj);
            }
        };
        this.__insertAdapterOfProductTagCrossRef = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The column order sets the bind indexes: 1 is the product uuid, 2 the tag uuid.
                return "INSERT OR REPLACE INTO `product_tag` (`product_uuid`,`tag_uuid`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ProductTagCrossRef productTagCrossRef) {
                supportSQLiteStatement.bindString(1, productTagCrossRef.getProductUuid());
                supportSQLiteStatement.bindString(2, productTagCrossRef.getTagUuid());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // A wrong element type in the list passed to insertProductTags fails at this cast.
                bind(supportSQLiteStatement, (ProductTagCrossRef) obj);
            }
        };
        this.__insertAdapterOfUserPreferencesEntity = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // One row per tag and category pair the user chose;
                // deleteUserPreferencesByCategory clears them by category uuid.
                return "INSERT OR REPLACE INTO `user_preferences` (`tag_uuid`,`category_uuid`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserPreferencesEntity userPreferencesEntity) {
                supportSQLiteStatement.bindString(1, userPreferencesEntity.getTagUuid());
                supportSQLiteStatement.bindString(2, userPreferencesEntity.getCategoryUuid());
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // A wrong element type in the list passed to insertUserPreferences fails at this
                // cast.
                bind(supportSQLiteStatement, (UserPreferencesEntity) obj);
            }
        };
        // This single statement object is shared by every call to deleteUserPreferencesByCategory.
        // Each acquire must be paired with a release.
        this.__preparedStmtOfDeleteUserPreferencesByCategory = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_preferences WHERE category_uuid = ?";
            }
        };
    }

    /**
     * Static accessor for the database held by a TagDaoImpl instance.
     */
    public static RoomDatabase getDatabase(TagDaoImpl dao) {
        return dao.__db;
    }

    /**
     * Runs fetchCategoriesForTags on the given DAO; the map must already hold a list under each
     * key it should fill.
     */
    public static void fetchCategories(TagDaoImpl dao, ArrayMap arrayMap) {
        dao.fetchCategoriesForTags(arrayMap);
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /** Fills each tag uuid's list in the map with the categories linked to it. */
    public final void fetchCategoriesForTags(ArrayMap arrayMap) {
        // An empty key set returns at once. It would otherwise build an "IN ()" clause with no
        // values.
        Set keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches
        if (arrayMap.size() > 999) {
            // fetchCategoriesBatch calls straight back into this method. Each map the callback
            // receives has to hold no more than 999 keys, or it takes this branch again. The limit
            // keeps each IN list within SQLite's common cap of 999 bound parameters.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, map -> fetchCategoriesBatch((ArrayMap) map));
            return;
        }
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT `category`.`category_uuid` AS `category_uuid`,`category`.`category_name` AS `category_name`,_junction.`tag_uuid` FROM `tag_category` AS _junction INNER JOIN `category` ON (_junction.`category_uuid` = `category`.`category_uuid`) WHERE _junction.`tag_uuid` IN (");
        // The key count goes to the placeholder builder and to RoomSQLiteQuery.acquire, and the loop below binds one
        // value per key starting at index 1. All three must agree.
        int size = keySet.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        int i = 1;
        for (String tagUuid : (Set<String>) keySet) {
            // Each uuid fills the next placeholder in the key set's iteration order; since IN
            // ignores order, any order matches the same rows.
            acquire.bindString(i, tagUuid);
            i++;
        }
        // Opens no transaction of its own; the flow callables call it inside theirs, so it sees
        // the same state as their main query.
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            while (query.moveToNext()) {
                // Column 2 is _junction.tag_uuid, the third item in the select list. The map is
                // filled in place, so the caller must already hold an ArrayList for every key.
                // Rows for uuids missing from the map are dropped.
                ArrayList arrayList = (ArrayList) arrayMap.get(query.getString(2));
                if (arrayList != null) {
                    // Columns 0 and 1 are the category uuid and name; a category linked to two
                    // tags becomes a separate CategoryEntity in each tag's list.
                    arrayList.add(new CategoryEntity(query.getString(0), query.getString(1)));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin-typed callback passed to RelationUtil.recursiveFetchArrayMap above.
     */
    public final Unit fetchCategoriesBatch(ArrayMap arrayMap) {
        fetchCategoriesForTags(arrayMap);
        return Unit.INSTANCE;
    }

    @Override
    public Flow observeAllTags() {
        // Has no arguments, so it is acquired once per observeAllTags call and reused by every
        // emission of that flow.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tag", 0);
        // The flow re-runs when any listed table changes. tag_category and category are listed
        // because fetchCategoriesForTags reads them, even though the main query touches only tag.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                // The query object is reused on every emission, and call() never runs acquire.release().
                // It is deferred until this callable is finalized.
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                // The tag read and the category fetch share one transaction, so both see the same
                // database state.
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    // Each emission reruns the same acquired query; nothing is rebound between
                    // runs.
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        // Lookups by name throw if the main query stops returning tag_uuid or
                        // tag_name.
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            // A tag uuid can appear on several rows. Only the first one creates
                            // its list, so repeated rows share a single list.
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row. Without this the second loop would
                        // start past the end and return an empty list.
                        query.moveToPosition(-1);
                        // Fills every list before any TagWithCategories is built, so each result
                        // already holds its categories.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        // Sized by the cursor's row count, which is the number of results the loop
                        // below adds.
                        arrayList = new ArrayList(query.getCount());
                        // Rows sharing a uuid receive the same list object, so changing one
                        // result's list changes the others too.
                        while (query.moveToNext()) {
                            // Every uuid was given a list in the first pass, so a tag with no
                            // categories gets an empty list, never null.
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        // Marks the read transaction successful; endTransaction then closes it in
                        // the finally below.
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    // Runs even when the read throws, so the transaction never stays open after
                    // call returns.
                    TagDaoImpl.this.__db.endTransaction();
                }
                // Assigned inside the try and returned only after the transaction has ended.
                return arrayList;
            }
        });
    }

    @Override
    public int countAllTags() {
        // countAllTags runs outside the flow machinery and blocks the calling thread. acquire.release()
        // is therefore run in the finally right after the single use.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tag", 0);
        // Blocking read; this check throws when it runs inside a suspending Room transaction from
        // another coroutine context.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // An empty cursor yields 0 instead of throwing.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Flow getTagsWithFoodCategory(String category) {
        // The join produces one row per matching category. A tag can therefore appear more than
        // once in the result. Its category list still holds all of the tag's categories from
        // tag_category, not only the one matching the name.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * \n                FROM tag \n                INNER JOIN tag_category \n                ON tag.tag_uuid = tag_category.tag_uuid \n                INNER JOIN category \n                ON tag_category.category_uuid = category.category_uuid \n                WHERE category.category_name = ?", 1);
        // The name is bound once when the flow is built; another name needs another call, which
        // builds its own query. Matching is exact, and case-sensitive under SQLite's default
        // collation.
        acquire.bindString(1, category);
        // Watches tag_category and category as well as tag, so linking a tag to a category, or
        // renaming a category, emits again.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                // Same two-pass pattern as observeAllTags. The category_name filter applies only
                // to the main query, not to the category lists.
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        // SELECT * returns tag_uuid from both tag and tag_category; the join
                        // condition makes the two equal, so either column gives the same value.
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        // tag_name exists only in tag, so this lookup has a single match.
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            // A tag matched through two categories with this name still gets one
                            // map key and one list.
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // Fetches every category of each tag, even those whose name differs from
                        // the bound one.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // A tag matching several rows adds one result per row, and those
                            // results share one list.
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    TagDaoImpl.this.__db.endTransaction();
                }
                return arrayList;
            }
        });
    }

    @Override
    public Flow getTagsWithNonFoodCategory(String category) {
        // The SQL is the same as in getTagsWithFoodCategory, so the result depends only on the
        // name passed in.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * \n                FROM tag \n                INNER JOIN tag_category \n                ON tag.tag_uuid = tag_category.tag_uuid \n                INNER JOIN category \n                ON tag_category.category_uuid = category.category_uuid \n                WHERE category.category_name = ?", 1);
        acquire.bindString(1, category);
        // The same watch list as the food query; any change to tag, tag_category or category
        // reruns it.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                // Same body as getTagsWithFoodCategory, with the same SQL and filter. Only the
                // name the caller passes differs.
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        // tag_uuid comes from both tag and tag_category, which the join keeps
                        // equal.
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // The category lists hold all of each tag's categories, not only the one
                        // matching the bound name.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    TagDaoImpl.this.__db.endTransaction();
                }
                return arrayList;
            }
        });
    }

    @Override
    public Flow observeAllUserPreferences() {
        // The tag rows come from user_preferences, but the categories attached to each tag still
        // come from tag_category via fetchCategoriesForTags. They are not the preference's own
        // category_uuid.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * \n                FROM tag \n                INNER JOIN user_preferences \n                ON tag.tag_uuid = user_preferences.tag_uuid \n                INNER JOIN category \n                ON user_preferences.category_uuid = category.category_uuid\n                ", 0);
        // user_preferences is observed as well, so adding or removing a preference re-emits the
        // list.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag", "user_preferences"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    // No filter is bound: every preference row whose tag and category both exist
                    // yields a result row.
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        // tag_uuid appears in tag and in user_preferences, and the join keeps the
                        // two equal.
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            // A tag preferred under two categories gives two rows but only one map
                            // key.
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // Example: a tag present in user_preferences but with no tag_category row
                        // receives an empty list here.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    TagDaoImpl.this.__db.endTransaction();
                }
                return arrayList;
            }
        });
    }

    @Override
    public Flow getUserPreferencesWithFoodCategory(String category) {
        // As with the tag queries, a tag that matches more than once appears once per matching
        // row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * \n                FROM tag \n                INNER JOIN user_preferences \n                ON tag.tag_uuid = user_preferences.tag_uuid \n                INNER JOIN category \n                ON user_preferences.category_uuid = category.category_uuid \n                WHERE category.category_name = ?\n                ", 1);
        // Bound once; every rerun filters by this same name against the preference's own category.
        acquire.bindString(1, category);
        // The same watch list as observeAllUserPreferences, so inserting or deleting a preference
        // reruns this query.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag", "user_preferences"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // The lists come from tag_category, so a tag preferred under this category
                        // can list other categories, or none.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    TagDaoImpl.this.__db.endTransaction();
                }
                return arrayList;
            }
        });
    }

    @Override
    public Flow getUserPreferencesWithNonFoodCategory(String category) {
        // Leading and trailing whitespace in the SQL has no effect on the result.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n            SELECT * \n            FROM tag \n            INNER JOIN user_preferences \n            ON tag.tag_uuid = user_preferences.tag_uuid \n            INNER JOIN category \n            ON user_preferences.category_uuid = category.category_uuid \n            WHERE category.category_name = ?\n        ", 1);
        // Filters by whatever name is passed, compared exactly with category_name.
        acquire.bindString(1, category);
        // The same watch list as the other preference reads; a write to any of the four tables
        // emits again.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"tag_category", "category", "tag", "user_preferences"}, new Callable<List<? extends TagWithCategories>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<? extends TagWithCategories> call() {
                TagDaoImpl.this.__db.beginTransaction();
                ArrayList arrayList;
                try {
                    Cursor query = DBUtil.query(TagDaoImpl.this.__db, acquire, true, null);
                    try {
                        int tagUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_uuid");
                        int tagNameIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_name");
                        ArrayMap arrayMap = new ArrayMap();
                        while (query.moveToNext()) {
                            String tagUuid = query.getString(tagUuidIndex);
                            if (!arrayMap.containsKey(tagUuid)) {
                                arrayMap.put(tagUuid, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // As in the other preference reads, the categories attached come from
                        // tag_category, not from the preference row.
                        TagDaoImpl.this.fetchCategoriesForTags(arrayMap);
                        arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            arrayList.add(new TagWithCategories(new TagEntity(query.getString(tagUuidIndex), query.getString(tagNameIndex)), (ArrayList) arrayMap.get(query.getString(tagUuidIndex))));
                        }
                        TagDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    TagDaoImpl.this.__db.endTransaction();
                }
                return arrayList;
            }
        });
    }

    @Override
    public void insertTags(List tags) {
        // The whole list is written in one transaction. If any row fails, none of the list is
        // kept.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every element goes through the Object bind's cast to TagEntity, so one wrong element
            // fails the whole list.
            this.__insertAdapterOfTagEntity.insert(tags);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertProductTags(List crossRefs) {
        this.__db.assertNotSuspendingTransaction();
        // Wraps the adapter call in one transaction, so a failure partway leaves no rows from this
        // list.
        this.__db.beginTransaction();
        try {
            // The SQL uses OR REPLACE, so re-inserting a stored product and tag pair leaves one
            // row.
            this.__insertAdapterOfProductTagCrossRef.insert(crossRefs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertUserPreferences(List preferences) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserting a pair that is already stored leaves a single row, since the SQL uses OR
            // REPLACE; an empty list writes nothing.
            this.__insertAdapterOfUserPreferencesEntity.insert(preferences);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteUserPreferencesByCategory(String categoryUuid) {
        // Only user_preferences rows with this category are removed. Tag and category rows are
        // left as they are.
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.__preparedStmtOfDeleteUserPreferencesByCategory;
        // The value is bound before the transaction opens. The statement stays acquired until the
        // finally at the end of this method.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindString(1, categoryUuid);
        try {
            this.__db.beginTransaction();
            try {
                // The number of deleted rows is discarded; a category with no preferences deletes
                // nothing and raises no error.
                acquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when the delete or
            // the transaction throws.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
