/*
 * Shows this month's ChiTieu entries as a single list. A month summary comes first, then each day
 * that has entries appears as a day header followed by that day's entries, latest day first.
 * onCreate looks up the views and wires the add button to AddChiTieuActivity. onResume rebuilds
 * the whole list through loadTransactions, so entries added there appear on return. Type 2 rows
 * count as income and type 1 rows as expense in both the month and day totals; rows of other types
 * are listed but not totalled.
 */
package com.belbelio.chitieu;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.markushi.ui.CircleButton;

import bth.studio.moneylover.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.DailyTransactionAdapter;
import unnamed.DaySummary;
import unnamed.SummaryHeader;
import unnamed.TransactionItem;

public class TaiKhoanActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Mixed list of SummaryHeader, DaySummary and TransactionItem objects in display order; the
     * adapter is given this same list object.
     */
    ArrayList<Object> items;
    DailyTransactionAdapter adapter;
    CircleButton addButton;
    LinearLayoutManager layoutManager;

    /**
     * Must run before setupListeners and loadTransactions, which use addButton, items and
     * recyclerView.
     */
    private void initViews() {
        addButton = (CircleButton) findViewById(R.id.btnAddChiTieu);
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.dsTien);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), AddChiTieuActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Each call attaches a new adapter to the same list and then refills that list from the
     * database.
     */
    private void loadTransactions() {
        adapter = new DailyTransactionAdapter(this, items);
        recyclerView.setAdapter(adapter);


        items.clear();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH), month = calendar.get(Calendar.MONTH) + 1, year = calendar.get(Calendar.YEAR);

        String selectedQuery = "SELECT * FROM ChiTieu WHERE thang = ? AND nam = ? " + " ORDER BY ngay ASC ";
        // The month is shifted to 1-based before it is used as a query argument.
        String[] args = new String[]{month + "", year + ""};
        Cursor cursor = MainActivity.database.rawQuery(selectedQuery, args);
        String lastDayOfMonth = "";

        SummaryHeader summaryHeader = new SummaryHeader();
        // Running month totals. The header is updated on every row, so after the loop it holds the
        // whole month's figures. With no rows the header is still added, but its setters are never
        // called.
        int totalIncome = 0, totalExpense = 0;
        while (cursor.moveToNext()) {

            String dayOfMonth = cursor.getString(1);
            String monthOfYear = cursor.getString(2);
            String yearOfCalendar = cursor.getString(3);
            int dayOfWeek = cursor.getInt(6);
            int money = cursor.getInt(4), type = cursor.getInt(5);

            if (type == 2) {
                totalIncome += money;
            }

            if (type == 1) {
                totalExpense += money;
            }

            summaryHeader.setIncome(totalIncome + "");
            summaryHeader.setExpense(totalExpense + "");
            summaryHeader.setBalance((totalIncome - totalExpense) + "");


            // Only the first row of each day builds a group, from a query for that day. Ordering by
            // ngay keeps a day's rows adjacent, so the lastDayOfMonth check skips the rest.
            DaySummary currentDaySum = new DaySummary();

            // The empty starting value makes the first row open a group; days are compared as the
            // strings read from column 1.
            if (!lastDayOfMonth.equals(dayOfMonth)) {
                String dayQuery = "SELECT * FROM ChiTieu WHERE thang = ? AND nam = ? AND ngay = ? " + " ORDER BY ngay ASC ";
                String[] dayArgs = new String[]{monthOfYear, yearOfCalendar, dayOfMonth};
                Cursor dayCursor = MainActivity.database.rawQuery(dayQuery, dayArgs);
                currentDaySum.setDayOfMonth(dayOfMonth);
                currentDaySum.setMonth(monthOfYear);
                currentDaySum.setYear(yearOfCalendar);
                currentDaySum.setDayOfWeek(dayOfWeek);
                lastDayOfMonth = dayOfMonth;

                int dayExpense = 0, dayIncome = 0;
                while (dayCursor.moveToNext()) {
                    TransactionItem currentTransactionItem = new TransactionItem();
                    String note = dayCursor.getString(7);
                    int entryMoney = dayCursor.getInt(4), entryType = dayCursor.getInt(5), id = dayCursor.getInt(0);
                    String name = dayCursor.getString(9);
                    int parentId = dayCursor.getInt(10);

                    currentTransactionItem.setName(name);
                    // stringForQuery throws SQLiteDoneException when no DanhMuc row has that name,
                    // which ends the load.
                    currentTransactionItem.setIconName(DatabaseUtils.stringForQuery(MainActivity.database, "SELECT hinh FROM DanhMuc WHERE ten = ?", new String[]{name}));
                    currentTransactionItem.setNote(note);
                    currentTransactionItem.setType(entryType);
                    currentTransactionItem.setAmountText(entryMoney + "");
                    currentTransactionItem.setParentId(parentId);
                    currentTransactionItem.setId(id);

                    if (entryType == 1) {
                        dayExpense += entryMoney;
                    }

                    if (entryType == 2) {
                        dayIncome += entryMoney;
                    }

                    // The day's total is its income minus its expense.
                    currentDaySum.setTotal((dayIncome - dayExpense) + "");
                    // Inserting at index 0 reverses order. For day 3 with entry t, and day 7 with
                    // entries a then b, the list ends as header, day 7, b, a, day 3, t.
                    items.add(0, currentTransactionItem);
                }
                dayCursor.close();

                // Added after its entries, so at index 0 it lands directly above them.
                items.add(0, currentDaySum);
            }
        }
        cursor.close();

        // Added last so it ends up at the very top.
        items.add(0, summaryHeader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tai_khoan);
        initViews();
        setupListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds from the database on every resume, including the first one after onCreate.
        loadTransactions();
    }
}
