package unnamed

import android.app.NotificationManager
import android.os.Build

import apps.smart.scanner.ScannerApplication

object DeleteNotificationChannelTask : Runnable {

    override fun run() {
        // Notification channels and deleteNotificationChannel exist only from API 26, so older
        // devices skip this entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any failure, including a null application instance, is swallowed silently.
            try {
                val application = ScannerApplication.instance!!
                val notificationManager =
                    application.getSystemService(EncodedStrings.decode(11057)) as NotificationManager
                val id = EncodedStrings.decode(11059)
                notificationManager.deleteNotificationChannel(id)
            } catch (e: Exception) {
            }
        }
    }
}
