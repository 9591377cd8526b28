package unnamed;

/**
 * Forwards received messages to the AdColony ad.
 */
public final class AdColonyEventForwarder implements Command {

    public AdColonyEventForwarder(com.adcolony.sdk.h ad) {
        this.ad = ad;
    }

    @Override
    public final void onMessage(AdMessage request) {
        // Passes every message to the ad with no filtering or checks.
        ad.Kkkkkkkkkkkkkkkkkkkkkkkkkk(request);
    }

    final com.adcolony.sdk.h ad;
}
