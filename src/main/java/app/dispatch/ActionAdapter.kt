/*
 * Routes callbacks from many unrelated interfaces to a single payload object, using the integer
 * type to pick a behaviour when one interface has several. The jobs it covers are draining camera
 * images, maintaining a SQLite event store, handing out future completers, POSTing a gzipped JSON
 * log batch, cleaning up after tasks and removing an observer (VLC player events are turned into
 * player state by app/player/PlayerEventListener). Every method casts payload to the class its
 * branch expects at the moment the callback fires. A payload and type pair that don't match therefore fails with ClassCastException
 * only on first use, not at construction. The adapter keeps no state besides its two constructor
 * values; all mutable state lives in the payloads.
 */
package app.dispatch

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.lifecycle.Observer

import backend.CctTransportBackend

import camera.CameraEvent
import camera.CameraEventListener
import camera.CameraImage
import camera.ForwardingImageReader

import camera2.CameraStateObserver
import camera2.RequestCompleteListener
import camera2.SessionUpdater
import camera2.ZslControl

import cameralog.CameraLogger

import capture.CaptureNode

import component.InstanceFactory

import concurrent.Completer
import concurrent.Resolver


import encoders.EncodingException

import events.EventObserver
import events.EventSink

import eventstore.EventStore
import eventstore.MetricsStore
import eventstore.SQLiteEventStore


import functions.Transform

import futures.ListenableResult

import http.HttpRequest

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext

import logging.Logging

import logmodel.BatchedLogRequest
import logmodel.LogResponse

import mapping.Mapper

import messaging.IntentTask
import messaging.ValueBundle
import messaging.WakefulIntents

import metrics.ClientMetrics
import metrics.DropReason




import preview.TextureViewImplementation

import publishing.Publisher

import registry.ObserverRegistry

import results.ResultFactory
import results.ResultValue

import state.ValueHolder

import support.CallbackDispatcher
import support.HttpResponse
import support.ImageAvailableListener
import support.ImageSource
import support.TaskRunnable

import surface.SettableResult
import surface.SurfaceOutput

import synchronization.CriticalSection

import tasks.OnCompleteListener
import tasks.Task

import threading.Threads

import transforms.AsyncTransform

import transport.RequestBuilder
import transport.TransportContext
import transport.TransportFunction
import transport.WorkScheduler

import upload.MetricsUploader

/**
 * Both constructor values are fixed for the instance's lifetime, and each override reads type to
 * decide how payload must be cast, so callers must build the pair consistently.
 */
