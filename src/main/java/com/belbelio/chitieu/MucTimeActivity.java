/*
 * Lets the user choose a budget period and hands it back to the calling activity as the
 * "ngan_sach" extra. setupList builds a list of at most two entries. The first is the whole
 * current month, returned at once with result code 4. The second opens showRangeDialog, whose two
 * text fields each open showDatePicker. The picker writes the confirmed day into the shared
 * selectedBudget and sets startPicked or endPicked, and the range dialog's OK button fills any
 * unpicked end with today, checks the range and returns it with result code 5. The selected*
 * fields and the calendar field are scratch state that each picker rewrites.
 */
package com.belbelio.chitieu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import bth.studio.moneylover.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BudgetItem;
import unnamed.Constants;

public class MucTimeActivity extends AppCompatActivity {
    ListView listView;
    ArrayList<BudgetItem> items;
    ArrayAdapter<BudgetItem> adapter;
    /**
     * The intent that started this activity; the chosen BudgetItem is put on it and it goes back
     * to the caller through setResult.
     */
    Intent intent;

    Calendar calendar;
    /**
     * Months here are stored 1-based, shifted from Calendar.MONTH and CalendarView's 0-based
     * month. selectedWeekday holds one of the Calendar.SUNDAY to Calendar.SATURDAY constants.
     */
    int selectedDay, selectedMonth, selectedYear, selectedWeekday;
    /**
     * Today's date, captured once in setupList and used to fill any end of a range that the user
     * never picked.
     */
    int currentDay, currentMonth, currentYear;

    /**
     * After setupList this refers to the list's second entry, the custom range, which the picker
     * and the range dialog change and finally return.
     */
    BudgetItem selectedBudget;
    /**
     * Set to 1 once a start or end date is confirmed and never reset to 0, so a pick stays counted
     * if the range dialog is cancelled and opened again.
     */
    int startPicked = 0, endPicked = 0;
    private void setupList() {
        intent = getIntent();
        items = new ArrayList<>();
        calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DATE);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentYear = calendar.get(Calendar.YEAR);

        selectedDay = calendar.get(Calendar.DATE);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = calendar.get(Calendar.YEAR);

