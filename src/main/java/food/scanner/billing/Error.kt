/*
 * Catch-all exception for unmatched codes and for null billing results.
 */
package food.scanner.billing

class Error(message:String?) : BillingException(message)
