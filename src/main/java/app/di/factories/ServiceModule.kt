/*
 * Supplies a fresh LabelDetector, typed as DetectorBase, on every call.
 */
package app.di.factories

import app.sync.label.DetectorBase
import app.sync.label.LabelDetector

class ServiceModule {

    fun provideLabelDetector(): DetectorBase {
        return LabelDetector()
    }
}
