/*
 * Groups a user with their payment method and ride history lists in one mutable object.
 */
package tech.selrilin.greenbee.models

data class ProfileResponse(
    var paymentMethods: List<PaymentMethod>,
    var ridesHistory: List<RidesHistory>,
    var user: User
)
