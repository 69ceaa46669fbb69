/*
 * Callback for one probe request out of several that share the same failures queue, CountDownLatch
 * and winner reference. Each probe gets its own callback with its ip and base; a caller that
 * awaits the latch can then read the winning base, or the collected failure lines if none won.
 */
package net.torravan.dideban.viewer.data.patika;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Probe result handler: the first base whose probe answers with a 2xx or 3xx status becomes the winner; every other
 * outcome is recorded as a failure for its IP. Each call counts the latch down once.
 */
public final class ProbeCallback implements okhttp3.Callback {
    final ConcurrentLinkedQueue<String> failures;
    final String ip;
    final CountDownLatch pending;
    final AtomicReference<String> winner;
    final String base;

    public ProbeCallback(ConcurrentLinkedQueue<String> concurrentLinkedQueue, String str, CountDownLatch countDownLatch, AtomicReference<String> atomicReference, String str2) {
        this.failures = concurrentLinkedQueue;
        this.ip = str;
        this.pending = countDownLatch;
        this.winner = atomicReference;
        this.base = str2;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        AtomicReference<String> atomicReference = winner;
        String str = base;
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = failures;
        String str2 = ip;
        try {
            int code = response.code();
            // The range is 200 to 399: a 302 can win, while a 404 adds "ip: HTTP 404" to failures.
            if (200 <= code && code < 400) {
                // compareAndSet only succeeds while winner is null, so the first successful base
                // stays and later ones never replace it; when the swap fails, the loop stops as
                // soon as get() shows another winner.
                do {
                    if (atomicReference.compareAndSet(null, str)) {
                        break;
                    }
                } while (atomicReference.get() == null);
            } else {
                concurrentLinkedQueue.add(str2 + ": HTTP " + code);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                a9.a_2.w(response, th);
            }
        }
        // The response is closed before the latch is counted down, so it is released before a
        // waiter on the latch proceeds.
        response.close();
        pending.countDown();
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = failures;
        String str = ip;
        String simpleName = e.getClass().getSimpleName();
        String message = e.getMessage();
        // A null message turns into an empty string, so the entry reads, for example, "ip:
        // ConnectException " and no "null" text is added.
        if (message == null) {
            message = "";
        }
        concurrentLinkedQueue.add(str + ": " + simpleName + " " + xa.l_2.D0(120, message));
        // Failures also count down once, so a waiter is not left waiting on a probe that never
        // connected.
        pending.countDown();
    }
}
