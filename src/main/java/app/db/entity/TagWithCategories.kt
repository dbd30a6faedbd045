package app.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Categories are joined through CategoryTagCrossRef, matching tag_uuid to this tag and category_uuid
 * to each category's uuid.
 */
data class TagWithCategories(
    @Embedded val tag: TagEntity,
    @Relation(
        parentColumn = "tag_uuid",
        entityColumn = "category_uuid",
        associateBy = Junction(
            value = CategoryTagCrossRef::class,
            parentColumn = "tag_uuid",
            entityColumn = "category_uuid"
        )
    )
    val categories: List<CategoryEntity>
)
