/*
 * Tests the entry screens: AddChiTieuActivity's add, edit and delete paths, the DanhMucActivity
 * picker that answers by broadcast, the calendar dialog's labels, and the budget alert raised on
 * save. The helpers chain screens as a user would. pickCategory taps the field, builds the picker
 * from the intent that was started, taps a row's name and idles the looper so the broadcast
 * reaches the adding screen; newEntry and openEntry build on it. Test data is written straight to
 * the tables before a screen is set up.
 */
package com.belbelio.chitieu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bth.studio.moneylover.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import unnamed.CategoryHeaderItem;
import unnamed.Constants;

public class EntryTest extends AppTestBase {

    /** Taps the category field, then the name at position in the picker that it opens. */
    static void pickCategory(AddChiTieuActivity add, int position, int nameId) {
        add.findViewById(R.id.txtNhomDanhMuc).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        DanhMucActivity picker = Robolectric.buildActivity(DanhMucActivity.class, pick).setup().get();
        // Header rows use the ...0 view ids and child rows the ...1 ids.
        row((RecyclerView) picker.findViewById(R.id.rvDanhMuc), position).findViewById(nameId).performClick();
        // Idling the main looper delivers the picker's broadcast to AddChiTieuActivity.
        idle();
    }

    static AddChiTieuActivity newEntry(String amount, String note) {
        AddChiTieuActivity add = Robolectric.setupActivity(AddChiTieuActivity.class);
        // Position 1 is the first child, Cà phê: id 2, an expense, under header 1.
        pickCategory(add, 1, R.id.txtTenDanhMuc1);
        ((EditText) add.findViewById(R.id.edTien)).setText(amount);
        ((EditText) add.findViewById(R.id.edGhiChu)).setText(note);
        return add;
    }

    /** Taps the entry row at position in the month view and opens the edit screen it asks for. */
    static AddChiTieuActivity openEntry(int position) {
        // Positions count every row of the month list; with one entry, the tests open it at
        // position 2.
        TaiKhoanActivity month = Robolectric.setupActivity(TaiKhoanActivity.class);
        row((RecyclerView) month.findViewById(R.id.dsTien), position).findViewById(R.id.lnChiTietTrongNgay).performClick();
        Intent edit = shadowOf(month).getNextStartedActivity();
        assertEquals(Constants.actionEditDetail, edit.getAction());
        return Robolectric.buildActivity(AddChiTieuActivity.class, edit).setup().get();
    }

