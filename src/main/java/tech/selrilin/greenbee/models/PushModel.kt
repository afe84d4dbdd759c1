package tech.selrilin.greenbee.models

/**
 * Body of the push-token upload; token is the stored FCM token.
 */
data class PushModel(val token: String)
