package logging

import timber.log.Timber

/**
 * The tree FoodScannerApplication plants: Timber's debug tree, tagged with the calling class.
 */
class LogTree : Timber.DebugTree()
