/*
 * Mutable pair holding a current amount and a previous amount side by side.
 */
package tech.selrilin.greenbee.models

data class TotalAmount (
	var currentAmount : CurrentAmount,
	var previousAmount : PreviousAmount
)