    @Test
    public void addsAnEntryInThePickedCategoryOnToday() {
        // The row should get today's date and weekday, thu_vao 1 because Cà phê is an expense,
        // id_ten_danh_muc 2, and cha_con 1.
        AddChiTieuActivity add = newEntry("45000", "sáng");
        assertEquals("Cà phê", text(add, R.id.txtNhomDanhMuc));
        assertEquals("Hôm nay", text(add, R.id.txtChonNgay));
        add.findViewById(R.id.btnXongAddChiTieu).performClick();

        Cursor row = MainActivity.database.rawQuery("SELECT * FROM ChiTieu", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(today.get(Calendar.DAY_OF_MONTH), row.getInt(1));
        assertEquals(month, row.getInt(2));
        assertEquals(year, row.getInt(3));
        assertEquals(45000, row.getDouble(4), 0);
        assertEquals(1, row.getInt(5));
        assertEquals(today.get(Calendar.DAY_OF_WEEK), row.getInt(6));
        assertEquals("sáng", row.getString(7));
        assertEquals(2, row.getInt(8));
        assertEquals("Cà phê", row.getString(9));
        assertEquals(1, row.getInt(10));
        row.close();
        assertEquals("Đã thêm", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void refusesAnEmptyAmountThenAMissingCategory() {
        // The amount is checked before the category; nothing is written, and the screen stays
        // open.
        AddChiTieuActivity add = Robolectric.setupActivity(AddChiTieuActivity.class);
        add.findViewById(R.id.btnXongAddChiTieu).performClick();
        assertEquals("Hãy nhập số tiền", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edTien)).setText("10");
        add.findViewById(R.id.btnXongAddChiTieu).performClick();
        assertEquals("Hãy chọn nhóm", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "ChiTieu"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void theCalendarDialogLabelsThePickedDateAndTheEntryTakesIt() {
        AddChiTieuActivity add = newEntry("5", "");
        // Picks tomorrow, or yesterday when today is the month's last day, so the picked day stays
        // in this month and gets the relative label.
        int day = today.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = day == today.getActualMaximum(Calendar.DAY_OF_MONTH);
        pickDate(add.findViewById(R.id.txtChonNgay), year, month - 1, lastDay ? day - 1 : day + 1);
        assertEquals(lastDay ? "Hôm qua" : "Ngày mai", text(add, R.id.txtChonNgay));
        // OK without moving the calendar takes the date that it shows, today.
        confirmShownDate(add.findViewById(R.id.txtChonNgay));
        assertEquals("Hôm nay", text(add, R.id.txtChonNgay));

        // 5 March 2020 was a Thursday and 6 March a Friday: the picked weekday is never today's.
        boolean thursday = today.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
        // The month argument is 0-based, so 2 is March. OK closes the dialog.
        AlertDialog dialog = pickDate(add.findViewById(R.id.txtChonNgay), 2020, 2, thursday ? 6 : 5);
        assertFalse(dialog.isShowing());
        assertEquals(thursday ? "Thứ sáu, 6/3/2020" : "Thứ năm, 5/3/2020", text(add, R.id.txtChonNgay));
        // A day tapped and then cancelled is not kept.
        chooseDate(add.findViewById(R.id.txtChonNgay), 2021, 0, 1).findViewById(R.id.btnCancelLich).performClick();
        assertEquals(thursday ? "Thứ sáu, 6/3/2020" : "Thứ năm, 5/3/2020", text(add, R.id.txtChonNgay));

        // The saved row takes the picked date and its weekday as Calendar numbers it: Thursday 5,
        // Friday 6.
        add.findViewById(R.id.btnXongAddChiTieu).performClick();
        Cursor row = MainActivity.database.rawQuery("SELECT ngay, thang, nam, ngay_trong_tuan FROM ChiTieu", null);
        row.moveToFirst();
        assertEquals(thursday ? "6/3/2020" : "5/3/2020", row.getInt(0) + "/" + row.getInt(1) + "/" + row.getInt(2));
        assertEquals(thursday ? Calendar.FRIDAY : Calendar.THURSDAY, row.getInt(3));
        row.close();
    }

    @Test
    public void aPickArrivesWhileThePickerCoversTheScreenAndTheReceiverGoesWithIt() {
        // The form is stopped while the picker covers it. The pick still shows after the restart,
        // so the receiver stays registered while stopped and is removed only on destroy.
        ActivityController<AddChiTieuActivity> controller = Robolectric.buildActivity(AddChiTieuActivity.class).setup();
        controller.pause().stop();
        pickCategory(controller.get(), 1, R.id.txtTenDanhMuc1);
        controller.restart().resume();
        assertEquals("Cà phê", text(controller.get(), R.id.txtNhomDanhMuc));
        assertEquals(1, categoryReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, categoryReceivers());
    }

    /**
     * Counts the registered receivers whose filter has the category action.
     */
    static int categoryReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += wrapper.getIntentFilter().hasAction(Constants.keyReceiveCategory) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void thePickerListsEachHeaderBeforeItsChildrenAndSendsTheTappedOneBack() {
        DanhMucActivity picker = Robolectric.setupActivity(DanhMucActivity.class);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rvDanhMuc);
        // Each header comes right before its child, headers in thu_vao then id order, so even
        // positions are headers and odd positions children.
        String[] names = {"Ăn uống", "Cà phê", "Di chuyển", "Xăng xe", "Lương", "Thưởng"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            int nameId = i % 2 == 0 ? R.id.txtTenDanhMuc0 : R.id.txtTenDanhMuc1;
            assertEquals(names[i], ((TextView) row(list, i).findViewById(nameId)).getText().toString());
            assertNotNull(((ImageView) row(list, i).findViewById(i % 2 == 0 ? R.id.imgHinhDanhMuc0 : R.id.imgHinhDanhMuc1)).getDrawable());
        }

        // Position 4 is the header Lương. The broadcast carries it as a CategoryHeaderItem with id
        // 5, type 2 and parent 0, and the picker finishes.
        row(list, 4).findViewById(R.id.txtTenDanhMuc0).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent answer = sent.get(sent.size() - 1);
        assertEquals(Constants.keyReceiveCategory, answer.getAction());
        CategoryHeaderItem picked = (CategoryHeaderItem) answer.getSerializableExtra(Constants.keyCategoryBundle);
        assertEquals("Lương", picked.getName());
        assertEquals(5, picked.getId());
        assertEquals(2, picked.getType());
        assertEquals(0, picked.getParentId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void tappingAnEntryEditsItAndItKeepsItsIcon() {
        // Entry on day 1 of this month. The form shows its amount as "200" and its date as
        // day/month/year.
        long id = addEntry(1, month, 200, 2, "cũ");
        AddChiTieuActivity edit = openEntry(2);
        assertEquals("200", text(edit, R.id.edTien));
        assertEquals("cũ", text(edit, R.id.edGhiChu));
        assertEquals("Cà phê", text(edit, R.id.txtNhomDanhMuc));
        assertEquals("1/" + month + "/" + year, text(edit, R.id.txtChonNgay));

        ((EditText) edit.findViewById(R.id.edTien)).setText("250");
        ((EditText) edit.findViewById(R.id.edGhiChu)).setText("mới");
        // Moving the entry to day 2 must also recompute its weekday, which the test works out with
        // Calendar.
        pickDate(edit.findViewById(R.id.txtChonNgay), year, month - 1, 2);
        edit.findViewById(R.id.btnXongAddChiTieu).performClick();
        assertEquals("Đã sửa", ShadowToast.getTextOfLatestToast());
        Calendar picked = Calendar.getInstance();
        picked.set(year, month - 1, 2);
        Cursor row = MainActivity.database.rawQuery("SELECT money, ghi_chu, ten_danh_muc, thu_vao, ngay, thang, nam, ngay_trong_tuan FROM ChiTieu WHERE id = ?", new String[]{id + ""});
        row.moveToFirst();
        assertEquals(250, row.getDouble(0), 0);
        assertEquals("mới", row.getString(1));
        assertEquals("Cà phê", row.getString(2));
        assertEquals(1, row.getInt(3));
        assertEquals("2/" + month + "/" + year, row.getInt(4) + "/" + row.getInt(5) + "/" + row.getInt(6));
        assertEquals(picked.get(Calendar.DAY_OF_WEEK), row.getInt(7));
        row.close();

        // Reopens the month view to check that the edited entry still shows the ca_phe drawable
        // from its category.
        TaiKhoanActivity month = Robolectric.setupActivity(TaiKhoanActivity.class);
        ImageView icon = (ImageView) row((RecyclerView) month.findViewById(R.id.dsTien), 2).findViewById(R.id.imgHinhChiTiet);
        assertEquals(R.drawable.ca_phe, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theDeleteItemAsksThenYesDeletesTheEntry() {
        addEntry(1, month, 200, 2, "");
        AddChiTieuActivity edit = openEntry(2);
        // RoboMenu lets the test build and select the options menu directly. The delete item opens
        // a confirm dialog; Yes deletes the entry after the looper idles.
        RoboMenu menu = new RoboMenu(edit);
        edit.onCreateOptionsMenu(menu);
        edit.onOptionsItemSelected(menu.findItem(R.id.xoa));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Xóa", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(MainActivity.database, "ChiTieu"));
        assertEquals("Đã xóa", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void savingRaisesTheAlertForAnOpenBudgetWithItsFlagThatRanOut() {
        // From 10/3 to 5/5: a late day in April counts.
        addBudget(10, 3, 5, 5, year, "1000", 1, 0);
        // 1500 already spent against 1000 with thong_bao 1; saving 150 more posts one
        // notification.
        addEntry(20, 4, 1500, 2, "");
        newEntry("150", "").findViewById(R.id.btnXongAddChiTieu).performClick();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Ngân sách đã hết tiền", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentTitle());
    }

    @Test
    public void noAlertWithoutTheFlagOrWhileMoneyRemains() {
        int last = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Cases that must stay quiet: a 100 budget without the flag, even though 150 exceeds it.
        addBudget(1, month, last, month, year, "100", 0, 0);
        addBudget(1, month, last, month, year, "1000", 1, 0);
        // The 1000 budget's 900 entry moves to last year, so only today's 150 counts and 850
        // remains.
        lastYear(addEntry(1, month, 900, 2, ""));
        // Within one month, from 1 to 10: the 20th does not count.
        int other = month % 12 + 1;
        addBudget(1, other, 10, other, year, "100", 1, 0);
        addEntry(20, other, 500, 2, "");
        newEntry("150", "").findViewById(R.id.btnXongAddChiTieu).performClick();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }
}
