/*
 * Mutable tariff entry holding its id, insurance, action button and three selector strings.
 */
package tech.selrilin.greenbee.models

data class Tariff (
	var actionButton : String,
	var insurance : Insurance,
	var nameSelector : String,
	var primarySelector : String,
	var secondarySelector : String,
	var tariffId : String
)
