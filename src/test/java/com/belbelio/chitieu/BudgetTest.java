/*
 * Drives the budget screens under Robolectric, using the database that AppTestBase's MainActivity
 * opens: NganSachActivity's two tabs, MucTimeActivity's period choices, and AddNganSachActivity's
 * add and edit paths. Rows are inserted straight into the tables before each screen is set up, so
 * the screen reads them when it loads. Expected labels are built from today's month and its last
 * day, so they hold on any run date.
 */
package com.belbelio.chitieu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bth.studio.moneylover.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BudgetItem;
import unnamed.Constants;

public class BudgetTest extends AppTestBase {
    /**
     * day is today's day of the month and last is the number of days in this month, so a
     * current-month budget runs from 1 to last.
     */
    static final int day = today.get(Calendar.DAY_OF_MONTH), last = today.getActualMaximum(Calendar.DAY_OF_MONTH);

    /** The budget list of tab 0 (in progress) or 1 (finished). */
    static RecyclerView tab(NganSachActivity budgets, int position) {
        // Fragments from the support manager, indexed by tab position.
        List<Fragment> fragments = budgets.getSupportFragmentManager().getFragments();
        return (RecyclerView) fragments.get(position).getView().findViewById(R.id.rvNganSach);
    }

    /**
     * Taps list item 1, the custom range, then picks both dates. Months are passed 1-based and
     * converted to the calendar's 0-based months before the done button is pressed.
     */
    static MucTimeActivity customRange(int year1, int month1, int day1, int year2, int month2, int day2) {
        MucTimeActivity time = Robolectric.setupActivity(MucTimeActivity.class);
        shadowOf((ListView) time.findViewById(R.id.lvTime)).performItemClick(1);
        AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
        pickDate(range.findViewById(R.id.txtTime1), year1, month1 - 1, day1);
        pickDate(range.findViewById(R.id.txtTime2), year2, month2 - 1, day2);
        range.findViewById(R.id.btnTimeSelectXong).performClick();
        return time;
    }

    @Test
    public void listsBudgetsInTwoTabsAndMovesEndedOnesToFinished() {
        // Saves the currency suffix under "cur", so amounts in the list end with it, as in "800đ".
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("cur", "đ").commit();
        addBudget(1, month, last, month, year, "1000", 0, 0);
        // Category 2 is an expense (thu_vao 1) and category 5 is income (thu_vao 2); both fall
        // today, inside this month's budget.
        addEntry(day, month, 250, 2, "");
        addEntry(day, month, 50, 5, "");
        // Two budgets ended last January. The one without giu_lai moves to finished; the one with
        // it stays in progress, showing a negative day count.
        long ended = addBudget(1, 1, 31, 1, year - 1, "500", 0, 0);
        addBudget(1, 1, 31, 1, year - 1, "300", 0, 1);
        ActivityController<NganSachActivity> controller = Robolectric.buildActivity(NganSachActivity.class).setup();
        NganSachActivity budgets = controller.get();
        // Loading the finished tab keeps the ended budget finished.
        assertEquals(1, DatabaseUtils.longForQuery(MainActivity.database, "SELECT hoan_thanh FROM NganSach WHERE id = ?", new String[]{ended + ""}));

        TabLayout tabs = (TabLayout) budgets.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Đang thực hiện", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Đã kết thúc", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        RecyclerView inProgress = tab(budgets, 0);
        assertEquals(2, inProgress.getAdapter().getItemCount());
        View current = row(inProgress, 0);
        assertEquals("1/" + month + " - " + last + "/" + month, text(current, R.id.txtKhoangTime));
        // 800 = 1000 - 250 spent + 50 income. The bar's 80 is 800 out of 1000, as a percentage.
        assertEquals("800đ", text(current, R.id.txtTienConLai));
        // Days left is last minus today; for example, 31 - 12 gives 19.
        assertEquals((last - day) + " ngày", text(current, R.id.txtTimeConLai));
        assertEquals(80, ((ProgressBar) current.findViewById(R.id.progressBar)).getProgress());
        assertTrue(text(row(inProgress, 1), R.id.txtTimeConLai).startsWith("-"));

        RecyclerView finished = tab(budgets, 1);
        assertEquals(1, finished.getAdapter().getItemCount());
        assertEquals("Kết thúc ngày", text(row(finished, 0), R.id.txtTimeConLai));

        // The test writes the new row itself, then sends result 222. After the looper idles, the
        // list has reloaded with 3 in-progress budgets.
        budgets.findViewById(R.id.lnAddNganSach).performClick();
        Intent add = shadowOf(budgets).getNextStartedActivity();
        assertEquals(AddNganSachActivity.class.getName(), add.getComponent().getClassName());
        addBudget(1, month, last, month, year, "70", 0, 0);
        shadowOf(budgets).receiveResult(add, 222, null);
        idle();
        assertEquals(3, tab(controller.get(), 0).getAdapter().getItemCount());
    }

