package unnamed;

import android.view.View;

/**
 * One ad session: its id and the view the ad is shown in (null until the ad has one).
 */
public final class AdSession {
    final String id;
    private final View adView;

    public AdSession(String id, View adView) {
        this.id = id;
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }
}
