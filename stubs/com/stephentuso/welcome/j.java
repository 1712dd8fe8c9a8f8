// Stand-in for the configuration of the outside intro library (not served): the members MyWelcomeActivity calls.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an intro, in order, and whether swiping past the last one closes it.
 */
public class j {
    final List<d> pages;
    final boolean swipeToDismiss;

    j(List<d> pages, boolean swipeToDismiss) {
        this.pages = pages;
        this.swipeToDismiss = swipeToDismiss;
    }

    public static class b {
        private final List<d> pages = new ArrayList<>();
        private boolean swipeToDismiss;

        public b(Context context) {
        }

        public b a(d page) {
            pages.add(page);
            return this;
        }

        public b a(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public j a() {
            return new j(pages, swipeToDismiss);
        }
    }
}
