/*
 * Lets the user add a row to the ChiTieu table of MainActivity.database. When started with
 * Constants.actionEditDetail, it edits or deletes an existing row passed in as a serialized
 * TransactionItem and DaySummary. The category is picked in DanhMucActivity, comes back as a
 * broadcast, and CategoryReceiver stores it in the shared extras field. The date comes from a
 * calendar dialog that writes the shared selected day, month, year and dayOfWeek fields. The
 * confirm button writes the row through insertExpense or updateExpense, then runs checkBudgets,
 * which recomputes each NganSach row with hoan_thanh = 0 and posts an out-of-money notification
 * for those spent down and flagged for alerts.
 */
package com.belbelio.chitieu;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bth.studio.moneylover.R;

import com.bth.studio.BroadcastProcess;

import java.util.Calendar;

import unnamed.BudgetItem;
import unnamed.CategoryChildItem;
import unnamed.CategoryHeaderItem;
import unnamed.Constants;
import unnamed.DaySummary;
import unnamed.TransactionItem;

public class AddChiTieuActivity extends AppCompatActivity {
    Intent intent;
    /**
     * In edit mode this first holds the launching intent's extras. Each category broadcast
     * replaces it with that broadcast's extras. Both write paths read the chosen category from it
     * under Constants.keyCategoryBundle. In add mode it stays null until a category arrives.
     */
    public Bundle extras;
    TransactionItem expense;
    /**
     * The date of the row being edited; updateExpense writes it back when no date was picked.
     */
    DaySummary date;
    CategoryReceiver categoryReceiver;
    EditText edtAmount;
    TextView txtCategory, txtDate;
    Button btnConfirm;
    EditText edtNote;
    CategoryHeaderItem category;
    CategoryChildItem subCategory;
    Calendar calendar;
    /**
     * Months here are 1-based, as stored in the table. dayOfWeek uses Calendar's 1 for Sunday to 7
     * for Saturday and stays 0 until insertExpense or the date dialog sets it.
     */
    int dayOfWeek, selectedDay, selectedMonth, selectedYear;
    int todayDay, todayYear, todayMonth;

    private void initViews() {
        edtAmount = (EditText) findViewById(R.id.edTien);
        edtNote = (EditText) findViewById(R.id.edGhiChu);
        txtCategory = (TextView) findViewById(R.id.txtNhomDanhMuc);
        txtDate = (TextView) findViewById(R.id.txtChonNgay);
        // Edit mode copies amount, note, category name and date from the serialized row into the
        // views. The row objects stay in fields for updateExpense and deleteItem.
        if (getIntent().getAction() != Constants.actionEditDetail) {
            txtDate.setText(getResources().getString(R.string.hom_nay));
        } else {
            intent = getIntent();
            extras = intent.getExtras();
            expense = (TransactionItem) extras.getSerializable(Constants.keyDetailBundle);
            date = (DaySummary) extras.getSerializable(Constants.keyDaySummaryBundle);
            edtAmount.setText(expense.getAmountText());
            edtNote.setText(expense.getNote());
            txtCategory.setText(expense.getName());
            // The date label is built day first, so a row on 5 March 2020 shows 5/3/2020.
            txtDate.setText(date.getDayOfMonth() + "/" + date.getMonth() + "/" + date.getYear());
        }
        btnConfirm = (Button) findViewById(R.id.btnXongAddChiTieu);
        // The selection starts at today, so adding without opening the date dialog stores today's
        // date. The today values are kept apart so the dialog can label today, tomorrow and
        // yesterday.
        calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayYear = calendar.get(Calendar.YEAR);

        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = calendar.get(Calendar.YEAR);
    }

