/* The tabs of the cloud account screen, in the order its chips show them, each with its chip's title. */
package app.cloud.share

enum class CloudTab(val title: String) {
    Plan("طرح‌ها"),
    Clips("ویدیوها"),
    Sessions("نشست‌ها"),
}
