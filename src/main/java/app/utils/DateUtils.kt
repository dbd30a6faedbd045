/*
 * Wraps the platform's isToday check to answer whether a timestamp falls today or yesterday.
 */
package app.utils

/**
 * Calendar-day checks for a timestamp in epoch millis, in the device time zone.
 */
object DateUtils {
    fun isToday(date: Long) = android.text.format.DateUtils.isToday(date)

    /**
     * Moving the time one day forward turns yesterday into today. For example, 22:00 yesterday
     * plus 24 hours lands on 22:00 today, so isToday returns true.
     */
    fun isYesterday(date: Long) =
        android.text.format.DateUtils.isToday(date + android.text.format.DateUtils.DAY_IN_MILLIS)
}
