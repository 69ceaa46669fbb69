/*
 * Sends a best-effort cancel for an export job, with the token URL-encoded in the query string;
 * runCatching swallows any failure.
 */
package net.torravan.dideban.viewer.data

import a6.*
import java.net.URLEncoder
import qc.g

suspend fun CameraRepository.cancelExportJob(jobId: String, config: ServerConfig) {
    runCatching {
        val client = this.client.getConnection(config)
        // With no token on either client or config, the function returns without sending anything.
        val tkn = client.token ?: config.token ?: return
        val encoded = URLEncoder.encode(tkn, "UTF-8")
        val url = "${config.baseUrl}api/gateway/v1/export/jobs/$jobId/cancel?token=$encoded"
        // empty POST body
        val body = z.d_2.n("", null)
        val builder = a6.t_2(6)
        builder.J(url)
        builder.A(body)
        val request = builder.n()
        qc.i_2(client.http, request).g().close()
    }
}
