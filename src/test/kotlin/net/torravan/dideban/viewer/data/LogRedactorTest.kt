package net.torravan.dideban.viewer.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogRedactorTest {
    @Test
    fun urlLoginsAndSecretValuesAreMasked() {
        assertEquals(
            "open rtsp://***:***@nvr.example/live token=*** user=ali \"password\": \"***\" Authorization: Bearer ***",
            LogRedactor.redact("open rtsp://admin:p4ss@nvr.example/live token=abc123 user=ali \"password\": \"s3cret\" Authorization: Bearer e30.x"),
        )
    }
}
