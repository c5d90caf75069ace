/*
 * An (Int) -> Unit that does nothing with the status it receives.
 */
package app.ui.viewmodel

internal object IgnoreIntAction : Function1<Int, Unit> {

    override fun invoke(status: Int) {

    }
}
