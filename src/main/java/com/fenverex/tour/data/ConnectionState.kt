package com.fenverex.tour.data

/**
 * The state of the timr connection. Preferences stores it by ordinal: the order of the
 * constants is the storage format, so new constants go at the end only.
 */
enum class ConnectionState {
    NotConnected,
    Connecting,
    Connected,
    Unverified,
    AuthError,
    DriveLogNotAllowed,
    PlanExpired,
    PlanInsufficient,
    TourSyncNotAllowed
}
