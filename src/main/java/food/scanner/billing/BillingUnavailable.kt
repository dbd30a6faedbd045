/*
 * Exception for BILLING_UNAVAILABLE results; it keeps the debug message.
 */
package food.scanner.billing

class BillingUnavailable(message:String?) : BillingException(message)
