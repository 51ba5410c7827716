package app.lockscreen

/** The names under which routers and ActivitySignalRelay know lockscreen.LockScreenClient. */
typealias BackManager = lockscreen.LockScreenClient

typealias AppPreferences = lockscreen.LockScreenClient
