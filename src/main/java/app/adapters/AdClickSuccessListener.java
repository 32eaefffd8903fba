package app.adapters;

import a.c.b.p;

/**
 * The response to the click report is ignored.
 */
public class AdClickSuccessListener implements p.b_2 {
    public AdClickSuccessListener(AdsAdapter adsAdapter) {
        
    }

    @Override
    public void a(Object response) {

    }
}
