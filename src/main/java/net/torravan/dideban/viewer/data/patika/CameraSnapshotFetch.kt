package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.ServerConfig

/*
 * GET cameras/{id}/snapshot — بایت‌های تصویر؛ خطا یا پاسخ خالی یعنی null.
 */
internal suspend fun PatikaRepository.loadCameraSnapshot(server: ServerConfig, cameraId: String): ByteArray? =
    (PatikaClient.getRequest(remote, server, "cameras/$cameraId/snapshot") as? OkResult<HttpResponse>)
        ?.value?.body?.takeIf { it.isNotEmpty() }
