/*
 * Checks the first launch through the base class's main activity: the database opens with empty
 * ChiTieu and NganSach tables but a filled DanhMuc table, the intro is started first, and both
 * menu buttons start their screens. The second test walks the intro's pager to check its three
 * splash pages and their background colour.
 */
package com.belbelio.chitieu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import bth.studio.moneylover.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.Constants;
import unnamed.SplashFragment1;
import unnamed.SplashFragment2;
import unnamed.SplashFragment3;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensTheDatabaseShowsTheIntroAndLeadsToBothScreens() {
        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "ChiTieu"));
        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "NganSach"));
        assertTrue(DatabaseUtils.queryNumEntries(MainActivity.database, "DanhMuc") > 0);
        // The day-name table has seven entries starting at Chủ nhật, while the month-name table
        // holds only two.
        assertEquals(7, Constants.dayOfWeekNames.length);
        assertEquals("Chủ nhật", Constants.dayOfWeekNames[0]);
        assertEquals(2, Constants.monthNames.length);
        // Each getNextStartedActivity call removes the intent it returns, so every later check
        // sees only the launch made by the click just before it.
        assertEquals(MyWelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btnTaiKhoan).performClick();
        assertEquals(TaiKhoanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnNganSach).performClick();
        assertEquals(NganSachActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introShowsTheThreeSplashPagesInOrderOnColorPrimary() {
        MyWelcomeActivity intro = Robolectric.setupActivity(MyWelcomeActivity.class);
        ViewPager pager = (ViewPager) intro.findViewById(android.R.id.list);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] expected = {SplashFragment1.class, SplashFragment2.class, SplashFragment3.class};
        for (int i = 0; i < expected.length; i++) {
            // Moving to a new page without smooth scrolling fires onPageSelected at once, which
            // sets the pager background from that page's colour; page 0 keeps the colour set
            // during creation.
            pager.setCurrentItem(i, false);
            assertEquals(expected[i], pages.getItem(i).getClass());
            assertEquals(intro.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) pager.getBackground()).getColor());
        }
    }
}
