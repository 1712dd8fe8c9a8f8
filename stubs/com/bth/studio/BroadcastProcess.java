// Stand-in for the outside ads library, which is not rebuilt here: it loads and shows no ads.
package com.bth.studio;

import android.app.Activity;
import android.view.View;

public class BroadcastProcess {

    /**
     * Would fill adContainer with an ad for the two placement ids; the stand-in leaves it empty.
     */
    public static void loadAds(Activity activity, View adContainer, String firstPlacementId, String secondPlacementId) {
    }
}
