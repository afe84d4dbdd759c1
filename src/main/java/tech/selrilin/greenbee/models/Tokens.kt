package tech.selrilin.greenbee.models

/**
 * The token pair of a sign-in (LoginResponse.tokens) and of every refresh reply.
 */
data class Tokens(val accessToken: String, val refreshToken: String)