        listView = (ListView) findViewById(R.id.lvTime);
        // Only indices 0 and 1 do anything, so the list holds at most two entries however long
        // monthNames is.
        for (int i = 0; i < Constants.monthNames.length; i++) {
            if (i == 0) {
                // Entry 0 runs from day 1 to the current month's last day, for example 1 to 30 in
                // a 30-day month, in the current year.
                selectedBudget = new BudgetItem();
                selectedBudget.setStartDay(1);
                selectedBudget.setStartMonth(calendar.get(Calendar.MONTH) + 1);
                selectedBudget.setEndDay(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                selectedBudget.setEndMonth(calendar.get(Calendar.MONTH) + 1);
                selectedBudget.setPeriodYear(calendar.get(Calendar.YEAR));
                selectedBudget.setDisplayName(Constants.monthNames[i]);

                items.add(selectedBudget);
            }
            if (i == 1) {
                // Entry 1 carries only a display name; its dates come later from the range dialog,
                // and selectedBudget still refers to it after the loop ends.
                selectedBudget = new BudgetItem();
                selectedBudget.setDisplayName(Constants.monthNames[i]);
                items.add(selectedBudget);
            }
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 returns the ready-made whole-month entry with result code 4, and
                // position 1 starts building a custom range that is returned later with code 5.
                switch (i) {
                    case 0:
                        BudgetItem budgetItem = (BudgetItem) listView.getItemAtPosition(i);
                        intent.putExtra("ngan_sach", budgetItem);
                        setResult(4, intent);
                        finish();
                        break;
                    case 1:
                        showRangeDialog();
                        break;
                }
            }
        });

    }

    /**
     * Shows a calendar dialog for one end of the range. textView is where the chosen date is
     * written, and its id picks which end of selectedBudget is set: txtTime1 sets the start and
     * txtTime2 sets the end.
     */
    private void showDatePicker(final TextView textView) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View v = layoutInflater.inflate(R.layout.dialog_chon_ngay, null);
        final AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        // Not cancellable, so the dialog closes only through its OK or cancel button.
        dlgAlert.setCancelable(false);
        Button okBtn = (Button) v.findViewById(R.id.btnOkLich), cancelBtn = (Button) v.findViewById(R.id.btnCancelLich);
        CalendarView cal = (CalendarView) v.findViewById(R.id.calendarView);
        // Until a day is tapped, the selection is the date that the calendar shows.
        calendar.setTimeInMillis(cal.getDate());
        selectedDay = calendar.get(Calendar.DATE);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = calendar.get(Calendar.YEAR);
        selectedWeekday = calendar.get(Calendar.DAY_OF_WEEK);

        cal.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
                // CalendarView months are 0-based, hence +1.
                selectedDay = day;
                selectedMonth = month + 1;
                selectedYear = year;
                // Reuses the shared calendar field to find the weekday of the tapped date, passing
                // the month still 0-based as Calendar.set expects.
                calendar.set(year, month, day);
                selectedWeekday = calendar.get(Calendar.DAY_OF_WEEK);
            }
        });

        dlgAlert.setView(v);
        final AlertDialog dialog = dlgAlert.create();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SUNDAY through SATURDAY map in order to dayOfWeekNames indices 0 to 6. For
                // example, a Tuesday that is day 5 of month 3 shows dayOfWeekNames[2] followed by
                // ", 5/3/" and the year.
                switch(selectedWeekday) {
                    case Calendar.SUNDAY:
                        textView.setText(Constants.dayOfWeekNames[0] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.MONDAY:
                        textView.setText(Constants.dayOfWeekNames[1] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.TUESDAY:
                        textView.setText(Constants.dayOfWeekNames[2] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.WEDNESDAY:
                        textView.setText(Constants.dayOfWeekNames[3] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.THURSDAY:
                        textView.setText(Constants.dayOfWeekNames[4] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.FRIDAY:
                        textView.setText(Constants.dayOfWeekNames[5] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                    case Calendar.SATURDAY:
                        textView.setText(Constants.dayOfWeekNames[6] + ", " + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        break;
                }
                dialog.dismiss();

                // Both branches write periodYear, so the range takes the year of whichever date
                // was confirmed last.
                if (textView.getId() == R.id.txtTime1) {
                    startPicked = 1;
                    selectedBudget.setStartDay(selectedDay);
                    selectedBudget.setStartMonth(selectedMonth);
                    selectedBudget.setPeriodYear(selectedYear);
                    Log.d("arm", selectedDay + "/" + selectedMonth + "/" + selectedYear);
                }
                if (textView.getId() == R.id.txtTime2) {
                    endPicked = 1;
                    selectedBudget.setEndDay(selectedDay);
                    selectedBudget.setEndMonth(selectedMonth);
                    selectedBudget.setPeriodYear(selectedYear);
                    Log.d("arm", selectedDay + "/" + selectedMonth + "/" + selectedYear);
                }

            }
        });


        // Cancel leaves the text, the pick flags and selectedBudget unchanged, although the
        // selected* fields already hold the date the calendar showed.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the start/end dialog. OK completes the range held in selectedBudget and finishes the
     * activity, while cancel only closes the dialog and keeps any dates already picked.
     */
    private void showRangeDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View v = layoutInflater.inflate(R.layout.dialog_chon_khoang_time, null);
        final AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setCancelable(false);

        final TextView startText, endText;
        startText = (TextView) v.findViewById(R.id.txtTime1);
        endText = (TextView) v.findViewById(R.id.txtTime2);

        Button okBtn = (Button) v.findViewById(R.id.btnTimeSelectXong), cancelBtn = (Button) v.findViewById(R.id.btnTimeSelectHuy);

        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(startText);
            }
        });

        endText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker(endText);
            }
        });

        dlgAlert.setView(v);

        final AlertDialog dialog = dlgAlert.create();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An unpicked end takes today's date, so confirming with nothing picked skips the
                // checks and returns a one-day range of today.
                if (startPicked == 0) {
                    selectedBudget.setStartDay(currentDay);
                    selectedBudget.setStartMonth(currentMonth);
                    selectedBudget.setPeriodYear(currentYear);
                }

                if (endPicked == 0) {
                    selectedBudget.setPeriodYear(currentYear);
                    selectedBudget.setEndDay(currentDay);
                    selectedBudget.setEndMonth(currentMonth);
                }

                // The checks run only when at least one end was picked. The year must be this
                // year, and the end must not come before the start. Either failure
                // shows a toast and returns, leaving the dialog open.
                if (startPicked == 1 || endPicked == 1) {

                    if (selectedBudget.getPeriodYear() != currentYear) {
                        Toast.makeText(MucTimeActivity.this, getResources().getString(R.string.nam_sai), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Both set calls keep the fresh Calendar's time of day, so only the date
                        // parts decide the sign of the difference. For example, start 10/3 and end
                        // 5/3 gives a negative value and the chon_sai toast.
                        calendar = Calendar.getInstance();
                        calendar.set(selectedBudget.getPeriodYear(), selectedBudget.getStartMonth() - 1, selectedBudget.getStartDay());
                        long startTime = calendar.getTimeInMillis();
                        calendar.set(selectedBudget.getPeriodYear(), selectedBudget.getEndMonth() - 1, selectedBudget.getEndDay());
                        long endTime = calendar.getTimeInMillis();

                        if (endTime - startTime < 0) {
                            Toast.makeText(MucTimeActivity.this, getResources().getString(R.string.chon_sai), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // Result code 5 marks a custom range for the caller, unlike code 4 for the
                // whole-month entry.
                intent.putExtra("ngan_sach", selectedBudget);
                setResult(5, intent);
                finish();
                dialog.dismiss();
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before setupList, which looks up lvTime in it.
        setContentView(R.layout.activity_muc_time);
        setupList();
    }

}