    /**
     * Asks before removing the ChiTieu row with this id. Either answer closes the screen; "Yes"
     * closes it only when the failure branch is not taken.
     */
    private void deleteItem(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.xoa));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (MainActivity.database.delete("ChiTieu", "id = ? ", new String[]{id + ""}) == -1) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.xoa_xong), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * NotificationManager.notify replaces any shown notification posted earlier with the same
     * code.
     */
    private void showNotification(Notification notification, int code) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(code,notification);
    }
    // Adds the transactions inside the budget period to its starting amount; type 1 is subtracted.
    private double computeRemaining(BudgetItem budget) {
        double remainingMoney = 0;

        // Start and end day and month bound the period; the year comes from getPeriodYear and is
        // matched exactly in the query.
        int day1 = budget.getStartDay();
        int day2 = budget.getEndDay();
        int month1 = budget.getStartMonth();
        int month2 = budget.getEndMonth();
        // The starting amount is carried as text. checkBudgets fills it from column 6.
        double startMoney = Double.parseDouble(budget.getAmount());

        // Rows are selected by month within the budget's year.
        String[] args = new String[]{budget.getStartMonth() + "", budget.getEndMonth() + "", budget.getPeriodYear() + ""};
        Cursor transactionCursor = MainActivity.database.rawQuery("SELECT * FROM ChiTieu WHERE thang >= ? AND thang <= ? AND nam = ? ORDER BY nam ASC , thang ASC , ngay ASC ", args);
        while (transactionCursor.moveToNext()) {
            // Column 1 is the day, 2 the month, 4 the amount and 5 the type flag, all parsed from
            // the row.
            int ngay = transactionCursor.getInt(1);
            int thang = transactionCursor.getInt(2);
            double tien_chi = Double.parseDouble(transactionCursor.getString(4));
            double thu_vao = Double.parseDouble(transactionCursor.getString(5));
            // The first branch counts the start month from the start day on. The second counts the
            // later months, in the end month only on days up to the end day. Example: a period
            // from 10/3 to 5/4 with a start of 500, a type 1 row of 200 on 12/3 and a type 1 row
            // of 400 on 3/4 gives 500 - 200 - 400 = -100.
            if (ngay >= day1 && thang == month1 && (thang != month2 || ngay <= day2)) {
                if (thu_vao == 1) {
                    remainingMoney -= tien_chi;
                } else {
                    remainingMoney += tien_chi;
                }
            }
            if ((ngay <= day2 || thang < month2) && thang <= month2) {
                // Rows in the start month are skipped here so that the first branch alone counts
                // them and no row is added twice.
                if (thang != month1) {
                    if (thu_vao == 1) {
                        remainingMoney -= tien_chi;
                    } else {
                        remainingMoney += tien_chi;
                    }
                }
            }

        }
        transactionCursor.close();
        // The starting amount is added once after the loop, so a budget with no rows in its period
        // returns just its start.
        remainingMoney += startMoney;
        return remainingMoney;
    }
    private void checkBudgets() {
        // Column 0 is the id, 1 to 4 the start and end day and month, 5 the year, 6 the amount, 8
        // the alert flag and 9 the keep flag; column 7 is not read.
        Cursor budgets = MainActivity.database.rawQuery("SELECT * FROM NganSach WHERE hoan_thanh = 0", null);
        while (budgets.moveToNext()) {
            BudgetItem budget = new BudgetItem();
            budget.setId(budgets.getInt(0));
            budget.setStartDay(budgets.getInt(1));
            budget.setEndDay(budgets.getInt(2));
            budget.setStartMonth(budgets.getInt(3));
            budget.setEndMonth(budgets.getInt(4));
            budget.setPeriodYear(budgets.getInt(5));
            // Parsing then concatenating turns a stored "500" into "500.0", which computeRemaining
            // parses back.
            budget.setAmount("" + Double.parseDouble(budgets.getString(6)));
            double remainingMoney = computeRemaining(budget);
            budget.setRemainingAmount(remainingMoney);
            budget.setKeepFlag(budgets.getInt(9));
            budget.setAlertFlag(budgets.getInt(8));
            // Each exhausted budget with alerts on calls notifyOutOfMoney. They all use the same
            // notification code, so several such budgets still leave one notification.
            if (remainingMoney <= 0 && budget.getAlertFlag() == 1) {
                notifyOutOfMoney();
            }
        }

        budgets.close();
    }
    private void notifyOutOfMoney() {
        // The drawable is scaled to 128 by 128 pixels without filtering before it is used as the
        // large icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),R.drawable.tien);
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.het_tien))
                .setContentText(getString(R.string.het_tien))
                .setSmallIcon(R.drawable.tien)
                .setLargeIcon(Bitmap.createScaledBitmap(largeIcon,128,128,false))
                .setAutoCancel(true)
                .build();
        showNotification(notification, Constants.notificationOutOfMoney);
    }

    private void updateExpense() {
        ContentValues contentValues = new ContentValues();
        String ngay, thang, nam;
        // dayOfWeek is 0 until a date is picked, so without a pick the stored date is written back.
        if (dayOfWeek == 0) {
            ngay = date.getDayOfMonth();
            thang = date.getMonth();
            nam = date.getYear();
        } else {
            ngay = "" + selectedDay;
            thang = "" + selectedMonth;
            nam = "" + selectedYear;
        }
        contentValues.put("ngay", ngay);
        contentValues.put("thang", thang);
        contentValues.put("nam", nam);
        // Unlike insertExpense, the amount goes in as the entered text rather than a parsed
        // double.
        String amount = edtAmount.getText().toString();
        contentValues.put("money", amount);
        // Without a category broadcast, extras are the launching intent's and hold no category
        // under this key. Null is an instance of neither type, so the last branch keeps the edited
        // row's own category fields.
        if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryHeaderItem) {
            category = (CategoryHeaderItem) extras.getSerializable(Constants.keyCategoryBundle);
            txtCategory.setText(category.getName());
            contentValues.put("id_ten_danh_muc", category.getId());
            contentValues.put("ten_danh_muc", category.getName());
            contentValues.put("thu_vao", category.getType());
            contentValues.put("cha_con", category.getParentId());
        } else if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryChildItem) {
            subCategory = (CategoryChildItem) extras.getSerializable(Constants.keyCategoryBundle);
            txtCategory.setText(subCategory.getName());
            contentValues.put("id_ten_danh_muc", subCategory.getId());
            contentValues.put("ten_danh_muc", subCategory.getName());
            contentValues.put("thu_vao", subCategory.getType());
            contentValues.put("cha_con", subCategory.getParentId());
        } else {
            contentValues.put("id_ten_danh_muc", expense.getId());
            contentValues.put("ten_danh_muc", expense.getName());
            contentValues.put("thu_vao", expense.getType());
            contentValues.put("cha_con", expense.getParentId());
        }
        // The weekday follows the same rule as the date above, so date and weekday come from the
        // same source.
        if (dayOfWeek == 0) {
            contentValues.put("ngay_trong_tuan", date.getDayOfWeek());
        } else {
            contentValues.put("ngay_trong_tuan", dayOfWeek);
        }
        String ghiChu = edtNote.getText().toString();
        contentValues.put("ghi_chu", ghiChu);
        // The row is matched by expense.getId(), the row id that deleteItem also uses.
        if (MainActivity.database.update("ChiTieu", contentValues, "id = ?", new String[]{expense.getId() + ""}) == -1) {
            Toast.makeText(this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.edit), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void registerCategoryReceiver() {
        // Only the action Constants.keyReceiveCategory is matched; the filter is logged under the
        // tag "ARM".
        categoryReceiver = new CategoryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.keyReceiveCategory);
        Log.d("ARM", intentFilter + "");
        registerReceiver(categoryReceiver, intentFilter);
    }
    class CategoryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Nhan_BroadcastReceiver", "arm");
            // The whole extras field is replaced, so the confirm button's null check passes from
            // now on. The row fields copied by initViews are unaffected.
            extras = intent.getExtras();
            // Only the label changes here; insertExpense or updateExpense reads the category again
            // from extras when the row is written.
            if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryHeaderItem) {
                category = (CategoryHeaderItem) extras.getSerializable(Constants.keyCategoryBundle);
                txtCategory.setText(category.getName());
            } else if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryChildItem) {
                subCategory = (CategoryChildItem) extras.getSerializable(Constants.keyCategoryBundle);
                txtCategory.setText(subCategory.getName());
            }
        }
    }
    private void setListeners() {
        txtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked category is not returned as an activity result. It must arrive as a
                // broadcast to the receiver registered in onStart.
                Intent intent = new Intent(getBaseContext(), DanhMucActivity.class);
                startActivity(intent);
            }
        });

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty amount is rejected before any parsing. In add mode a null extras means
                // no category has been picked yet.
                if (edtAmount.getText().toString().equals("")) {
                    Toast.makeText(AddChiTieuActivity.this, getResources().getString(R.string.nhap_tien), Toast.LENGTH_SHORT).show();
                } else if (extras == null) {
                    Toast.makeText(AddChiTieuActivity.this, getResources().getString(R.string.chon_nhom_null), Toast.LENGTH_SHORT).show();
                } else {
                    // The row is written before checkBudgets runs, so the new amount already
                    // counts toward the budgets. finish() inside the write methods does not stop
                    // this handler, so the check still runs.
                    if (getIntent().getAction() == Constants.actionEditDetail) {
                        updateExpense();
                    } else {
                        insertExpense();
                    }
                    checkBudgets();
                }
            }
        });
    }

    private void insertExpense() {
        // The weekday is read from the selected date, which starts at today.
        calendar.set(selectedYear, selectedMonth - 1, selectedDay);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        ContentValues contentValues = new ContentValues();
        String ngay, thang, nam;
        String amount = edtAmount.getText().toString();
        String note = edtNote.getText().toString();
        if (selectedDay == 0) {
            ngay = "" + todayDay;
            thang = "" + todayMonth;
            nam = "" + todayYear;
        } else {
            ngay = "" + selectedDay;
            thang = "" + selectedMonth;
            nam = "" + selectedYear;
        }
        contentValues.put("ngay", ngay);
        contentValues.put("thang", thang);
        contentValues.put("nam", nam);
        // Double.parseDouble throws NumberFormatException on text it cannot read, so only numeric
        // amounts reach the insert.
        double chi_tien = Double.parseDouble(amount);
        contentValues.put("money", chi_tien);
        // If the stored extra is neither category type, the row is inserted without the category
        // columns.
        if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryHeaderItem) {
            category = (CategoryHeaderItem) extras.getSerializable(Constants.keyCategoryBundle);
            txtCategory.setText(category.getName());
            contentValues.put("id_ten_danh_muc", category.getId());
            contentValues.put("ten_danh_muc", category.getName());
            contentValues.put("thu_vao", category.getType());
            contentValues.put("cha_con", category.getParentId());
        } else if (extras.getSerializable(Constants.keyCategoryBundle) instanceof CategoryChildItem) {
            subCategory = (CategoryChildItem) extras.getSerializable(Constants.keyCategoryBundle);
            txtCategory.setText(subCategory.getName());
            contentValues.put("id_ten_danh_muc", subCategory.getId());
            contentValues.put("ten_danh_muc", subCategory.getName());
            contentValues.put("thu_vao", subCategory.getType());
            contentValues.put("cha_con", subCategory.getParentId());
        }
        contentValues.put("ghi_chu", note);
        contentValues.put("ngay_trong_tuan", dayOfWeek);

        if (MainActivity.database.insert("ChiTieu", null, contentValues) == -1) {
            Toast.makeText(AddChiTieuActivity.this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AddChiTieuActivity.this, getResources().getString(R.string.add), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showDatePicker() {
        LayoutInflater inflater = LayoutInflater.from(AddChiTieuActivity.this);
        View view = inflater.inflate(R.layout.dialog_chon_ngay, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(AddChiTieuActivity.this);
        // The dialog cannot be dismissed by back or outside taps, so it closes only through the OK
        // or Cancel button, and Cancel can restore the old selection.
        builder.setCancelable(false);
        Button ok = (Button) view.findViewById(R.id.btnOkLich);
        Button cancel = (Button) view.findViewById(R.id.btnCancelLich);
        CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        // Cancel puts the earlier selection back. Until a day is tapped, the selection is the
        // date that the calendar shows.
        final int oldDay = selectedDay, oldMonth = selectedMonth, oldYear = selectedYear, oldDayOfWeek = dayOfWeek;
        calendar.setTimeInMillis(calendarView.getDate());
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = calendar.get(Calendar.YEAR);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based. Picking 5 March gives month 2, stored as 3,
                // while calendar.set takes the raw 2.
                selectedDay = dayOfMonth;
                selectedMonth = month + 1;
                selectedYear = year;
                calendar.set(year, month, dayOfMonth);
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            }
        });

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtDate.setText(getResources().getString(R.string.hom_nay));
                // Tomorrow and yesterday are found by day number within the same month and year.
                // If today is 1 April, 31 March therefore gets the weekday format instead of
                // "yesterday".
                if (selectedDay == todayDay && selectedYear == todayYear && selectedMonth == todayMonth) {
                    txtDate.setText(getResources().getString(R.string.hom_nay));
                    dialog.dismiss();
                } else if (selectedDay == todayDay + 1 && selectedYear == todayYear && selectedMonth == todayMonth) {
                    txtDate.setText(getResources().getString(R.string.ngay_mai));
                    dialog.dismiss();
                } else if (selectedDay == todayDay - 1 && selectedYear == todayYear && selectedMonth == todayMonth) {
                    txtDate.setText(getResources().getString(R.string.hom_qua));
                    dialog.dismiss();
                } else {
                    // Calendar.SUNDAY to SATURDAY are 1 to 7 and map to indices 0 to 6 of
                    // Constants.dayOfWeekNames. A Wednesday, 5 March 2025 shows the fourth name
                    // followed by ", 5/3/2025".
                    switch (dayOfWeek) {
                        case Calendar.SUNDAY:
                            txtDate.setText(Constants.dayOfWeekNames[0] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.MONDAY:
                            txtDate.setText(Constants.dayOfWeekNames[1] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.TUESDAY:
                            txtDate.setText(Constants.dayOfWeekNames[2] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.WEDNESDAY:
                            txtDate.setText(Constants.dayOfWeekNames[3] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.THURSDAY:
                            txtDate.setText(Constants.dayOfWeekNames[4] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.FRIDAY:
                            txtDate.setText(Constants.dayOfWeekNames[5] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        case Calendar.SATURDAY:
                            txtDate.setText(Constants.dayOfWeekNames[6] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = oldDay;
                selectedMonth = oldMonth;
                selectedYear = oldYear;
                dayOfWeek = oldDayOfWeek;
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chi_tieu);
        // The ad container is looked up in the layout just set, so setContentView must come first.
        BroadcastProcess.loadAds(AddChiTieuActivity.this,findViewById(R.id.liner_ads),"YOUR_FACEBOOK_PLACEMENT_ID",
                "YOUR_ADMOB_AD_UNIT_ID");
        // initViews must run before setListeners, because the listeners are attached to the views
        // it looks up.
        initViews();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu exists only in edit mode, so expense is always set when the delete item
        // is chosen.
        if (getIntent().getAction() == Constants.actionEditDetail) {
            getMenuInflater().inflate(R.menu.menu_xoa, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.xoa:
                deleteItem(expense.getId());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // The receiver must be registered before a category pick can be delivered back to this
        // screen. It stays registered while the picker covers the screen, until onDestroy.
        if (categoryReceiver == null) {
            registerCategoryReceiver();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // This pairs with the single registration done in onStart, which the null check keeps from
        // repeating.
        unregisterReceiver(categoryReceiver);
        super.onDestroy();
    }
}
