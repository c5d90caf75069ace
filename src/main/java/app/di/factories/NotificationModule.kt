/*
 * Supplies a NotificationManagerCompat bound to the given context.
 */
package app.di.factories

import android.content.Context
import android.support.v4.app.NotificationManagerCompat

class NotificationModule {

    fun provideNotificationManager(context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)
}