    @Test
    public void countsOnlyTheEntriesInsideThePeriod() {
        // From 10/3 to 5/5, kept in progress: 12/3, 15/3, 20/4 and 2/5 count; 8/3, 20/5 and last
        // year's 12/3 do not.
        addBudget(10, 3, 5, 5, year, "1000", 0, 1);
        addEntry(8, 3, 300, 2, "");
        addEntry(12, 3, 200, 2, "");
        addEntry(15, 3, 100, 5, "");
        addEntry(20, 4, 400, 4, "");
        addEntry(2, 5, 50, 2, "");
        addEntry(20, 5, 500, 2, "");
        // Same day and month, but moved to last year, so the year filter leaves it out.
        lastYear(addEntry(12, 3, 700, 2, ""));
        // Within one month, from 1/6 to 10/6: 20/6 does not count.
        addBudget(1, 6, 10, 6, year, "900", 0, 1);
        addEntry(20, 6, 600, 2, "");
        NganSachActivity budgets = Robolectric.setupActivity(NganSachActivity.class);
        // 450 = 1000 - 200 + 100 income - 400 - 50. The second budget's only entry, on the 20th,
        // is outside days 1 to 10, so it keeps 900.
        assertEquals("450", text(row(tab(budgets, 0), 0), R.id.txtTienConLai));
        assertEquals("900", text(row(tab(budgets, 0), 1), R.id.txtTienConLai));
    }

    @Test
    public void thePeriodIsThisMonthOrACheckedCustomRange() {
        MucTimeActivity time = Robolectric.setupActivity(MucTimeActivity.class);
        // Item 0 answers with result code 4 and this month's BudgetItem, from day 1 to the month's
        // last day.
        shadowOf((ListView) time.findViewById(R.id.lvTime)).performItemClick(0);
        assertEquals(4, shadowOf(time).getResultCode());
        BudgetItem thisMonth = (BudgetItem) shadowOf(time).getResultIntent().getSerializableExtra("ngan_sach");
        assertEquals("1/" + month + " - " + last + "/" + month + "/" + year, thisMonth.getStartDay() + "/" + thisMonth.getStartMonth() + " - " + thisMonth.getEndDay() + "/" + thisMonth.getEndMonth() + "/" + thisMonth.getPeriodYear());

        // A range from the 10th of month 1 to the 3rd of month 2 this year gives result code 5 and
        // closes the screen.
        time = customRange(year, 1, 10, year, 2, 3);
        assertEquals(5, shadowOf(time).getResultCode());
        BudgetItem range = (BudgetItem) shadowOf(time).getResultIntent().getSerializableExtra("ngan_sach");
        assertEquals("10/1 - 3/2/" + year, range.getStartDay() + "/" + range.getStartMonth() + " - " + range.getEndDay() + "/" + range.getEndMonth() + "/" + range.getPeriodYear());
        assertTrue(time.isFinishing());

        // OK without moving the calendar takes the date that it shows, today, after another pick.
        time = Robolectric.setupActivity(MucTimeActivity.class);
        shadowOf((ListView) time.findViewById(R.id.lvTime)).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        pickDate(dialog.findViewById(R.id.txtTime1), year, 0, 1);
        // Sets the clock first, so the calendar shows today. The label is the weekday from
        // dayOfWeekNames at index DAY_OF_WEEK - 1 (Sunday is 0), then day/month/year.
        confirmShownDate(dialog.findViewById(R.id.txtTime2));
        assertEquals(Constants.dayOfWeekNames[today.get(Calendar.DAY_OF_WEEK) - 1] + ", " + day + "/" + month + "/" + year, text(dialog.getWindow().getDecorView(), R.id.txtTime2));
        dialog.findViewById(R.id.btnTimeSelectXong).performClick();
        range = (BudgetItem) shadowOf(time).getResultIntent().getSerializableExtra("ngan_sach");
        assertEquals(day + "/" + month, range.getEndDay() + "/" + range.getEndMonth());
    }

