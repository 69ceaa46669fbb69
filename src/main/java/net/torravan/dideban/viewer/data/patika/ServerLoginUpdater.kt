/*
 * Renames a paired server and, when its credentials changed, logs in again and stores the new
 * session and role-based permissions. Without stored secrets it returns NotPaired and changes
 * nothing. The updated config is saved in both paths.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.ServerConfig

/*
 * نام سرور را عوض می‌کند؛ اگر نام کاربری عوض شده یا رمز تازه داده شده،
 * دوباره وارد می‌شود و نشست و دسترسی‌های تازه را ذخیره می‌کند.
 */
internal suspend fun PatikaRepository.updateServerLogin(
    server: ServerConfig,
    name: String,
    username: String,
    password: String,
): LoadResult<ServerConfig> {
    val secret = secrets.load(server.id)
        ?: return FailResult(PatikaError.NotPaired, "این گوشی با دستگاه جفت نیست.")
    var updated = server.copy(name = name)
    // An empty password means keep the stored one. Same username with an empty password skips
    // login, while a new username with an empty password logs in using the stored password.
    val loginChanged = username != secret.username || password.isNotEmpty()
    if (loginChanged) {
        val pass = password.ifEmpty { secret.password }
        val loginOrErr = remote.login(
            server.p2pServiceUrl.orEmpty(),
            server.p2pSerial.orEmpty(),
            secret.appToken,
            username,
            pass,
        )
        if (loginOrErr is FailResult) return loginOrErr
        val login = (loginOrErr as OkResult<*>).value as PatikaLoginResponse
        // Secrets are written only after a successful login, and publicHost is cleared along with
        // the new session.
        secrets.save(
            server.id,
            secret.copy(
                username = username,
                password = pass,
                session = login.token,
                publicHost = null,
            ),
        )
        updated = updated.copy(
            username = login.username.ifBlank { username },
            permissions = PatikaMappers.permissionsForRole(login.role),
            userDisplay = login.username.ifBlank { username },
        )
    }
    store.saveConfig(updated)
    return OkResult(updated)
}
