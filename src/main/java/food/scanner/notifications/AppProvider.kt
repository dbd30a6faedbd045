/*
 * Supplies the application's analytics instance as a function that can serve as a lazy
 * initializer.
 */
package food.scanner.notifications

import com.common.core.analytics.Analytics
import food.scanner.BaseApplication

object AppProvider : () -> Analytics {
    override fun invoke(): Analytics = BaseApplication.getAnalytics()
}
