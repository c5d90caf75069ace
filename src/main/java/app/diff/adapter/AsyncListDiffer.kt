package app.diff.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.util.DiffUtil
import android.support.v7.util.ListUpdateCallback
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Helper class for computing difference between two lists via [DiffUtil] on a background thread.
 *
 * @param <T> Type of the lists this AsyncListDiffer will receive.
 *
 * @see AdapterListUpdateCallback
 */
@SuppressLint("RestrictedApi")
class AsyncListDiffer<T> {
    val updateCallback: ListUpdateCallback
    val config: AsyncDifferConfig<T>
    val executor: Executor

    var listener: ((List<T>) -> Unit)? = null

    /**
     * Each submitList change increments this. A diff result is latched only if its generation
     * still matches, so stale background results are dropped.
     */
    var maxScheduledGeneration = 0

    /**
     * rawList is the last submitted instance and is compared by identity. readOnlyList is an
     * unmodifiable view of it, and is empty while rawList is null.
     */
    var rawList: List<T>? = null
    var readOnlyList: List<T> = emptyList()

    /**
     * Create a AsyncListDiffer with the provided config, and ListUpdateCallback.
     * <p>
     * You generally can pass a [AdapterListUpdateCallback] to connect this
     * AsyncListDiffer to a RecyclerView Adapter.
     *
     * @param updateCallback ListUpdateCallback to dispatch updates to.
     * @param config Config to define background work Executor, and DiffUtil.ItemCallback for
     *               computing List diffs.
     *
     * @see AdapterListUpdateCallback
     */
    constructor(updateCallback: ListUpdateCallback, config: AsyncDifferConfig<T>) {
        this.updateCallback = updateCallback
        this.config = config
        // Results come back on the config's main-thread executor, or are posted to the main looper
        // when none is set.
        executor = if (config.mainThreadExecutor != null) {
            config.mainThreadExecutor
        } else MAIN_THREAD_EXECUTOR
    }

    companion object {
        internal val MAIN_THREAD_EXECUTOR = MainThreadExecutor()

        fun <T> getExecutor(differ: AsyncListDiffer<T>): Executor {
            return differ.executor
        }

        fun <T> getMaxScheduledGeneration(differ: AsyncListDiffer<T>): Int {
            return differ.maxScheduledGeneration
        }

        /**
         * The lists are swapped before the listener runs and updates are dispatched, so callbacks
         * that read readOnlyList already see the new contents.
         */
        fun <T> latchList(differ: AsyncListDiffer<T>, newList: List<T>, result: DiffUtil.DiffResult) {
            differ.rawList = newList
            differ.readOnlyList = Collections.unmodifiableList(newList)
            differ.listener?.invoke(differ.readOnlyList)
            result.dispatchUpdatesTo(differ.updateCallback)
        }
    }

    internal class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }


}
