/*
 * Robolectric tests for the month screen's RecyclerView, which holds one totals header followed,
 * for each day, by a day row and that day's entries. Entries are inserted through the base class's
 * helpers before the activity is built, so its creation reads them. The second test then drives
 * clicks and a pause and resume on that same activity to check navigation and reloading.
 */
package com.belbelio.chitieu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bth.studio.moneylover.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.Constants;
import unnamed.DaySummary;

public class MonthViewTest extends AppTestBase {

    @Test
    public void anEmptyMonthShowsTheHeadersEmptyView() {
        TaiKhoanActivity month = Robolectric.setupActivity(TaiKhoanActivity.class);
        RecyclerView list = (RecyclerView) month.findViewById(R.id.dsTien);
        View header = row(list, 0);
        // With no entries the adapter holds only the header, which shows the empty message in
        // place of its totals block.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, header.findViewById(R.id.txtTrong).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.lnTongQuan).getVisibility());
    }

    @Test
    public void listsThisMonthByDayNewestFirstUnderTheTotals() {
        // The expected totals follow from these rows: 500 in, 120 + 30 = 150 out, so the balance
        // is 500 - 150 = 350, and day 2 sums to -150.
        addEntry(1, month, 500, 5, "thang 1");
        addEntry(2, month, 120, 2, "sang");
        addEntry(2, month, 30, 4, "xe");
        // Another month stays out.
        MainActivity.database.execSQL("INSERT INTO ChiTieu (ngay, thang, nam, money, thu_vao, ngay_trong_tuan, ghi_chu, id_ten_danh_muc, ten_danh_muc, cha_con) VALUES (1, ?, 1999, 9, 1, 1, '', 2, 'Cà phê', 1)", new Object[]{month});
        // The activity is built only after the inserts so that creation loads them, and the
        // controller is kept for the pause and resume at the end.
        ActivityController<TaiKhoanActivity> controller = Robolectric.buildActivity(TaiKhoanActivity.class).setup();
        TaiKhoanActivity activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.dsTien);

        // The six rows are the header, day 2, its two entries, day 1 and its one entry; the 1999
        // row adds none.
        assertEquals(6, list.getAdapter().getItemCount());
        View header = row(list, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.lnTongQuan).getVisibility());
        assertEquals("500", text(header, R.id.txtTienVao));
        assertEquals("150", text(header, R.id.txtTienRa));
        assertEquals("350", text(header, R.id.txtSoDu));

        View day2 = row(list, 1);
        assertEquals("2", text(day2, R.id.txtNgay));
        assertEquals("Thứ hai", text(day2, R.id.txtDayOfWeek));
        assertEquals("-150", text(day2, R.id.txtTongTien_Date));
        // Within day 2 the later-inserted 30 entry comes before the 120 one, so newest-first
        // ordering holds inside a day as well.
        View expense = row(list, 2);
        assertEquals("Xăng xe", text(expense, R.id.txtTenNhomTrongThang));
        assertEquals("xe", text(expense, R.id.txtGhiChu));
        assertEquals("30", text(expense, R.id.txtChiTietTien));
        // Expense amounts are drawn in color_tien_ra and income amounts in color_tien_vao.
        assertEquals(activity.getResources().getColor(R.color.color_tien_ra), ((TextView) expense.findViewById(R.id.txtChiTietTien)).getCurrentTextColor());
        assertNotNull(((ImageView) expense.findViewById(R.id.imgHinhChiTiet)).getDrawable());
        assertEquals("1", text(row(list, 4), R.id.txtNgay));
        View income = row(list, 5);
        assertEquals("Lương", text(income, R.id.txtTenNhomTrongThang));
        assertEquals(activity.getResources().getColor(R.color.color_tien_vao), ((TextView) income.findViewById(R.id.txtChiTietTien)).getCurrentTextColor());

        // Rebound after day 1's row, an entry of day 2 still opens with day 2.
        list.getAdapter().notifyItemChanged(2);
        row(list, 2).findViewById(R.id.lnChiTietTrongNgay).performClick();
        // The click starts an activity whose intent carries the day's DaySummary under
        // keyDaySummaryBundle, and getNextStartedActivity pops that intent from Robolectric's
        // queue.
        DaySummary day = (DaySummary) shadowOf(activity).getNextStartedActivity().getSerializableExtra(Constants.keyDaySummaryBundle);
        assertEquals("2", day.getDayOfMonth());

        activity.findViewById(R.id.btnAddChiTieu).performClick();
        assertEquals(AddChiTieuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The day 3 entry appears only after the resume reloads the data: one day row plus one
        // entry take the count from 6 to 8.
        addEntry(3, month, 10, 2, "");
        controller.pause().resume();
        list = (RecyclerView) activity.findViewById(R.id.dsTien);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
