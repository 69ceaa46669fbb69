/*
 * The timeline's taps: suspends in t1_2.d (detectTapGestures), passing a SessionsScreenLambda (the
 * double tap's zoom) built from the zoom callback's holder, scope and visible window, and a
 * ScrubCallback (the tap) carrying clip mode, the clip's ends, the clip and seek callbacks and the
 * window.
 */
package app.alerts

import w1.*
import app.prefetch.l0_2
import app.export.SessionsScreenLambda
import w1.s0_2
import w1.v0_2
import z0.t1_2

internal suspend fun loadSegments(
    scope: l0_2,
    segmentsLoading: s0_2<Any?>,
    totalStart: v0_2,
    totalEnd: v0_2,
    initialLoad: Boolean,
    segmentsState: s0_2<Any?>,
    cursorTime: s0_2<Any?>,
    selectionHasState: s0_2<Any?>,
    zoomState: s0_2<Any?>,
): Unit = t1_2.d(scope, SessionsScreenLambda(segmentsLoading, scope, totalStart, totalEnd), null, ScrubCallback(scope, initialLoad, segmentsState, cursorTime, selectionHasState, zoomState, totalStart, totalEnd), 6)
