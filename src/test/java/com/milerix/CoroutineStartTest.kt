/*
 * Checks the start helpers from app.coroutines.intrinsics, using a Completion that only records
 * the Result it is resumed with. Cancellable starts must run the body with and without a receiver.
 * When resuming the start continuation throws, they must hand the same exception to both the
 * caller and the completion. An undispatched start must run the block on the calling thread and
 * report a thrown exception through the completion without rethrowing it.
 */
package com.milerix

import app.coroutines.intrinsics.startCoroutineCancellable
import app.coroutines.intrinsics.startCoroutineCancellableWith
import app.coroutines.intrinsics.startCoroutineUndispatched
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.createCoroutine

class CoroutineStartTest {
    /**
     * Its context is empty, so nothing is dispatched and result is set by the time each start
     * returns.
     */
    private class Completion<T> : Continuation<T> {
        var result: Result<T>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<T>) { this.result = result }
    }

    @Test
    fun cancellableStartsRunTheBodyAndAFailedStartAlsoReachesTheCaller() {
        val completion = Completion<Int>()
        // createCoroutine returns the start continuation; starting it runs the suspend lambda, so
        // 41 + 1 lands as 42.
        suspend { 41 + 1 }.createCoroutine(completion).startCoroutineCancellable(completion)
        assertEquals(42, completion.result!!.getOrThrow())

        val withReceiver = Completion<String>()
        val block: suspend String.() -> String = { uppercase() }
        block.startCoroutineCancellableWith("abc", withReceiver)
        assertEquals("ABC", withReceiver.result!!.getOrThrow())

        val failing = Completion<Int>()
        val error = runCatching {
            // This continuation's resumeWith throws, which makes the start itself fail.
            object : Continuation<Unit> {
                override val context = EmptyCoroutineContext
                override fun resumeWith(result: Result<Unit>) = throw IllegalStateException("cannot start")
            }.startCoroutineCancellable(failing)
        }.exceptionOrNull()
        assertEquals("cannot start", error!!.message)
        // assertSame requires the exact exception object, not just an equal message.
        assertSame(error, failing.result!!.exceptionOrNull())
    }

    @Test
    fun undispatchedStartRunsInPlaceAndReportsAFailureToTheCompletionOnly() {
        val completion = Completion<String>()
        var thread: Thread? = null
        // Records the thread it runs on, and returns "n=7" for the receiver 7.
        val block: suspend Int.() -> String = { thread = Thread.currentThread(); "n=$this" }
        block.startCoroutineUndispatched(7, completion)
        assertEquals("n=7", completion.result!!.getOrThrow())
        assertSame(Thread.currentThread(), thread)

        val failed = Completion<String>()
        val failing: suspend Int.() -> String = { throw IllegalArgumentException("bad") }
        // There is no runCatching here, so the start must not rethrow; the failure can only show
        // up in failed.
        failing.startCoroutineUndispatched(1, failed)
        assertTrue(failed.result!!.exceptionOrNull() is IllegalArgumentException)
    }
}
