package unnamed;

/** Shows the result screen's interstitial, posted a little after it loaded. */
public final class DelayedInterstitialTask implements Runnable {
    final ResultInterstitialListener listener;

    public DelayedInterstitialTask(ResultInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdManager.getInstance(listener.activity).interstitialAd.show();
    }
}
