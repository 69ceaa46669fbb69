/*
 * Immutable view of the stored account fields; hasToken treats a null or blank token as absent.
 */
package net.torravan.dideban.viewer.data.account

data class AccountSnapshot(
    val token: String?,
    val accountId: Int,
    val mobile: String,
    val name: String?,
    val lastSyncAt: Long,
    val appLock: Boolean,
    val needsReauth: Boolean,
) {
    fun hasToken(): Boolean = !token.isNullOrBlank()
}
