/*
 * Runnable that, when run, makes two static CaptureManager calls in order: first with no
 * arguments, then with the held capture manager.
 */
package unnamed;

import com.journeyapps.barcodescanner.CaptureManager;

public final class CaptureManagerTask implements Runnable {
    public CaptureManagerTask(CaptureManager captureManager)
      {
        this.captureManager = captureManager;
      }
    
    @Override
    public final void run() {
        CaptureManager.Kkkkkkkkkkkkkkkkkkkkkkkk();
        CaptureManager.Kkkkkkkkkkkkkkkkkkkkkk(captureManager);
    }
    
    final CaptureManager captureManager;
}
