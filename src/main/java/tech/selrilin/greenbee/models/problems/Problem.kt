package tech.selrilin.greenbee.models.problems

/**
 * Every field may be missing; MapsActivity passes them on to FragmentProblem as they are.
 */
data class Problem(
    val actionButton: String?,
    val status: String?,
    val text: String?,
    val title: String?,
    val type: String?
)
