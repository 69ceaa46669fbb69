package viewer.ui

data class DeviceViewPlayback(
    val source: DeviceLiveView,
    val cameraKeys: List<String>,
    val page: Int,
    val touring: Boolean
) {
    // Nine cameras per page.
    fun pageCount(): Int = ((cameraKeys.size + 8) / 9).coerceAtLeast(1)

    /**
     * Clamps the interval to between 1 second and 1 hour.
     */
    fun intervalSeconds(): Int = source.view.intervalSeconds.coerceIn(1, 3600)

    fun keysByPage(): Map<Int, String> {
        // Page 1 covers keys 9 to 17, mapped to slots 0 to 8. A page past the end yields an empty
        // map.
        val visibleKeys = cameraKeys.drop(page * 9).take(9)
        return visibleKeys.mapIndexed { i, key -> i to key }.toMap()
    }
}
