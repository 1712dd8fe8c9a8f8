// Stand-in for a page of the outside intro library (not served): the members MyWelcomeActivity calls.
package com.stephentuso.welcome;

import android.support.v4.app.Fragment;

/**
 * One intro page: the fragment that a() makes, shown on the colour resource given to d(int).
 */
public abstract class d {
    int colorRes;

    protected abstract Fragment a();

    public d d(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }
}
