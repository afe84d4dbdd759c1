/*
 * Mutable wrapper around a single status string, so equality compares only that string.
 */
package tech.selrilin.greenbee.models

data class UpdatePaymentMethodModel (
	var status : String
)
