package tech.selrilin.greenbee.models

/**
 * Body of the promo-code request, holding the code as typed.
 */
data class PromoCodeModel(val code: String)
