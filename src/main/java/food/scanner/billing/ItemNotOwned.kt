/*
 * Exception for ITEM_NOT_OWNED results; it keeps the debug message.
 */
package food.scanner.billing

class ItemNotOwned(message:String?) : BillingException(message)
