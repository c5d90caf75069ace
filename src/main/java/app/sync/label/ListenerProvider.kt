/*
 * Reads the owner's current listener on each call, or null if unset.
 */
package app.sync.label

class ListenerProvider(val owner: LabelDetector) : () -> DetectorBase.Listener? {
    override fun invoke(): DetectorBase.Listener? =
        owner.listener
}
