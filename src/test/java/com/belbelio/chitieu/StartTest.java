package com.belbelio.chitieu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;

import bth.studio.moneylover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheDatabaseShowsTheIntroAndLeadsToBothScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "ChiTieu"));
        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "NganSach"));
        assertTrue(DatabaseUtils.queryNumEntries(MainActivity.database, "DanhMuc") > 0);
        assertEquals(7, Constants.dayOfWeekNames.length);
        assertEquals("Chủ nhật", Constants.dayOfWeekNames[0]);
        assertEquals(2, Constants.monthNames.length);
        assertEquals(MyWelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btnTaiKhoan).performClick();
        assertEquals(TaiKhoanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnNganSach).performClick();
        Intent budgets = shadowOf(main).getNextStartedActivity();
        assertEquals(NganSachActivity.class.getName(), budgets.getComponent().getClassName());
    }
}
