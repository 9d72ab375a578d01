package co.vellezo.offerwall.data

/** An ad's event start and end timers. */
data class Timer(
    val start: EventStartTimer?,
    val end: EventEndTimer?
)
