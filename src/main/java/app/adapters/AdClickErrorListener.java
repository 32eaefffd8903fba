package app.adapters;

import a.c.b.p;
import a.c.b.t;

/**
 * Receives click-report errors without showing the user anything.
 */
public class AdClickErrorListener implements p.a_2 {
    public AdClickErrorListener(AdsAdapter adsAdapter) {
        
    }

    @Override
    public void a(t error) {
        new StringBuilder("Error While getting Interstitial Response: ")
                .append(error.toString());
    }
}
