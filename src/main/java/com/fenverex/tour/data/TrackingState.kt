package com.fenverex.tour.data

/**
 * The recording state. Preferences stores it by name, so the constants must not be renamed.
 */
enum class TrackingState {
    Running,
    Waiting,
    Halted,
    Terminated
}

/**
 * Recording is switched on: a tour is being recorded, or the app waits for the car.
 */
fun TrackingState.isActive(): Boolean = this == TrackingState.Running || this == TrackingState.Waiting
