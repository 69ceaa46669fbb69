/*
 * Suspends in t1_2.d, passing a SessionsScreenLambda built from the loading flag, scope and total
 * range, and a LoadSegmentsBlock carrying segment, cursor, selection and zoom state with the range
 * and initialLoad.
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
): Unit = t1_2.d(scope, SessionsScreenLambda(segmentsLoading, scope, totalStart, totalEnd, 6), null, LoadSegmentsBlock(scope, initialLoad, segmentsState, cursorTime, selectionHasState, zoomState, totalStart, totalEnd), 6)
