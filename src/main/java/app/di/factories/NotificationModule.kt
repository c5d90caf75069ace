package app.di.factories

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationModule {

    /**
     * Wraps the given context's notification manager in the compat helper.
     */
    fun provideNotificationManager(context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)
}
