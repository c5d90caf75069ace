/*
 * Runs on the background executor, diffing the old and new lists with move detection. It then
 * posts the result to the differ's main-thread executor.
 */
package app.diff.adapter

import android.support.v7.util.DiffUtil

internal class DiffRunnable<T>(val differ: AsyncListDiffer<T>, val oldList: List<T>?, val newList: List<T>, val generation: Int) : Runnable {

    override fun run() {
        val result = DiffUtil.calculateDiff(ListDiffCallback(this), true)

        AsyncListDiffer.getExecutor(differ).execute(
                ResultRunnable(this, result)
        )
    }
}
