package tech.selrilin.greenbee.models

/**
 * Reply to the SMS code request; id goes back with the typed code in SmsModel.
 */
data class SmsResponse(val id: String)
