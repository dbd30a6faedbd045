/*
 * Exception that fromBillingResult gives for its bare numeric code.
 */
package food.scanner.billing

class ServiceDisconnected(message:String?) : BillingException(message)
