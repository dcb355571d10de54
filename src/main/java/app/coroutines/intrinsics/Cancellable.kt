/*
 * Starts coroutines through their interceptor in cancellable mode and reports any exception thrown
 * during the start to a completion continuation. Both public starters wrap the start in runSafely.
 * When the start block throws, runSafely passes the exception to resumeWithFailure on the given
 * completion.
 */
package app.coroutines.intrinsics

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

private fun Continuation<*>.resumeWithFailure(e: Throwable) {
    resumeWith(Result.failure(e))
    // After the failure is delivered, the exception is rethrown, so the caller of the start
    // function also sees it.
    throw e
}

public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(
            Result.success(
                Unit
            )
        )
    }

public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWith(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Unit =
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
            Result.success(
                Unit
            ), onCancellation
        )
    }

private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}
