/*
 * Holds an editable email and full name as one value.
 */
package tech.selrilin.greenbee.models

data class UpdateUserModel(var email: String, var fullName: String)
