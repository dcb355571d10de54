/*
 * Runs a suspending lambda with receiver at once on the calling thread instead of dispatching it,
 * with the completion's context set as the thread context during that first run. An exception
 * thrown before the first suspension completes the coroutine with failure. A result that is not
 * COROUTINE_SUSPENDED resumes the completion directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.intrinsics

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            // This sits in finally so the thread context is reset even when invoke throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // a failure while starting completes the coroutine exceptionally
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) probeCompletion.resume(result as T)
}
