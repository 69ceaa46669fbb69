/*
 * Runs one of eighteen two-argument suspending bodies, chosen by kind, each as a resumable state
 * machine: t is called first with label 0 and again after every suspension, with label naming the
 * resume point. A caller enters through i, which asks q for a fresh task with the same captured
 * values and the new completion and then runs that task's t with the unit value. Before each
 * suspending call a branch saves what it needs later into firstArg, secondArg or state and sets
 * label, and on re-entry it reads them back. Kind 12 is handed to runRecomposer, and kind 6 builds
 * and runs a kind 16 task. Kind 7, the server form's save, moved to AddServerViewModel.submit;
 * kind 3, the playback playhead tracker, to app.alerts.trackPlayhead.
 */
package app.tasks2

import w1.*
import t1.*
import app.async.f1_2
import android.app.Activity
import android.net.Uri
import c1.a2_2
import app.viewer.bindings.w0_2
import j1.h1_2
import j1.m1_2
import j1.u0_2
import j1.u1_2
import java.util.concurrent.CancellationException
import net.torravan.dideban.viewer.data.CameraRepository
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServiceLocator
import net.torravan.dideban.viewer.data.c2_2
import net.torravan.dideban.viewer.data.cloud.CloudError
import net.torravan.dideban.viewer.data.cloud.CloudResult
import net.torravan.dideban.viewer.data.cloud.CloudSuccess
import net.torravan.dideban.viewer.data.cloud.CloudUsageDto
import app.player.VideoPlayer
import w0.t0_2
import w1.e1_2
import w1.i1_2
import w1.k1_2
import w1.l1_2
import w1.s0_2
import app.media.ui.ClipConstants
import app.media.ui.ClipService
import app.media.ui.ClipSource
import z0.t1_2
import z0.v1_2
import app.cloud.share.CloudStorageDefaults

/**
 * Suspend lambda body shared by several coroutines; [kind] selects the body that runs.
 */
