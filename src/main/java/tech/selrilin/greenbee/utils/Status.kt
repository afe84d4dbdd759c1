/*
 * Maps each status string to a constant. match returns the constant whose string equals its input
 * exactly and throws NoSuchElementException when none does.
 */
package tech.selrilin.greenbee.utils

enum class Status(val status: String) {

    BOOKING("booking"),
    BOOKED("booked"),
    BOOKING_ERR("booking_err"),
    STARTING("starting"),
    STARTING_ERR("starting_err"),
    INPROGRESS("inprogress"),
    PAUSING("pausing"),
    PAUSED("paused"),
    RESUMING("resuming"),
    STOPPING("stopping"),
    STOPPED("stopped"),
    STOPPING_ERROR("stopping_err");

    companion object {
        fun match(status: String) = values().first { it.status == status }
    }
}
