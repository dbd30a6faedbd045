package food.scanner.ui.screen.profile

/** The two profile categories; navigation passes the ordinal as "categoryType". */
enum class CategoryType {
    FOOD, NON_FOOD
}
