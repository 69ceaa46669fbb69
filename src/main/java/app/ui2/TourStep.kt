package app.ui2

/** One step of the guided tour. */
data class TourStep(
    val title: String,
    val text: String,
    val anchor: String,
)