class ActionAdapter(val payload: Any?, val type: Int) :
    ImageAvailableListener,
    InstanceFactory,
    CriticalSection,
    Resolver,
    OnCompleteListener,
    AsyncTransform,
    Transform,
    Observer<Any?>,
    Publisher,
    CameraEventListener {

    /**
     * The builder argument is ignored and payload is returned as is.
     */
    override fun provide(builder: RequestBuilder): Any? = payload

    /**
     * The payload must be a Mapper whose result is a ListenableResult, or the cast throws at call
     * time.
     */
    override fun apply(o: Any?): ListenableResult {
        val closure = payload as Mapper
        return closure.map(o) as ListenableResult
    }

    /**
     * Type 0 acquires and closes any pending image, type 18 keeps the latest image in the ZSL
     * buffer, and every other type counts and forwards the source to a ForwardingImageReader.
     */
    override fun onImageProxy(image: ImageSource) {
        when (type) {
            0 -> {
                val callback = payload as CaptureNode
                // An IllegalStateException from acquireLatestImage is swallowed in this branch, so
                // draining never propagates a failure to the caller.
                try {
                    val image = image.acquireLatestImage()
                    if (image != null) {
                        // The main-thread check runs only when an image was actually acquired, not
                        // for every callback.
                        Threads.checkMainThread()
                        CameraLogger.debug(
                            "CaptureNode",
                            "Discarding ImageProxy which was inadvertently acquired: $image"
                        )
                        // The image is closed at once, so this node never holds on to it.
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }

            18 -> {
                val zslControl = payload as ZslControl
                try {
                    val image: CameraImage? = image.acquireLatestImage()
                    if (image != null) {
                        // After enqueue the buffer holds the image; it is not closed here.
                        zslControl.imageBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    // A failed acquire is only logged, so that frame is skipped and the ZSL buffer
                    // is left as it was.
                    CameraLogger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
                }
            }

            else -> {
                val reader = payload as ForwardingImageReader
                // The counter is raised under reader.lock before processImage starts, so any code
                // reading it under the same lock already counts this image.
                synchronized(reader.lock) {
                    reader.pendingCount++
                }
                reader.processImage(image)
            }
        }
    }

    override fun forward(event: CameraEvent) = (payload as CallbackDispatcher).forward(event)

    /**
     * The holder's value is read on every call, so replacing it redirects later publishes to the
     * new sink.
     */
    override fun publish(o: Any?) = ((payload as ValueHolder).value as EventSink).send(o)

    /**
     * Type selects the database job; each SQL branch runs begin, setTransactionSuccessful,
     * endTransaction, so an exception before the success mark rolls the work back.
     */
    override fun runDbTask(): Any? {
        when (type) {
            3 -> {
                // The double cast means payload must be a SQLiteEventStore that is reachable as a
                // MetricsStore.
                val store = payload as MetricsStore as SQLiteEventStore
                val defaultValue = ClientMetrics.DEFAULT_VALUE
                val builder = ValueBundle()
                builder.first = null
                builder.second = ArrayList<Any?>()
                builder.third = null
                builder.name = ""
                val hashMap = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDb()
                database.beginTransaction()
                try {
                    // tryWithCursor walks the dropped-event rows (source, reason, count) through
                    // CallbackDispatcher type 4 with the map and bundle built above, and its
                    // result is cast to ClientMetrics.
                    val metrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CallbackDispatcher(store, hashMap, builder, 4)
                    ) as ClientMetrics
                    // The success mark must come before the return, because the finally block's
                    // endTransaction commits only when it was set.
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            4 -> {
                val store = payload as EventStore as SQLiteEventStore
                // With now at 1,000,000 and cleanUpAgeMillis at 600,000 the cutoff is 400,000, so
                // events stamped below 400,000 are counted and then deleted.
                val cutoff = store.clock.now() - store.config.cleanUpAgeMillis
                val database: SQLiteDatabase = store.getDb()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counting per transport before deleting lets each old event be recorded as
                    // dropped with MESSAGE_TOO_OLD while its rows still exist; the same args array
                    // keeps the query and the delete on one cutoff.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        // The cursor is closed even if recordDropped throws, and the exception
                        // then ends the transaction without commit.
                        cursor.close()
                    }
                    // The number of deleted rows is what this job returns.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            5 -> {
                val uploader = payload as MetricsUploader
                val store = uploader.store as SQLiteEventStore
                val database: SQLiteDatabase = store.getDb()
                database.beginTransaction()
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so either both changes persist or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock value is concatenated into the SQL as a numeric literal
                    // rather than bound.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // In the default branch payload is a ValueBundle whose first slot holds the event
                // store and whose second slot holds the scheduler.
                val initializer = payload as ValueBundle
                val store = initializer.first as EventStore as SQLiteEventStore
                // TransportFunction type 4 runs inside the store's transaction and yields the
                // contexts, each then scheduled with 1 and false.
                val contexts = store.inTransaction(TransportFunction(4)) as Iterable<TransportContext>
                for (next in contexts) {
                    // The scheduler is cast inside the loop, so an empty context list never
                    // touches the bundle's second slot.
                    val scheduler = initializer.second as WorkScheduler
                    scheduler.schedule(next, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Each branch stores the completer on its payload so that other code can later complete the
     * future; the returned string serves only as a label.
     */
    override fun completeFuture(completer: Completer): Any? {
        return when (type) {
            7 -> {
                val result = payload as SettableResult
                result.completer = completer
                "SettableFuture hashCode: " + result.hashCode()
            }

            8 -> {
                val output = payload as SurfaceOutput
                output.closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }

            14 -> {
                val view = payload as TextureViewImplementation
                // Here the completer goes into a holder via set instead of being assigned to a
                // field.
                view.nextFrameCompleter.set(completer)
                "textureViewImpl_waitForNextFrame"
            }

            15 -> {
                val updater = payload as SessionUpdater
                val executor = updater.executor
                // The completer goes to TaskRunnable type 20 on the updater's executor, so this
                // method returns before the session update runs.
                executor.execute(TaskRunnable(20, updater, completer))
                "updateSessionConfigAsync"
            }

            else -> {
                val listener = payload as RequestCompleteListener
                listener.completer = completer
                "RequestCompleteListener[$listener]"
            }
        }
    }

    /**
     * The changed value is passed through to the observer unchanged.
     */
    override fun onChanged(o: Any?) = (payload as CameraStateObserver).onStateChanged(o)

    @Throws(IOException::class)
    fun sendRequest(request: HttpRequest): HttpResponse {
        val backend = payload as CctTransportBackend
        val url = request.url as URL
        val requestTag = Logging.getTag("CctTransportBackend")
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.readTimeout)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed automatically, so 301, 302 and 307 reach the redirect branch
        // below with their Location header.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The body is gzip compressed below, which this header declares to the server.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a non-null key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Obtaining the output stream may open the connection, so connect and host-lookup
            // failures surface inside this try.
            val outputStream: OutputStream? = httpURLConnection.getOutputStream()
            try {
                val gZIPOutputStream = GZIPOutputStream(outputStream)
                try {
                    val encoder = backend.dataEncoder
                    val body = request.body as BatchedLogRequest
                    // The encoder writes JSON into a BufferedWriter over an OutputStreamWriter
                    // over the gzip stream, which sits on the connection's output.
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = encoder.config as EncoderConfig
                    val context = JsonEncoderContext(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.encode(body)
                    // finish and flush must come before the gzip stream is closed, or buffered
                    // characters would never reach the compressor.
                    context.finish()
                    context.jsonWriter.flush()
                } catch (th: Throwable) {
                    try {
                        gZIPOutputStream.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                // Closing the gzip stream writes its trailer, which the server needs to decompress
                // the body.
                gZIPOutputStream.close()
            } catch (th: Throwable) {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                }
                throw th
            }
            outputStream?.close()
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0.toLong())
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0.toLong())
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0.toLong())
        } catch (e: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0.toLong())
        }
        // The status is read only after the body has been fully written and its streams closed.
        val responseCode = httpURLConnection.responseCode
        val statusTag = Logging.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location: String? = httpURLConnection.getHeaderField("Location")
            return HttpResponse(responseCode, URL(location), 0.toLong())
        } else if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0.toLong())
        } else {
            val inputStream: InputStream? = httpURLConnection.inputStream
            val response = try {
                val inputStream2: InputStream? =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                val result = try {
                    // If the JSON holds a nextRequestWaitMillis of 5000, the response carries
                    // status 200 and a wait of 5000.
                    val nextRequestWaitMillis =
                        LogResponse.fromJson(BufferedReader(InputStreamReader(inputStream2))).nextRequestWaitMillis
                    HttpResponse(responseCode, null, nextRequestWaitMillis)
                } catch (th2: Throwable) {
                    if (inputStream2 != null) {
                        try {
                            inputStream2.close()
                        } catch (th4: Throwable) {
                            th2.addSuppressed(th4)
                        }
                    }
                    throw th2
                }
                inputStream2?.close()
                result
            } catch (th3: Throwable) {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (th4: Throwable) {
                        th3.addSuppressed(th4)
                    }
                }
                throw th3
            }
            inputStream?.close()
            return response
        }
    }

    /**
     * Type 9 completes the wakeful intent, type 10 resolves the task's result with null, and any
     * other type cancels the scheduled future.
     */
    override fun runCleanup(task: Task) {
        when (type) {
            9 -> WakefulIntents.completeIntent(payload as Intent)
            10 -> (payload as IntentTask).result.setResult(null)
            else -> (payload as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Copy-on-write removal under the registry lock: a new list lacking the first entry equal to
     * the payload replaces the old reference, so readers iterating the old list are unaffected.
     * For example, removing a from [a, b, a] leaves [b, a].
     */
    fun removeFromList() {
        val notification = payload as EventObserver
        synchronized(ObserverRegistry.lock) {
            val notifications = ObserverRegistry.observers as Iterable<*>
            // The existing size is used as the capacity hint when known; otherwise 10.
            val result = ArrayList<Any?>(if (notifications is Collection<*>) notifications.size else 10)
            // Only the first matching entry is dropped
            var removed = false
            for (item in notifications) {
                var addItem = true
                if (!removed && item == notification) {
                    removed = true
                    addItem = false
                }
                if (addItem) {
                    result.add(item)
                }
            }
            ObserverRegistry.observers = result
        }
    }

    /**
     * The factory's result must be a ResultValue, or the cast throws.
     */
    override fun transform(o: Any?): ResultValue = (payload as ResultFactory).create(o) as ResultValue
}
