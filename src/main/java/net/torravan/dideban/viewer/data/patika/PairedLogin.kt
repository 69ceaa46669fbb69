/*
 * Logs in to a paired device remotely with the trimmed username and returns any failure unchanged.
 * On success it hands the session to the repository's login, together with the original untrimmed
 * username.
 */
package net.torravan.dideban.viewer.data.patika

internal suspend fun pairedLogin(
    repository: PatikaRepository,
    paired: PatikaPairedDevice,
    username: String,
    password: String,
    name: String,
): PatikaOutcome<*> {
    val login = repository.remote.login(
        base = paired.base,
        serial = paired.device.serial,
        appToken = paired.appToken,
        username = username.trim(),
        password = password,
    )
    if (login is FailResult) {
        return login
    }
    val session = (login as OkResult<*>).value as PatikaLoginResponse
    return repository.login(paired, session, username, password, name)
}
