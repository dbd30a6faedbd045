/*
 * Implements the recipe data access on a Room database across three tables: recipes, generated
 * recipes and per-recipe nutriment rows. Insertion adapters and shared delete statements are built
 * once in the constructor and reused, and each write runs in its own transaction. Reads map cursor
 * columns to model objects through the list and map converters. Recipe reads also fetch nutriment
 * rows through loadNutriments, keyed by recipe uuid, and pair each recipe with its row. The two
 * observe methods return Flows that re-run their query whenever a watched table changes.
 */
package app.allergen;

import android.database.Cursor;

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

import app.recipe.model.Recipe;
import app.recipe.model.RecipeDetails;
import app.recipe.model.RecipeGenerated;

import converter.ListConverter;
import converter.MapConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import nutrition.NutritionEntity;

public final class RecipeDaoImpl extends RecipeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter recipeInsertionAdapter;
    public final EntityInsertionAdapter generatedRecipeInsertionAdapter;
    public final EntityInsertionAdapter nutrimentsInsertionAdapter;
    public final SharedSQLiteStatement deleteRecipeStatement;
    public final SharedSQLiteStatement deleteNutrimentsStatement;
    /**
     * List columns are stored as one converted string and parsed back on read; every adapter and
     * read path in this class uses this one instance.
     */
    public final ListConverter listConverter = new ListConverter();
    /**
     * Used only for the nutrition column of generated_recipe, which holds a map serialized to a
     * string.
     */
    public final MapConverter mapConverter = new MapConverter();

    public RecipeDaoImpl(RoomDatabase database) {
        this.database = database;
        // Adapters and delete statements keep their compiled SQL and are reused across calls
        // rather than rebuilt per write.
        this.recipeInsertionAdapter = new EntityInsertionAdapter<Recipe>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means inserting a recipe whose key already exists overwrites
                // that row, including its is_favorite flag.
                return "INSERT OR REPLACE INTO `recipes` (`recipe_uuid`,`title`,`description`,`time`,`image`,`ingredients`,`methods`,`courses`,`diets`,`rating_count`,`rating`,`serving_title`,`is_favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Recipe recipe) {
                // Bind indexes are 1-based and must follow the column order in createQuery; these
                // fields are bound with bindString and no null check, so they must be non-null.
                supportSQLiteStatement.bindString(1, recipe.getUuid());
                supportSQLiteStatement.bindString(2, recipe.getTitle());
                supportSQLiteStatement.bindString(3, recipe.getDescription());
                supportSQLiteStatement.bindLong(4, recipe.getTime());
                supportSQLiteStatement.bindString(5, recipe.getImage());
                supportSQLiteStatement.bindString(6, RecipeDaoImpl.this.listConverter.fromList(recipe.getIngredients()));
                supportSQLiteStatement.bindString(7, RecipeDaoImpl.this.listConverter.fromList(recipe.getMethods()));
                supportSQLiteStatement.bindString(8, RecipeDaoImpl.this.listConverter.fromList(recipe.getCourses()));
                supportSQLiteStatement.bindString(9, RecipeDaoImpl.this.listConverter.fromList(recipe.getDiets()));
                supportSQLiteStatement.bindLong(10, recipe.getRatingCount());
                supportSQLiteStatement.bindLong(11, recipe.getRating());
                supportSQLiteStatement.bindString(12, recipe.getServingTitle());
                // The boolean is stored as an integer, 1 or 0; the read paths treat any non-zero
                // value as true.
                supportSQLiteStatement.bindLong(13, recipe.isFavorite() ? 1L : 0L);
            }
        };
        this.generatedRecipeInsertionAdapter = new EntityInsertionAdapter<RecipeGenerated>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `generated_recipe` (`recipe_uuid`,`recipe`,`ingredients`,`instructions`,`nutrition`,`favorite`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RecipeGenerated recipeGenerated) {
                supportSQLiteStatement.bindString(1, recipeGenerated.getUuid());
                supportSQLiteStatement.bindString(2, recipeGenerated.getRecipe());
                supportSQLiteStatement.bindString(3, RecipeDaoImpl.this.listConverter.fromList(recipeGenerated.getIngredients()));
                supportSQLiteStatement.bindString(4, RecipeDaoImpl.this.listConverter.fromList(recipeGenerated.getInstructions()));
                supportSQLiteStatement.bindString(5, RecipeDaoImpl.this.mapConverter.fromMap(recipeGenerated.getNutrition()));
                // Stored as a long; observeGeneratedRecipes filters out NULL values of this column
                // and sorts by it, highest first.
                supportSQLiteStatement.bindLong(6, recipeGenerated.getFavorite());
            }
        };
        this.nutrimentsInsertionAdapter = new EntityInsertionAdapter<NutritionEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recipe_nutriments` (`id`,`recipe_uuid`,`kcal`,`fat`,`carbs`,`saturates`,`sugars`,`fibre`,`protein`,`salt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NutritionEntity nutritionEntity) {
                supportSQLiteStatement.bindLong(1, nutritionEntity.getId());
                supportSQLiteStatement.bindString(2, nutritionEntity.getRecipeUuid());
                // The nutrient values are nullable strings, so each one is bound as SQL NULL
                // explicitly when absent; columns 3 to 10 follow the order in createQuery.
                if (nutritionEntity.getKcal() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, nutritionEntity.getKcal());
                }
                if (nutritionEntity.getFat() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, nutritionEntity.getFat());
                }
                if (nutritionEntity.getCarbs() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, nutritionEntity.getCarbs());
                }
                if (nutritionEntity.getSaturates() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, nutritionEntity.getSaturates());
                }
                if (nutritionEntity.getSugars() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, nutritionEntity.getSugars());
                }
                if (nutritionEntity.getFibre() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, nutritionEntity.getFibre());
                }
                if (nutritionEntity.getProtein() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, nutritionEntity.getProtein());
                }
                if (nutritionEntity.getSalt() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, nutritionEntity.getSalt());
                }
            }
        };
        // Each delete statement is acquired, bound with one uuid, executed and released per call.
        this.deleteRecipeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recipes WHERE recipe_uuid = ?";
            }
        };
        this.deleteNutrimentsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM recipe_nutriments WHERE recipe_uuid = ?";
            }
        };
    }

    // Fills the given map of recipe uuids with their nutriment rows.
    public final void loadNutriments(final ArrayMap map) {
        // With no uuids there is nothing to look up, and the values stay as the caller left them.
        if (map.isEmpty()) {
            return;
        }
        // Above 999 keys the IN list would exceed SQLite's default limit on bound parameters.
        // RelationUtil therefore splits the map into smaller maps and passes each one to
        // loadNutrimentsBatch, which re-enters this method under the limit. For example, 2,500
        // uuids become three queries of 999, 999 and 502.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return RecipeDaoImpl.this.loadNutrimentsBatch((ArrayMap) obj);
                }
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `id`,`recipe_uuid`,`kcal`,`fat`,`carbs`,`saturates`,`sugars`,`fibre`,`protein`,`salt` FROM `recipe_nutriments` WHERE `recipe_uuid` IN (");
        Set<String> keySet = map.keySet();
        int size = keySet.size();
        // One placeholder per key, so three uuids give "IN (?,?,?)", bound as 1 to 3 in key-set
        // iteration order.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size);
        int i = 1;
        for (String key : keySet) {
            query.bindString(i, key);
            i++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uuidIndex = CursorUtil.getColumnIndex(cursor, "recipe_uuid");
            // If the result lacks a recipe_uuid column, rows cannot be matched to keys, so every
            // value in the map stays null.
            if (uuidIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String uuid = cursor.getString(uuidIndex);
                // put replaces the value, so if a uuid has several nutriment rows, the last one
                // the cursor returns is kept.
                if (map.containsKey(uuid)) {
                    // Columns are read by position 0 to 9, which matches the SELECT list above;
                    // NULL nutrient columns become null fields.
                    map.put(uuid, new NutritionEntity(cursor.getLong(0), cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.isNull(9) ? null : cursor.getString(9)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Reports that this DAO needs no extra type converters registered from outside; it creates its
     * own converters.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Adapts loadNutriments to the Function1 callback that RelationUtil expects, which must return
     * Unit.
     */
    public final Unit loadNutrimentsBatch(ArrayMap map) {
        loadNutriments(map);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteNutrition(String recipeUuid) {
        // Room's guard that throws if this blocking call runs while a suspending transaction is
        // active.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteNutrimentsStatement.acquire();
        statement.bindString(1, recipeUuid);
        try {
            // The outer finally returns the statement for reuse even when the delete or the
            // transaction throws.
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Without setTransactionSuccessful, endTransaction rolls the delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteNutrimentsStatement.release(statement);
        }
    }

    @Override
    public void insertRecipe(final Recipe recipe) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Within the transaction, a failed insert is rolled back instead of committed.
            this.recipeInsertionAdapter.insert(recipe);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countNutrition(String recipeUuid) {
        // Returns how many nutriment rows reference the uuid.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recipe_nutriments WHERE recipe_uuid = ?", 1);
        query.bindString(1, recipeUuid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) always yields one row; the 0 fallback covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public RecipeDetails getRecipe(String recipeUuid) {
        // Returns the recipe with this uuid together with its nutriment row, or null when no
        // recipe matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE recipe_uuid = ?", 1);
        query.bindString(1, recipeUuid);
        this.database.assertNotSuspendingTransaction();
        // The transaction wraps the recipe query and the nutriment lookup so both read the same
        // database state.
        this.database.beginTransaction();
        RecipeDetails recipeDetails;
        try {
            Cursor cursor = DBUtil.query(this.database, query, true, null);
            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipe_uuid");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
                int methodsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "methods");
                int coursesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courses");
                int dietsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diets");
                int ratingCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating_count");
                int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                int servingTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serving_title");
                int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                // First pass: every uuid in the result becomes a key with a null value, for
                // loadNutriments to fill.
                ArrayMap arrayMap = new ArrayMap();
                while (cursor.moveToNext()) {
                    arrayMap.put(cursor.getString(uuidIndex), null);
                }
                // Rewinds to before the first row so the cursor can be read again after the
                // nutriment lookup.
                cursor.moveToPosition(-1);
                loadNutriments(arrayMap);
                // Only the first matching row is turned into a result; an empty cursor yields
                // null.
                if (cursor.moveToFirst()) {
                    Recipe recipe = new Recipe(cursor.getString(uuidIndex), cursor.getString(titleIndex), cursor.getString(descriptionIndex), cursor.getInt(timeIndex), cursor.getString(imageIndex), this.listConverter.toList(cursor.getString(ingredientsIndex)), this.listConverter.toList(cursor.getString(methodsIndex)), this.listConverter.toList(cursor.getString(coursesIndex)), this.listConverter.toList(cursor.getString(dietsIndex)), cursor.getInt(ratingCountIndex), cursor.getInt(ratingIndex), cursor.getString(servingTitleIndex), cursor.getInt(favoriteIndex) != 0);
                    // The value is still null when the recipe has no nutriment row, and the
                    // details then carry a null nutrition.
                    NutritionEntity nutritionEntity = (NutritionEntity) arrayMap.get(cursor.getString(uuidIndex));
                    if (nutritionEntity != null) {
                        recipeDetails = new RecipeDetails(recipe, nutritionEntity);
                    } else {
                        recipeDetails = new RecipeDetails(recipe, null);
                    }
                } else {
                    recipeDetails = null;
                }
                // Marked successful only after the result is built, so an exception while mapping
                // rolls the read transaction back.
                this.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
        return recipeDetails;
    }

    @Override
    public Flow observeGeneratedRecipes() {
        // Only rows with a non-null favorite are emitted, ordered by favorite with the highest
        // value first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM generated_recipe WHERE favorite IS NOT NULL ORDER BY favorite DESC", 0);
        // false means each run is not wrapped in a transaction, and only changes to
        // generated_recipe trigger a new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"generated_recipe"}, new Callable() {
            @Override
            public List call() {
                Cursor cursor = DBUtil.query(RecipeDaoImpl.this.database, query, false, null);
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipe_uuid");
                    int recipeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipe");
                    int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
                    int instructionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instructions");
                    int nutritionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nutrition");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    // Sized to the row count, since each row adds exactly one entry.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Lists and the nutrition map are parsed back from their stored strings by
                        // the same converters used on insert.
                        arrayList.add(new RecipeGenerated(cursor.getString(uuidIndex), cursor.getString(recipeIndex), RecipeDaoImpl.this.listConverter.toList(cursor.getString(ingredientsIndex)), RecipeDaoImpl.this.listConverter.toList(cursor.getString(instructionsIndex)), RecipeDaoImpl.this.mapConverter.toMap(cursor.getString(nutritionIndex)), cursor.getLong(favoriteIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is reused on every emission, so it is released only when the
                // callable itself is finalized.
                query.release();
            }
        });
    }

    @Override
    public Flow observeRecipes() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recipes", 0);
        // true runs each query inside a transaction. Both tables are watched, so changing a
        // recipe's nutriments also re-emits the list.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"recipe_nutriments", "recipes"}, new Callable() {
            @Override
            public List call() {
                // The transaction keeps the recipe rows and the batched nutriment lookup
                // consistent within one emission.
                RecipeDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(RecipeDaoImpl.this.database, query, true, null);
                    try {
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipe_uuid");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int ingredientsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
                        int methodsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "methods");
                        int coursesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "courses");
                        int dietsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "diets");
                        int ratingCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating_count");
                        int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                        int servingTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serving_title");
                        int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                        // Same two-pass pattern as getRecipe: collect the uuids, load all
                        // nutriments at once, rewind, then build the results.
                        ArrayMap arrayMap = new ArrayMap();
                        while (cursor.moveToNext()) {
                            arrayMap.put(cursor.getString(uuidIndex), null);
                        }
                        cursor.moveToPosition(-1);
                        RecipeDaoImpl.this.loadNutriments(arrayMap);
                        // Second pass: builds one RecipeDetails per recipe row in cursor order.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String uuid = cursor.getString(uuidIndex);
                            String title = cursor.getString(titleIndex);
                            String description = cursor.getString(descriptionIndex);
                            int time = cursor.getInt(timeIndex);
                            String image = cursor.getString(imageIndex);
                            List ingredients = RecipeDaoImpl.this.listConverter.toList(cursor.getString(ingredientsIndex));
                            List methods = RecipeDaoImpl.this.listConverter.toList(cursor.getString(methodsIndex));
                            List courses = RecipeDaoImpl.this.listConverter.toList(cursor.getString(coursesIndex));
                            List diets = RecipeDaoImpl.this.listConverter.toList(cursor.getString(dietsIndex));
                            int ratingCount = cursor.getInt(ratingCountIndex);
                            int rating = cursor.getInt(ratingIndex);
                            String servingTitle = cursor.getString(servingTitleIndex);
                            boolean favorite = true;
                            if (cursor.getInt(favoriteIndex) == 0) {
                                favorite = false;
                            }
                            Recipe recipe = new Recipe(uuid, title, description, time, image, ingredients, methods, courses, diets, ratingCount, rating, servingTitle, favorite);
                            // A recipe with no nutriment row gets null nutrition rather than being
                            // dropped from the list.
                            NutritionEntity nutritionEntity = (NutritionEntity) arrayMap.get(cursor.getString(uuidIndex));
                            arrayList.add(new RecipeDetails(recipe, nutritionEntity));
                        }
                        // Marked successful only after every row is mapped; an exception leaves
                        // the transaction rolled back.
                        RecipeDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RecipeDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    // Runs the base implementation inside a transaction.
    @Override
    public void replaceNutrition(final NutritionEntity nutritionEntity) {
        this.database.beginTransaction();
        try {
            // Whatever the base implementation does commits together, or rolls back together if it
            // throws.
            super.replaceNutrition(nutritionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteRecipe(String recipeUuid) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteRecipeStatement.acquire();
        statement.bindString(1, recipeUuid);
        try {
            this.database.beginTransaction();
            try {
                // This statement deletes only from recipes; nutriment rows for the uuid are
                // removed through deleteNutrition.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteRecipeStatement.release(statement);
        }
    }

    @Override
    public void insertGeneratedRecipe(final RecipeGenerated recipeGenerated) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE overwrites any generated recipe that has the same key.
            this.generatedRecipeInsertionAdapter.insert(recipeGenerated);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertNutrition(final NutritionEntity nutritionEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A nutrition entity with id 0 gets a new id from the nullif in the adapter's query;
            // any other id replaces the row with that key.
            this.nutrimentsInsertionAdapter.insert(nutritionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
