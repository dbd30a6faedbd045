/*
 * Defines cooking-time filter ranges in seconds; valueOfTime falls back to UNDER_15. format labels
 * a time by its range, so 1200 gives "15-29 min", while 4000 matches none and gives "66 min".
 */
package food.scanner.ui.screen.recipes.filters.filter

/**
 * Cooking time in seconds (as the recipes' time), both ends inclusive.
 */
enum class Time(override val label: String, val min: Int, val max: Int) : RecipeFilter {
    UNDER_15("Under 15 min", 0, 899),
    FROM_15_TO_29("15-29 min", 900, 1799),
    FROM_30_TO_60("30-60 min", 1800, 3600);

    companion object {
        fun valueOfTime(label: String): Time = entries.firstOrNull { it.label == label } ?: UNDER_15

        /**
         * The label of the range the time falls in, else the time in minutes.
         */
        fun format(time: Int): String = entries.firstOrNull { time in it.min..it.max }?.label ?: "${time / 60} min"
    }
}
