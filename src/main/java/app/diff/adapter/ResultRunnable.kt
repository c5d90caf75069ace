/*
 * Applies a finished diff on the main thread, but only if no later submitList has raised the
 * generation since the diff was scheduled.
 */
package app.diff.adapter

import android.support.v7.util.DiffUtil

internal class ResultRunnable<T>(val runnable: DiffRunnable<T>, val result: DiffUtil.DiffResult) : Runnable {

    override fun run() {
        if (AsyncListDiffer.getMaxScheduledGeneration(runnable.differ) == runnable.generation) {
            AsyncListDiffer.latchList(runnable.differ, runnable.newList, result)
        }
    }
}
