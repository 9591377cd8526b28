/*
 * Holds one nested Service, QRCodeGen. Its onBind returns null, so it can be started but not
 * bound, and its onDestroy deletes a notification channel.
 */
package apps.smart.scanner.utility;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.DeleteNotificationChannelTask;
import unnamed.EncodedStrings;
import unnamed.StopServiceTask;

public class BarCodeGen {

    /** Runs in the foreground with notification 1 until its StopServiceTask stops it. */
    public static class QRCodeGen extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Notification channels exist from API 26, where the builder needs a channel id; older
            // versions use the constructor that takes none.
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(this, EncodedStrings.decode(11059))
                    : new Notification.Builder(this);
            startForeground(1, builder.setSmallIcon(android.R.drawable.stat_notify_sync).build());
            new Handler(Looper.getMainLooper()).post(new StopServiceTask(this));
            // START_NOT_STICKY: the system does not recreate the service after killing it.
            return START_NOT_STICKY;
        }

        @Override
        public void onDestroy() {
            // Deletes the channel synchronously, before the superclass tears the service down.
            DeleteNotificationChannelTask.INSTANCE.run();
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
