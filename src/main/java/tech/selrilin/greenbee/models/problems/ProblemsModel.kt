package tech.selrilin.greenbee.models.problems

/**
 * The list is null when the server sends none; PaymentViewModel then reports no problems.
 */
data class ProblemsModel(val problems: List<Problem>?)
