/*
 * Runs later and attaches the fragment's adapter to its recycler.
 */
package app.ui.thumbnail.base

class AdapterAttacher(private val fragment: BaseGridFragment<*, *>) : Runnable {

    override fun run() {
        fragment.recycler.adapter = fragment.adapter
    }
}
