/*
 * Declares the tag and user-preference data operations: counting and inserting tags, product-tag
 * links and user preferences, deleting preferences by category, and Flows of tags with their
 * categories filtered by a category name. The static helpers fill in a default category name when
 * the caller omits it, then delegate to the matching abstract query.
 */
package app.allergen;

import app.db.entity.ProductTagCrossRef;
import app.db.entity.TagEntity;
import app.db.entity.TagWithCategories;
import app.db.entity.UserPreferencesEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class TagDao {
    public abstract int countAllTags();

    public abstract void deleteUserPreferencesByCategory(String categoryUuid);

    public abstract Flow<List<TagWithCategories>> observeAllTags();

    public abstract Flow<List<TagWithCategories>> observeAllUserPreferences();

    public abstract void insertUserPreferences(List<UserPreferencesEntity> preferences);

    public abstract void insertTags(List<TagEntity> tags);

    public abstract void insertProductTags(List<ProductTagCrossRef> crossRefs);

    public abstract Flow<List<TagWithCategories>> getTagsWithFoodCategory(String category);

    public abstract Flow<List<TagWithCategories>> getUserPreferencesWithFoodCategory(String category);

    public abstract Flow<List<TagWithCategories>> getTagsWithNonFoodCategory(String category);

    public abstract Flow<List<TagWithCategories>> getUserPreferencesWithNonFoodCategory(String category);

    // Default-argument entry points: bit 0 of mask selects the default category.
    public static Flow getTagsWithFoodCategoryDefault(TagDao dao, String category, int mask, Object marker) {
        // A non-null marker signals a super call with default arguments, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTagsWithFoodCategory");
        }
        // Only bit 0 of mask matters: mask 1 queries "Food" whatever category holds, while mask 0
        // or 2 passes category through unchanged.
        return dao.getTagsWithFoodCategory((mask & 1) != 0 ? "Food" : category);
    }

    public static Flow getTagsWithNonFoodCategoryDefault(TagDao dao, String category, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTagsWithNonFoodCategory");
        }
        // Same rule with "Non-Food" as the default, for example mask 3 queries "Non-Food".
        return dao.getTagsWithNonFoodCategory((mask & 1) != 0 ? "Non-Food" : category);
    }

    public static Flow getUserPreferencesWithFoodCategoryDefault(TagDao dao, String category, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserPreferencesWithFoodCategory");
        }
        // Default handling matches getTagsWithFoodCategoryDefault but targets user preferences.
        return dao.getUserPreferencesWithFoodCategory((mask & 1) != 0 ? "Food" : category);
    }

    public static Flow getUserPreferencesWithNonFoodCategoryDefault(TagDao dao, String category, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserPreferencesWithNonFoodCategory");
        }
        // Bit 0 set selects "Non-Food" for the user-preference query.
        return dao.getUserPreferencesWithNonFoodCategory((mask & 1) != 0 ? "Non-Food" : category);
    }
}
