/*
 * Exception for SERVICE_UNAVAILABLE results; it keeps the debug message.
 */
package food.scanner.billing

class ServiceUnavailable(message:String?) : BillingException(message)
