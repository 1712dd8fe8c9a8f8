package com.belbelio.chitieu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import bth.studio.moneylover.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Every test starts where the app starts: MainActivity opens the database and fills the name
 * arrays that the other screens read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final Calendar today = Calendar.getInstance();
    static final int month = today.get(Calendar.MONTH) + 1, year = today.get(Calendar.YEAR);

    MainActivity main;

    @Before
    public void startApp() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** A ChiTieu row this year, in the seeded category with that id. */
    static long addEntry(int day, int entryMonth, double money, int categoryId, String note) {
        android.database.Cursor category = MainActivity.database.rawQuery("SELECT * FROM DanhMuc WHERE id = ?", new String[]{categoryId + ""});
        category.moveToFirst();
        ContentValues values = new ContentValues();
        values.put("ngay", day);
        values.put("thang", entryMonth);
        values.put("nam", year);
        values.put("money", money);
        values.put("thu_vao", category.getInt(3));
        values.put("ngay_trong_tuan", 2);
        values.put("ghi_chu", note);
        values.put("id_ten_danh_muc", categoryId);
        values.put("ten_danh_muc", category.getString(1));
        values.put("cha_con", category.getInt(4));
        category.close();
        return MainActivity.database.insert("ChiTieu", null, values);
    }

    /** Moves the ChiTieu row with that id to last year. */
    static void lastYear(long id) {
        MainActivity.database.execSQL("UPDATE ChiTieu SET nam = ? WHERE id = ?", new Object[]{year - 1, id});
    }

    /** A NganSach row: start and end day/month, year, amount, finished, alert and keep flags. */
    static long addBudget(int day1, int month1, int day2, int month2, int budgetYear, String amount, int alert, int keep) {
        ContentValues values = new ContentValues();
        values.put("ngay_bat_dau", day1);
        values.put("ngay_ket_thuc", day2);
        values.put("thang_bat_dau", month1);
        values.put("thang_ket_thuc", month2);
        values.put("nam", budgetYear);
        values.put("tien", amount);
        values.put("hoan_thanh", 0);
        values.put("thong_bao", alert);
        values.put("giu_lai", keep);
        return MainActivity.database.insert("NganSach", null, values);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of the list row at position, once the list is laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps dateView and picks a day in the calendar dialog that it opens, as a tap on the day does
     * (CalendarView hands it to its listener). Returns the calendar dialog.
     */
    static AlertDialog chooseDate(View dateView, int pickedYear, int pickedMonth0, int day) {
        dateView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CalendarView calendarView = (CalendarView) dialog.findViewById(R.id.calendarView);
        Object delegate = ReflectionHelpers.getField(calendarView, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendarView, pickedYear, pickedMonth0, day);
        return dialog;
    }

    /** chooseDate, then OK. */
    static AlertDialog pickDate(View dateView, int pickedYear, int pickedMonth0, int day) {
        AlertDialog dialog = chooseDate(dateView, pickedYear, pickedMonth0, day);
        dialog.findViewById(R.id.btnOkLich).performClick();
        return dialog;
    }

    /**
     * Taps dateView and presses OK in the calendar dialog without moving it. The calendar opens on
     * today, as on a device, once Robolectric's clock (which starts in 1970) is set to now.
     */
    static void confirmShownDate(View dateView) {
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
        dateView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOkLich).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
