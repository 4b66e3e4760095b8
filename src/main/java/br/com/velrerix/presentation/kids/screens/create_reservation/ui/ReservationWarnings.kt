package br.com.velrerix.presentation.kids.screens.create_reservation.ui

/**
 * Why a kid cannot be given a classroom.
 */
enum class ReservationWarnings {
    /** Every classroom open to the kid is already booked for it, or none is open. */
    NoAvailableClassrooms,
}
