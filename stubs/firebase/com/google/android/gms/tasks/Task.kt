// Plain stand-in for Play services' Task, as the Firebase stand-in uses it: an already
// finished task that hands itself to each listener.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    val result: T?
        get() = value

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> of(block: () -> T): Task<T> =
            try { Task(block(), null) } catch (e: Exception) { Task(null, e) }
    }
}
