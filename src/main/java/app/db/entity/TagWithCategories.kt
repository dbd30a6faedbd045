package app.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Categories are joined through TagCategoryCrossRef, matching tagUuid to this tag and categoryUuid
 * to each category's uuid.
 */
data class TagWithCategories(
    @Embedded val tag: TagEntity,
    @Relation(
        parentColumn = "uuid",
        entityColumn = "uuid",
        associateBy = Junction(
            value = TagCategoryCrossRef::class,
            parentColumn = "tagUuid",
            entityColumn = "categoryUuid"
        )
    )
    val categories: List<CategoryEntity>
)
