package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Passes no token source, so cancelling the calling coroutine never cancels the Task itself.
 */
suspend fun <T> Task<T>.await() = awaitCancellable(null)

/**
 * Suspends the coroutine until the task completes.
 *
 * This function returns the result or throws the exception synchronously if the Task
 * was completed **before** this function is called.
 * Otherwise, it will add a completion listener to the Task and suspend the coroutine.
 *
 * [source] will be cancelled if the containing coroutine was cancelled.
 *
 * Canceling a Task awaited through this function will cancel the coroutine.
 *
 * @throws CancellationException if the already completed Task was cancelled or the
 *     containing coroutine was cancelled.
 */
private suspend fun <T> Task<T>.awaitCancellable(
    source: CancellationTokenSource?,
): T {
    if (isComplete) {
        // A failure exception takes precedence over the cancelled flag, so a failed task always
        // rethrows its own exception.
        exception?.let { throw it }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return result
        }
    }

    return suspendCancellableCoroutine { cont ->
        this.addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) {
                    // A cancelled Task cancels the coroutine, so the caller sees a
                    // CancellationException, not a result.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        // Coroutine cancellation reaches the Task only when a source was given.
        source?.let { cts ->
            cont.invokeOnCancellation { cts.cancel() }
        }
    }
}

private object DirectExecutor : Executor {
    override fun execute(r: Runnable) = r.run()
}
