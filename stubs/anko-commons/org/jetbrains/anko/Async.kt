// A stand-in for the library org.jetbrains.anko:anko-commons, which no registry here serves.
// Only doAsync and uiThread, as the app uses them.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The receiver of a doAsync block; it holds its owner weakly, so the block does not keep an
 * activity alive.
 */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService =
    Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Runs task on a background thread. An exception in it is printed, not thrown.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit(Callable {
        try {
            context.task()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    })
}

/**
 * Posts f to the main looper with the owner, if the owner is still alive; returns false (and
 * runs nothing) once it has been collected.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}
