package unnamed

import android.app.NotificationManager

import apps.smart.scanner.utility.BarCodeGen

class StopServiceTask(private val service: BarCodeGen.QRCodeGen) : Runnable {

    override fun run() {
        // Notification id 1 is cancelled explicitly as well before the service stops itself.
        service.stopForeground(true)
        val notificationManager =
            service.getSystemService(EncodedStrings.decode(11055)) as NotificationManager
        notificationManager.cancel(1)
        service.stopSelf()
    }
}