    @Test
    public void refusesAnotherYearAndAnEndBeforeTheStart() {
        // A range in last year, and an end before the start, each show a toast and leave the
        // screen open.
        MucTimeActivity time = customRange(year - 1, 3, 1, year - 1, 3, 5);
        assertEquals("Chỉ chọn ngày trong năm nay", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());

        time = customRange(year, 3, 10, year, 3, 5);
        assertEquals("Ngày kết thúc phải sau ngày bắt đầu", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
    }

    @Test
    public void addsABudgetForThePickedPeriod() {
        // Follows the user's path: tap the period field, build MucTimeActivity from the intent it
        // started, choose this month, and hand its result back.
        AddNganSachActivity add = Robolectric.setupActivity(AddNganSachActivity.class);
        add.findViewById(R.id.txtMucTime).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        MucTimeActivity time = Robolectric.buildActivity(MucTimeActivity.class, pick).setup().get();
        shadowOf((ListView) time.findViewById(R.id.lvTime)).performItemClick(0);
        shadowOf(add).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        assertEquals("1/" + month + " - " + last + "/" + month + "/" + year, text(add, R.id.txtMucTime));

        ((EditText) add.findViewById(R.id.edTienNganSach)).setText("2000");
        ((CheckBox) add.findViewById(R.id.cbThongBao)).setChecked(true);
        add.findViewById(R.id.btnXongNganSach).performClick();
        Cursor row = MainActivity.database.rawQuery("SELECT * FROM NganSach", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Columns in table order: start day, end day, start month, end month, year, tien,
        // hoan_thanh 0, thong_bao 1 (checked), giu_lai 0.
        assertEquals("1 " + last + " " + month + " " + month + " " + year + " 2000 0 1 0", row.getInt(1) + " " + row.getInt(2) + " " + row.getInt(3) + " " + row.getInt(4) + " " + row.getInt(5) + " " + row.getString(6) + " " + row.getInt(7) + " " + row.getInt(8) + " " + row.getInt(9));
        row.close();
        assertEquals(222, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void tappingABudgetEditsIt() {
        // Tapping the row starts AddNganSachActivity with the edit action and the budget in the
        // intent.
        long id = addBudget(1, month, last, month, year, "1000", 1, 0);
        NganSachActivity budgets = Robolectric.setupActivity(NganSachActivity.class);
        row(tab(budgets, 0), 0).findViewById(R.id.lnNganSach).performClick();
        Intent open = shadowOf(budgets).getNextStartedActivity();
        assertEquals(Constants.actionEditBudget, open.getAction());
        AddNganSachActivity edit = Robolectric.buildActivity(AddNganSachActivity.class, open).setup().get();
        assertEquals("1000.0", text(edit, R.id.edTienNganSach));
        assertTrue(((CheckBox) edit.findViewById(R.id.cbThongBao)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.cbGiuLai)).isChecked());

        ((EditText) edit.findViewById(R.id.edTienNganSach)).setText("1500");
        ((CheckBox) edit.findViewById(R.id.cbGiuLai)).setChecked(true);
        edit.findViewById(R.id.btnXongNganSach).performClick();
        Cursor row = MainActivity.database.rawQuery("SELECT tien, giu_lai, ngay_ket_thuc FROM NganSach WHERE id = ?", new String[]{id + ""});
        row.moveToFirst();
        // The update keeps the row's id and its dates, so the end day is still last.
        assertEquals("1500 1 " + last, row.getString(0) + " " + row.getInt(1) + " " + row.getInt(2));
        row.close();
        assertEquals(222, shadowOf(edit).getResultCode());
    }
}