class SuspendTask : ha.j_2, oa.e_2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. It is 0 on the first call of t and is set just before each
     * suspending call, so that re-entry jumps to the matching branch. Any value a branch does not
     * expect raises the 'resume before invoke' error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects both the branch t runs and the way q copies the fields. It is fixed at construction:
     * the first constructor sets 16, the dedicated constructors set 0, 11 and 12, and the others
     * take it as a parameter.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a captured input for most kinds, but several bodies also reuse it as a spill slot
     * across suspension. Kind 0 keeps its iterator here, kind 2 its target holder, kind 11 the
     * lock, kind 12 the unregister wrapper and kind 14 the activity.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Holds a captured input, and is also rewritten by some bodies. Kind 0 gets the invocation
     * value here from q and later its result list, and kind 11 keeps the locked transition here
     * while waiting on the lock.
     */
    @JvmField
    var secondArg: Any? = null

    /**
     * Set once in a constructor and never reassigned, so t reads it a single time into the local
     * third.
     */
    @JvmField
    val thirdArg: Any?

    @JvmField
    val fourthArg: Any?

    @JvmField
    var state: Any? = null

    /**
     * Builds the kind 16 task directly from a pointer scope, an event callback, a cancel callback
     * and a tracker; kind 6 calls this constructor with a null completion. The casts store the
     * callbacks under the types that q and t later cast them back from.
     */
    constructor(
        pointerScope: b3.l0_2?,
        onEvent: oa.f_2<*, *, *, *>?,
        onCancel: oa.c_2<*, *>?,
        tracker: z0.r0_2?,
        completion: fa.d_2?
    ) : super(2, completion) {
        kind = 16
        firstArg = pointerScope
        secondArg = onEvent as ha.j_2?
        thirdArg = onCancel as kotlin.jvm.internal.l_2<*>?
        fourthArg = tracker
    }

    /**
     * Fills the four argument slots in order and leaves state null. For kinds that need the
     * invocation value, q fills state right after calling this.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: fa.d_2?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        firstArg = first
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Used by kinds whose extra captured value belongs in state rather than in an argument slot.
     * Examples are the key in kind 1, the view model in kind 3 and the clip time in kind 13.
     */
    constructor(
        first: Any?,
        state: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: fa.d_2?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        firstArg = first
        this.state = state
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Leaves firstArg null. Kinds 2 and 14 read only state and the last three slots here, which
     * leaves firstArg free for their own spill on suspension.
     */
    constructor(
        state: Any?,
        second: s0_2<*>?,
        third: s0_2<*>?,
        fourth: s0_2<*>?,
        completion: fa.d_2?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.state = state
        secondArg = second
        thirdArg = third
        fourthArg = fourth
    }

    /**
     * Kind 0 constructor: items go to thirdArg and results to fourthArg. q then puts the
     * invocation value into secondArg as the starting value.
     */
    constructor(items: List<Any?>?, results: ArrayList<Any?>?, completion: fa.d_2?) : super(2, completion) {
        kind = 0
        thirdArg = items
        fourthArg = results
    }

    /**
     * Kind 11 constructor: the target goes into state, which keeps firstArg and secondArg free for
     * the lock and the transition held during the lock wait.
     */
    constructor(
        transition: t0_2<*>?,
        targetState: Any?,
        seekTransition: w0.k1_2<*>?,
        completion: fa.d_2?
    ) : super(2, completion) {
        kind = 11
        thirdArg = transition
        state = targetState
        fourthArg = seekTransition
    }

    /**
     * Kind 12 constructor: firstArg stays free for the unregister wrapper. q puts the invocation
     * value, the scope, into state.
     */
    constructor(recomposer: l1_2?, frameClock: k1_2?, parentContext: w1.o0_2?, completion: fa.d_2?) :
        super(2, completion) {
        kind = 12
        secondArg = recomposer
        thirdArg = frameClock
        fourthArg = parentContext
    }

    /**
     * Runs the kind 12 body. On label 0 it claims the recomposer for the job of the scope in
     * state, adds an observer, registers the recomposer's info in the shared set, calls q on each
     * composition and then awaits the loop built from the frame clock and context. On label 1 it
     * restores the wrapper and job. Both paths end in one cleanup that calls the wrapper's i,
     * releases the claim if this job still holds it, passes the info to w1.n0_2.b and only then
     * rethrows any recorded failure.
     */
    private fun runRecomposer(result: Any?): Any? {
        val suspended = ga.a_2.COROUTINE_SUSPENDED
        val labelNow = label
        val job: f1_2
        val unregister: a0.d_2
        var failure: Throwable? = null
        if (labelNow == 0) {
            ba.a_2.e(result)
            // The job comes from the scope that q stored in state. Storing it in recomposer.c
            // later lets the cleanup tell whether the claim is still its own.
            job = ab.e0_2.l((state as ab.c0_2).k())
            val recomposer = secondArg as l1_2
            // The checks and the claim all run under recomposer.b, so two concurrent runs cannot
            // both see c as null. They run in this order: a stored close cause in d is thrown
            // first, then a state at or below ShuttingDown, then an existing claim.
            synchronized(recomposer.b) {
                val closeCause = recomposer.d
                if (closeCause != null) {
                    throw closeCause
                }
                if ((recomposer.r.value as i1_2).compareTo(i1_2.ShuttingDown) <= 0) {
                    throw IllegalStateException("Recomposer shut down")
                }
                if (recomposer.c != null) {
                    throw IllegalStateException("Recomposer already running")
                }
                recomposer.c = job
                recomposer.t()
            }
            // The observer is appended to g2.o_2.g while holding g2.o_2.b, and the wrapper made
            // from the same observer is what the common cleanup calls i on.
            val observer = a2_2(secondArg as l1_2, 23)
            g2.o_2.a
            g2.o_2.f(g2.m_2.O)
            synchronized(g2.o_2.b) {
                g2.o_2.g = ca.l_2.e1(g2.o_2.g, observer)
            }
            unregister = a0.d_2(observer, 2)
            l1_2.v
            val info = (secondArg as l1_2).u
            // Registers this recomposer's info in the shared set of running recomposers.
            while (true) {
                // Compare-and-set retry loop: it reads the shared value, builds an updated set and
                // swaps it in with i. If another writer changed the value in between, i fails and
                // the loop starts again from a fresh read.
                val running = l1_2.v
                val value = running.value
                var updated = value as c2.b_2<Any?>
                val empty = d2.b_2.a
                val map = updated.N
                // The set is kept as a map N from each element to its previous and next links,
                // with L as the first element and M as the last. An info that is already present
                // leaves updated identical to value.
                if (!map.containsKey(info)) {
                    if (updated.isEmpty()) {
                        // For an empty set, info becomes both first and last, with both of its
                        // links empty.
                        val links = map.b(info, c2.a_2(empty, empty))
                        updated = c2.b_2(info, info, links)
                    } else {
                        // For a non-empty set, info is appended after the last element. For
                        // example, with set {A}, where A has (empty, empty), adding B gives A
                        // (empty, B) and B (A, empty), with first A and last B.
                        val last = updated.M
                        val lastLinks = map.get(last)!! as c2.a_2
                        val links = map.b(last, c2.a_2(lastLinks.a, info)).b(info, c2.a_2(last, empty))
                        updated = c2.b_2(updated.L, info, links)
                    }
                }
                // When nothing changed, the swap is skipped entirely. Otherwise a failed swap
                // retries, and only a successful one falls through to the composition pass.
                if (value !== updated && !running.i(value, updated)) {
                    continue
                }
                // The try covers both the composition pass and the start of the loop. A failure in
                // either is kept in failure instead of escaping, so the cleanup below still runs.
                try {
                    val owner = secondArg as l1_2
                    val compositions: List<*>
                    synchronized(owner.b) {
                        // The list of compositions is taken under the lock and then iterated
                        // outside it, by index.
                        compositions = owner.w()
                    }
                    val size = compositions.size
                    for (index in 0 until size) {
                        (compositions[index] as w1.s_2).q()
                    }
                    // job and the wrapper are saved into state and firstArg before label becomes
                    // 1, because the label 1 branch can only recover them from these fields.
                    val loop = ub.d_2(thirdArg as k1_2?, fourthArg as w1.o0_2?, null, 3)
                    state = job
                    firstArg = unregister
                    label = 1
                    if (ab.e0_2.f(loop, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    failure = e
                }
                // The loop repeats only after a failed swap; every other path leaves after a
                // single pass.
                break
            }
        } else {
            // The resumed result is checked inside try, so that a failure delivered on resume is
            // recorded and the cleanup still runs.
            if (labelNow != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            unregister = firstArg as a0.d_2
            job = state as f1_2
            try {
                ba.a_2.e(result)
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Cleanup runs on every exit that is not a suspension. c is cleared only if it still holds
        // this job, so a newer claim by another run is left in place, while t is called either
        // way.
        unregister.i()
        val recomposer = secondArg as l1_2
        synchronized(recomposer.b) {
            if (recomposer.c === job) {
                recomposer.c = null
            }
            recomposer.t()
        }
        l1_2.v
        w1.n0_2.b((secondArg as l1_2).u)
        // A failure is rethrown only after the claim and registrations have been dropped.
        if (failure != null) {
            throw failure
        }
        return ba.b0_2.a
    }

    /**
     * q builds a fresh task bound to this completion and value, and its body then runs at once.
     * Kind 8 always reports the suspension marker whatever t returns; its body, on a first pass,
     * either returns that marker or throws.
     */
    override fun i(value: Any?, completion: Any?): Any? {
        val task = q(completion as fa.d_2?, value) as SuspendTask
        if (kind == 8) {
            task.t(ba.b0_2.a)
            return ga.a_2.COROUTINE_SUSPENDED
        }
        return task.t(ba.b0_2.a)
    }

    /**
     * Copies the captured fields into a new task of the same kind, which starts at label 0
     * whatever this task's label is. Kinds 6 to 10, 12 and 15 to 17 receive the invocation value
     * in state and kind 0 receives it in secondArg. Kinds 1 to 5, 11, 13 and 14 copy their own
     * state and ignore value.
     */
    override fun q(completion: fa.d_2?, value: Any?): fa.d_2 {
        when (kind) {
            0 -> {
                // The results list is shared, not copied, so every copy of a kind 0 task appends
                // into the same list.
                val task = SuspendTask(thirdArg as List<Any?>?, fourthArg as ArrayList<Any?>?, completion)
                task.secondArg = value
                return task
            }
            1 -> return SuspendTask(
                firstArg as g2.v_2<*, *>?, state as String?, secondArg as g2.v_2<*, *>?,
                thirdArg as g2.v_2<*, *>?, fourthArg as Map<*, *>?, completion, 1
            )
            2 -> return SuspendTask(
                state as CameraRepository?, secondArg as s0_2<*>?, thirdArg as s0_2<*>?,
                fourthArg as s0_2<*>?, completion, 2
            )
            4 -> return SuspendTask(
                firstArg as u0_2?, state as s0_2<*>?, secondArg as w3.b0_2?, thirdArg as n1.i0_2?,
                fourthArg as w3.l_2?, completion, 4
            )
            5 -> return SuspendTask(
                firstArg as g1.c_2?, state as w3.a0_2?, secondArg as u0_2?, thirdArg as u1_2?,
                fourthArg as w3.t_2?, completion, 5
            )
            6 -> {
                val task = SuspendTask(
                    firstArg as fb.e_2<*>?, secondArg as s0_2<*>?, thirdArg as b1.k_2?,
                    fourthArg as s0_2<*>?, completion, 6
                )
                task.state = value
                return task
            }
            8 -> {
                val task = SuspendTask(
                    firstArg as w0_2?, secondArg as oa.c_2<*, *>?, thirdArg as l1.c_2?,
                    fourthArg as l1.p_2?, completion, 8
                )
                task.state = value
                return task
            }
            9 -> {
                val task = SuspendTask(
                    firstArg as androidx.lifecycle.v_2?, secondArg as androidx.lifecycle.o_2?,
                    thirdArg as fa.i_2?, fourthArg as db.f_2<*>?, completion, 9
                )
                task.state = value
                return task
            }
            10 -> {
                val task = SuspendTask(
                    (firstArg as q5.i_2?) as Any?, (secondArg as s0_2<*>?) as Any?,
                    (thirdArg as w1.w0_2?) as Any?, (fourthArg as s0_2<*>?) as Any?, completion, 10
                )
                task.state = value
                return task
            }
            // Kind 11 copies its state, the target, and ignores value.
            11 -> return SuspendTask(thirdArg as t0_2<*>?, state, fourthArg as w0.k1_2<*>?, completion)
            12 -> {
                // The scope arrives as the invocation value and is read back from state by
                // runRecomposer.
                val task = SuspendTask(secondArg as l1_2?, thirdArg as k1_2?, fourthArg as w1.o0_2?, completion)
                task.state = value
                return task
            }
            13 -> return SuspendTask(
                firstArg as ClipService?, state as String?, secondArg as VideoPlayer?,
                thirdArg as s0_2<*>?, fourthArg as s0_2<*>?, completion, 13
            )
            14 -> return SuspendTask(
                state as Activity?, secondArg as s0_2<*>?, thirdArg as s0_2<*>?,
                fourthArg as s0_2<*>?, completion, 14
            )
            15 -> {
                val task = SuspendTask(
                    firstArg as v1_2?, secondArg as z0.i_2?, thirdArg as z0.d_2?,
                    fourthArg as f1_2?, completion, 15
                )
                task.state = value
                return task
            }
            16 -> {
                val task = SuspendTask(
                    firstArg as b3.l0_2?, (secondArg as ha.j_2?) as oa.f_2<*, *, *, *>?,
                    (thirdArg as kotlin.jvm.internal.l_2<*>?) as oa.c_2<*, *>?, fourthArg as z0.r0_2?,
                    completion
                )
                task.state = value
                return task
            }
            else -> {
                val task = SuspendTask(
                    (firstArg as s0_2<*>?) as Any?, (secondArg as s0_2<*>?) as Any?,
                    (thirdArg as s0_2<*>?) as Any?, (fourthArg as s0_2<*>?) as Any?, completion, 17
                )
                task.state = value
                return task
            }
        }
    }

    /**
     * done starts as the unit value and is returned on normal completion. fourth and third are
     * read once because those slots never change. Every branch passes result through ba.a_2.e on
     * entry; branches that must still run cleanup wrap that call in try.
     */
    override fun t(result: Any?): Any? {
        var done: Any? = ba.b0_2.a
        val suspended = ga.a_2.COROUTINE_SUSPENDED
        val fourth = fourthArg
        val third = thirdArg
        when (kind) {
            // Walks the items, carrying the iterator in firstArg, the result list in secondArg and
            // the current value in state across resumes. The starting value is the invocation
            // value that q put in secondArg. Once the iterator is exhausted the current value is
            // returned, so an empty items list returns the invocation value unchanged.
            0 -> {
                val labelNow = label
                val list: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                if (labelNow != 0) {
                    // Label 2 resumes with the resumed result as the new current value.
                    if (labelNow != 1) {
                        if (labelNow != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        iterator = firstArg as Iterator<*>
                        list = secondArg as MutableList<Any?>
                        ba.a_2.e(result)
                        current = result
                    } else {
                        // Label 1 resumes with the value saved in state, and a true result adds
                        // e_2(1, null) to the list.
                        current = state
                        iterator = firstArg as Iterator<*>
                        list = secondArg as MutableList<Any?>
                        ba.a_2.e(result)
                        if (result as Boolean) {
                            list.add(e_2(1, null))
                            secondArg = list
                            firstArg = iterator
                            state = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                } else {
                    ba.a_2.e(result)
                    current = secondArg
                    val iterable: Iterable<*> = third as List<*>
                    list = fourth as ArrayList<Any?>
                    iterator = iterable.iterator()
                }
                // This check comes before any other step of the walk, so the first pass over an
                // empty list never touches the iterator again.
                if (!iterator.hasNext()) {
                    return current
                }
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                secondArg = list
                firstArg = iterator
                state = current
                label = 1
                throw NullPointerException()
            }
            // Drops everything stored under one key once the suspending call with 4000L has
            // returned. The key is the string in state, and the holders are the three g2.v_2 maps
            // and the plain map.
            1 -> {
                val key = state as String?
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    label = 1
                    // label is set before the call, so a resume goes straight to the removals. If
                    // the call does not suspend, the removals run in this same pass.
                    if (ab.e0_2.g(4000L, this) === suspended) {
                        return suspended
                    }
                }
                // A key with no player skips release, and the other three removals still run. A
                // missing key changes nothing.
                val player = (firstArg as g2.v_2<Any?, Any?>).remove(key) as VideoPlayer?
                player?.release()
                (secondArg as g2.v_2<Any?, Any?>).remove(key)
                (third as g2.v_2<Any?, Any?>).remove(key)
                (fourth as MutableMap<Any?, Any?>).remove(key)
                return done
            }
            // Loads a list through ab.e0_2.A on ab.m0_2.b with a c2_2 built from the repository in
            // state. The secondArg holder is set true and the thirdArg holder false before the
            // request, and they are flipped back afterwards.
            2 -> {
                val loaded = third as s0_2<Any?>
                val loading = secondArg as s0_2<Any?>
                val labelNow = label
                val target: s0_2<Any?>
                val fetched: Any?
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = firstArg as s0_2<Any?>
                    ba.a_2.e(result)
                    fetched = result
                } else {
                    ba.a_2.e(result)
                    loading.value = true
                    loaded.value = false
                    target = fourth as s0_2<Any?>
                    val repository = state as CameraRepository?
                    firstArg = target
                    // The target holder was saved in firstArg just above, because on resume it is
                    // read from there and not from fourth.
                    label = 1
                    fetched = ab.e0_2.A(ab.m0_2.b, c2_2(repository, null), this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                // The flags change only after the value is stored, and a null result is stored as
                // null. If the request throws, the flags are left as they were set before the
                // request.
                target.value = fetched as List<*>?
                loading.value = false
                loaded.value = true
                return done
            }
            // Collects the flow built from the state holder through d1.m_2 and w1.d_2.X, using an
            // eb.j_2 collector built from the text state and the other three inputs. Whether
            // collection ends normally or with a failure, j1.q0_2.i(textState) runs first and any
            // failure is rethrown after it.
            4 -> {
                val textState = firstArg as u0_2
                val labelNow = label
                var failure: Throwable? = null
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ba.a_2.e(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    ba.a_2.e(result)
                    try {
                        val flow = w1.d_2.X(d1.m_2(state as s0_2<*>?, 4))
                        val collector = eb.j_2(
                            textState, secondArg as w3.b0_2?, third as n1.i0_2?, fourth as w3.l_2?, 1
                        )
                        label = 1
                        if (flow.a(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                j1.q0_2.i(textState)
                if (failure != null) {
                    throw failure
                }
                return done
            }
            // Computes an area for a cursor offset and passes it to requester.a. label is set to 1
            // before that call, and a resumed pass simply completes.
            5 -> {
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val requester = firstArg as g1.c_2
                    val textValue = state as w3.a0_2
                    val layoutInput = (secondArg as u0_2).a
                    val layout = (third as u1_2).a
                    val offsetMapping = fourth as w3.t_2
                    label = 1
                    // The offset comes from offsetMapping.f applied to q3.h0_2.d of textValue.b.
                    val offset = offsetMapping.f(q3.h0_2.d(textValue.b))
                    val area: o2.d_2
                    // An offset inside the text uses its own area. An offset at or past the end
                    // uses the area of the previous character, so for length 5 and offset 5,
                    // layout.b(4) is used.
                    if (offset < layout.a.a.L.length) {
                        area = layout.b(offset)
                    } else if (offset != 0) {
                        area = layout.b(offset - 1)
                    } else {
                        val size = h1_2.b(layoutInput.b, layoutInput.g, layoutInput.h)
                        // The area has width 1 and a height equal to the low 32 bits of size,
                        // converted to float.
                        area = o2.d_2(0.0F, 0.0F, 1.0F, (size and 0xffffffffL).toInt().toFloat())
                    }
                    val requested = requester.a(area, this)
                    if ((if (requested !== suspended) done else requested) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Builds the event callback m1_2, the cancel callback i3.s0_2 and a tracker for the
            // pointer scope in state. It then runs a new kind 16 task, with a null completion,
            // through ab.e0_2.f.
            6 -> {
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val pointerScope = state as b3.l0_2?
                    val onEvent = m1_2(firstArg as fb.e_2<*>?, secondArg as s0_2<*>?, third as b1.k_2?, null)
                    val onCancel = i3.s0_2(fourth as s0_2<*>?, 3)
                    label = 1
                    t1_2.a
                    val tracker = z0.r0_2(pointerScope)
                    // A non-suspended outcome becomes the unit value; only the suspension marker
                    // is passed on.
                    val outcome = ab.e0_2.f(SuspendTask(pointerScope, onEvent, onCancel, tracker, null), this)
                    if ((if (outcome !== suspended) done else outcome) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Builds an adapter and a connection for host.L, hands the connection to the optional
            // callback, stores it in session.c and then calls host.a. The first pass returns the
            // suspension marker right after host.a.
            8 -> {
                val session = third as l1.c_2
                val host = firstArg as w0_2
                val labelNow = label
                val failure: Throwable
                if (labelNow == 0) {
                    ba.a_2.e(result)
                    val scope = state as ab.c0_2?
                    val view = host.L
                    val adapter = l1.o_2(view)
                    val connection = l1.t_2(host.L, l1.b_2(fourth as l1.p_2?), adapter)
                    // The extra launch of ic.k0_2 in the scope happens only while k1.c_2.a is
                    // true.
                    if (k1.c_2.a) {
                        ab.e0_2.r(scope, null, 0, ic.k0_2(session, adapter, null, 4), 3)
                    }
                    val callback = secondArg as oa.c_2<Any?, *>?
                    callback?.k(connection)
                    // session.c holds the connection only while the body is inside host.a. Every
                    // later exit clears it before throwing.
                    session.c = connection
                    try {
                        label = 1
                        host.a(connection, this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A resumed pass never completes normally: even a plain result ends in the
                    // throw of ab.u_2(0), which is caught and rethrown below.
                    try {
                        ba.a_2.e(result)
                        throw ab.u_2(0)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                session.c = null
                throw failure
            }
            // Runs the cc.j_2 block built from the captured context, the flow and the producer in
            // state, repeating it through androidx.lifecycle.h0_2 for the given lifecycle and
            // minimum state.
            9 -> {
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val producer = state as e1_2?
                    val lifecycle = firstArg as androidx.lifecycle.v_2
                    val minState = secondArg as androidx.lifecycle.o_2?
                    val block = cc.j_2(third as fa.i_2?, fourth as db.f_2<*>?, producer, null, 20)
                    label = 1
                    // INITIALIZED is rejected before anything runs. label is already 1 at this
                    // point, but the throw leaves before any resume can happen.
                    if (minState == androidx.lifecycle.o_2.INITIALIZED) {
                        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                    }
                    val outcome: Any?
                    if (lifecycle.c == androidx.lifecycle.o_2.DESTROYED) {
                        // A lifecycle whose c is DESTROYED completes at once without running the
                        // block.
                        outcome = done
                    } else {
                        val repeated = ab.e0_2.f(androidx.lifecycle.h0_2(lifecycle, minState, block, null), this)
                        outcome = if (repeated !== suspended) done else repeated
                    }
                    if (outcome === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Drives back navigation progress. If the back stack has more than one entry, the
            // offset is reset to 0 and the last and second-to-last entries are passed to
            // navState.g. The progress flow from state is then collected with a db.o_2 collector,
            // with the last entry saved in state across the suspension.
            10 -> {
                val offsetState = third as w1.w0_2
                val inProgress = fourth as s0_2<Any?>
                val navState = firstArg as q5.i_2
                val backStack: w1.c2_2<*> = secondArg as s0_2<*>
                val labelNow = label
                var entry: p5.k_2? = null
                var cancelled: CancellationException? = null
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    entry = state as p5.k_2?
                    try {
                        ba.a_2.e(result)
                    } catch (e: CancellationException) {
                        cancelled = e
                    }
                } else {
                    ba.a_2.e(result)
                    val progress = state as db.f_2<*>
                    if ((backStack.value as List<*>).size > 1) {
                        offsetState.i(0.0F)
                        // For a back stack [A, B, C], the entry is C, and g receives C and then B.
                        entry = ca.l_2.c1(backStack.value as List<*>) as p5.k_2?
                        navState.g(entry!!)
                        navState.g(
                            (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as p5.k_2?
                        )
                    }
                    try {
                        val collector = db.o_2(backStack, inProgress, offsetState, 2)
                        state = entry
                        label = 1
                        if (progress.a(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        cancelled = e
                    }
                }
                // After normal completion, if more than one entry is still on the stack,
                // inProgress is cleared and navState.e(entry, false) runs. After a
                // CancellationException only inProgress is cleared, and the exception is not
                // rethrown.
                if (cancelled == null) {
                    try {
                        if ((backStack.value as List<*>).size > 1) {
                            inProgress.value = false
                            navState.e(entry!!, false)
                        }
                        return done
                    } catch (e: CancellationException) {
                        cancelled = e
                    }
                }
                if ((backStack.value as List<*>).size > 1) {
                    inProgress.value = false
                }
                return done
            }
            // Moves the transition to targetState. Labels 1 to 4 map onto steps 1 to 4 so that a
            // resume continues at the right step, and label 5 only resets q to 0 and finishes.
            11 -> {
                val seekTransition = fourth as w0.k1_2<Any?>
                val targetState = state
                val transition = third as t0_2<Any?>
                val labelNow = label
                var step: Int
                lateinit var mutex: ib.d_2
                lateinit var lockedTransition: t0_2<Any?>
                when (labelNow) {
                    0 -> {
                        ba.a_2.e(result)
                        val current = transition.b.value
                        // A target that differs from b.value resets the transition before anything
                        // else: h, q(0), a fresh seek target with o(0), e of the old value, and
                        // then b.value is set to the target.
                        if (targetState != current) {
                            t0_2.h(transition)
                            transition.q(0.0F)
                            seekTransition.q(targetState)
                            seekTransition.o(0L)
                            transition.e(current)
                            transition.b.value = targetState
                        }
                        // The lock and the transition are saved in firstArg and secondArg while
                        // label is 1, because the lock wait may suspend.
                        val lock = transition.j
                        firstArg = lock
                        secondArg = transition
                        label = 1
                        if (lock.d(this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                        lockedTransition = transition
                        step = 1
                    }
                    1 -> {
                        lockedTransition = secondArg as t0_2<Any?>
                        mutex = firstArg as ib.d_2
                        ba.a_2.e(result)
                        step = 1
                    }
                    2 -> {
                        ba.a_2.e(result)
                        step = 2
                    }
                    3 -> {
                        ba.a_2.e(result)
                        step = 3
                    }
                    4 -> {
                        ba.a_2.e(result)
                        step = 4
                    }
                    5 -> {
                        ba.a_2.e(result)
                        transition.q(0.0F)
                        return done
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 1) {
                    // d is read inside try with mutex.f(null) in finally, so the lock is released
                    // even if the read throws.
                    val current = try {
                        lockedTransition.d
                    } finally {
                        mutex.f(null)
                    }
                    // If d already equals the target, the animation in step 2 is skipped and the
                    // body goes straight to step 3.
                    if (targetState == current) {
                        step = 3
                    } else {
                        firstArg = null
                        secondArg = null
                        label = 2
                        val animated: Any?
                        if (transition.l == Long.MIN_VALUE) {
                            // When l is Long.MIN_VALUE, the frame path through w1.d_2.J(f()) with
                            // o is used; otherwise m is called. Either way a non-suspended result
                            // counts as done.
                            val frames = w1.d_2.J(f()).t(transition.o, this)
                            animated = if (frames !== suspended) done else frames
                        } else {
                            val seek = transition.m(this)
                            animated = if (seek !== suspended) done else seek
                        }
                        if (animated === suspended) {
                            return suspended
                        }
                        step = 2
                    }
                }
                if (step == 2) {
                    label = 3
                    if (t0_2.l(transition, this) === suspended) {
                        return suspended
                    }
                    step = 3
                }
                // Step 3 finishes at once if c already equals the target. Otherwise, with h below
                // 1, it prepares the animation that covers the remaining fraction before calling
                // j.
                if (step == 3) {
                    val currentState = transition.c
                    val fraction = transition.h
                    if (currentState.value == targetState) {
                        return done
                    }
                    if (fraction.h() < 1.0F) {
                        // Sets up the animation that runs the remaining fraction to the target.
                        var animation = transition.n
                        // The animation is rebuilt only when there is none or the existing one has
                        // a spec in b. The velocity comes from spec.g when a spec exists.
                        // Otherwise, for a started animation, it is 1 divided by the seconds of g,
                        // or of f when g is Long.MIN_VALUE; for example 300000000 gives 0.3 s and
                        // a velocity of about 3.33.
                        if (animation == null || animation.b != null) {
                            val spec = if (animation != null) animation.b else null
                            var velocity: w0.k_2 = t0_2.r
                            if (spec != null) {
                                val running = animation!!
                                val playTime = running.a
                                val values = running.e
                                val initialVelocity = running.f
                                val startVelocity = if (initialVelocity == null) velocity else initialVelocity
                                velocity = spec.g(playTime, values, t0_2.s, startVelocity) as w0.k_2
                            } else if (animation != null && animation.a != 0L) {
                                val total = animation.g
                                val seconds = (if (total == Long.MIN_VALUE) transition.f else total) / 1.0E9F
                                // Zero or negative seconds keep the default velocity t0_2.r rather
                                // than dividing by them.
                                if (!(seconds <= 0.0F)) {
                                    velocity = w0.k_2(1.0F / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = w0.l0_2()
                            }
                            val values = animation.e
                            animation.b = null
                            animation.c = false
                            animation.d = fraction.h()
                            values.e(0, fraction.h())
                            val duration = transition.f
                            animation.g = duration
                            animation.a = 0L
                            animation.f = velocity
                            // The remaining time is (1 - fraction) times duration, passed to
                            // qa.a_2.d0. For example, fraction 0.4 and duration 500000000 give a
                            // product of 3.0E8.
                            animation.h = qa.a_2.d0((1.0 - fraction.h()) * duration)
                            transition.n = animation
                        }
                    }
                    firstArg = null
                    secondArg = null
                    label = 4
                    if (t0_2.j(transition, this) === suspended) {
                        return suspended
                    }
                }
                // The final target is set with e before the k call, and q returns to 0 only after
                // k completes.
                transition.e(targetState)
                label = 5
                if (t0_2.k(transition, this) === suspended) {
                    return suspended
                }
                transition.q(0.0F)
                return done
            }
            12 -> return runRecomposer(result)
            // Looks up a clip for the time string in state through findClip. The loading flag is
            // set and the error cleared before the lookup, and both are settled afterwards.
            13 -> {
                val player = secondArg as VideoPlayer
                val error = fourth as s0_2<Any?>
                val loading = third as s0_2<Any?>
                val labelNow = label
                val found: Any?
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    found = result
                } else {
                    ba.a_2.e(result)
                    ClipConstants.defaultIndex
                    loading.value = true
                    error.value = null
                    val service = firstArg as ClipService
                    val time = state as String?
                    label = 1
                    found = service.findClip(time, this)
                    if (found === suspended) {
                        return suspended
                    }
                }
                val clip = found as ClipSource?
                ClipConstants.defaultIndex
                loading.value = false
                // A missing clip sets a fixed error message and leaves the player untouched. A
                // found clip switches the player off live and plays its url with its headers.
                if (clip == null) {
                    error.value = "\u0641\u06cc\u0644\u0645 \u0627\u06cc\u0646 \u0644\u062d\u0638\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a."
                } else {
                    player.setLive(false)
                    val uri = Uri.parse(clip.url)
                    player.play(uri, clip.headers)
                }
                return done
            }
            // Adjusts the activity's requested orientation to match the fullscreen flag. When not
            // in fullscreen, the third holder is set true first, before the null-activity check.
            14 -> {
                val landscape = fourth as s0_2<Any?>
                val fullscreen: w1.c2_2<*> = secondArg as s0_2<*>
                val labelNow = label
                val activity: Activity
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    activity = firstArg as Activity
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    if (!(fullscreen.value as Boolean)) {
                        (third as s0_2<Any?>).value = true
                    }
                    // A null activity ends the body, after the third holder has already been set.
                    val current = state as Activity? ?: return done
                    activity = current
                    // 6: sensor landscape, 1: portrait, -1: unspecified.
                    if (fullscreen.value as Boolean) {
                        landscape.value = true
                        activity.requestedOrientation = 6
                        return done
                    }
                    // Outside fullscreen, nothing changes unless the landscape flag is set. This
                    // path leaves that flag as it is.
                    if (!(landscape.value as Boolean)) {
                        return done
                    }
                    // Leaving fullscreen first forces portrait and then, once the call with 400L
                    // returns, resets the orientation. The activity is kept in firstArg across the
                    // suspension.
                    activity.requestedOrientation = 1
                    firstArg = activity
                    label = 1
                    if (ab.e0_2.g(400L, this) === suspended) {
                        return suspended
                    }
                }
                activity.requestedOrientation = -1
                return done
            }
            // Sets dragState.e from z0.i_2.G0 before building the start handler c1.d1_2 and the
            // drag handler d1.n_2, then passes both to dragState.a. The scope comes from state.
            15 -> {
                val dragLogic = third as z0.d_2?
                val draggable = secondArg as z0.i_2?
                val dragState = firstArg as v1_2
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scope = state as z0.i1_2?
                    dragState.e = z0.i_2.G0(draggable, dragLogic)
                    val onStart = c1.d1_2(draggable, fourth as f1_2?, scope, 20)
                    val onDrag = d1.n_2(draggable, dragState, dragLogic, 10)
                    label = 1
                    if (dragState.a(onStart, onDrag, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            // Builds an ac.i1_2 handler from the scope in state and the captured callbacks and
            // tracker, then runs it through d0.h_2.d0 on the pointer scope.
            16 -> {
                val labelNow = label
                if (labelNow != 0) {
                    if (labelNow != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scope = state as ab.c0_2?
                    val pointerScope = firstArg as b3.l0_2?
                    val handler = ac.i1_2(
                        scope, (secondArg as ha.j_2?) as oa.f_2<*, *, *, *>?,
                        (third as kotlin.jvm.internal.l_2<*>?) as oa.c_2<*, *>?, fourth as z0.r0_2?, null
                    )
                    label = 1
                    if (d0.h_2.d0(pointerScope, handler, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                val loading = firstArg as s0_2<Any?>
                val error = secondArg as s0_2<Any?>
                val labelNow = label
                val listOutcome: Any?
                if (labelNow == 2) {
                    ba.a_2.e(result)
                    listOutcome = result
                } else {
                    val usageOutcome: Any?
                    if (labelNow != 0) {
                        if (labelNow != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        state as ab.c0_2?
                        ba.a_2.e(result)
                        usageOutcome = result
                    } else {
                        ba.a_2.e(result)
                        val scope = state as ab.c0_2?
                        CloudStorageDefaults.items
                        // The loading flag is set and the error cleared before the first request.
                        loading.value = true
                        error.value = null
                        val cloudRepository = ServiceLocator.cloudRepository()
                        state = scope
                        label = 1
                        usageOutcome = ab.e0_2.A(
                            ab.m0_2.b, net.torravan.dideban.viewer.data.cloud.r_2(cloudRepository, null), this
                        )
                        if (usageOutcome === suspended) {
                            return suspended
                        }
                    }
                    // Any usage result that is not CloudSuccess, a CloudError included, sets a
                    // fixed error message but does not stop the list request.
                    val usage = if (usageOutcome is CloudSuccess) usageOutcome else null
                    if (usage != null) {
                        val usageState = third as s0_2<Any?>
                        val dto = usage.data as CloudUsageDto?
                        CloudStorageDefaults.items
                        usageState.value = dto
                    } else {
                        CloudStorageDefaults.items
                        error.value = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0641\u0636\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f."
                    }
                    val cloudRepository = ServiceLocator.cloudRepository()
                    state = null
                    label = 2
                    listOutcome = ab.e0_2.A(
                        ab.m0_2.b, net.torravan.dideban.viewer.data.cloud.k_2(cloudRepository, null), this
                    )
                    if (listOutcome === suspended) {
                        return suspended
                    }
                }
                val listResult = listOutcome as CloudResult?
                if (listResult is CloudSuccess) {
                    // A successful list goes into the fourth holder and leaves any usage error in
                    // place.
                    val listState = fourth as s0_2<Any?>
                    val list = listResult.data as List<*>?
                    CloudStorageDefaults.items
                    listState.value = list
                } else {
                    // A CloudError message replaces any usage error. Any other result type throws
                    // ab.u_2(0) before loading is cleared.
                    if (listResult !is CloudError) {
                        throw ab.u_2(0)
                    }
                    val message = listResult.message
                    CloudStorageDefaults.items
                    error.value = message
                }
                // Reached only after a success or a CloudError, and then loading is always
                // cleared.
                loading.value = false
                return done
            }
        }
    }
}
