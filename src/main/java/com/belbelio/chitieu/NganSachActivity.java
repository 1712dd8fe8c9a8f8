/*
 * Shows saved budgets from the NganSach table in two tabs, in progress and finished, and opens
 * AddNganSachActivity to add one. TabPagerAdapter makes a BudgetListFragment with section number 1
 * or 2. When its view is created, the fragment reads the matching hoan_thanh rows and works out
 * each budget's remaining amount from ChiTieu rows in its period and the days left until its end
 * date, then hands the list to a BudgetAdapter. Loading also writes back: an expired in-progress
 * budget is stored with hoan_thanh 1 through updateStatus. All reads and writes go through the
 * static MainActivity.database, and a result code of 222 recreates the activity so both tabs
 * reload.
 */
package com.belbelio.chitieu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bth.studio.moneylover.R;

import com.bth.studio.BroadcastProcess;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.BudgetAdapter;
import unnamed.BudgetItem;

public class NganSachActivity extends AppCompatActivity {

    /**
     * Fixed two-page adapter; page p gets a fragment with section number p + 1, the value
     * onCreateView switches on.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("arm", position + "");
            return BudgetListFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 occur, since getCount returns 2; any other position would
            // give a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = getResources().getString(R.string.dang_thuc_hien);
                    break;
                case 1:
                    title = getResources().getString(R.string.da_hoan_thanh);
                    break;

            }
            return title;
        }
    }

    public static class BudgetListFragment extends Fragment {

        BudgetAdapter adapter;
        /**
         * Both lists are made fresh in each onCreateView, so every view creation queries the
         * database again; only the list for this fragment's section is filled.
         */
        ArrayList<Object> activeItems, doneItems;


        /**
         * Remaining balance is the budget amount, stored as text, plus ChiTieu
         * rows in the period. Rows of type 1 subtract and any other type adds. Throws
         * NumberFormatException if the amount or row text is not a number.
         */
        private double computeBalance(BudgetItem budgetItem) {

            double accumulate = 0;
            int startDay = budgetItem.getStartDay(), endDay = budgetItem.getEndDay(), startMonth = budgetItem.getStartMonth(), endMonth = budgetItem.getEndMonth();

            // The amount text must parse as a double. loadActiveBudgets first rewrites it in
            // Double form, so 200 arrives as "200.0".
            double currentAmount = Double.parseDouble(budgetItem.getAmount());
            String[] selectedArgs = new String[3];
            selectedArgs[0] = "" + budgetItem.getStartMonth();
            selectedArgs[1] = "" + budgetItem.getEndMonth();
            selectedArgs[2] = "" + budgetItem.getPeriodYear();

            // Filters by month within the budget's year.
            String selectedQuery = "SELECT * FROM ChiTieu WHERE thang >= ? AND thang <= ? AND nam = ? ORDER BY nam ASC , thang ASC , ngay ASC ";
            Cursor cursor = MainActivity.database.rawQuery(selectedQuery, selectedArgs);


            // The query already limits rows to months startMonth through endMonth of the budget
            // year, and the two tests below split on month == startMonth, so each row counts at
            // most once. For example, amount 500 with an in-range type 1 row of 120 and a type 2
            // row of 30 gives 500 - 120 + 30 = 410.
            while (cursor.moveToNext()) {
                int day = cursor.getInt(1), month = cursor.getInt(2);
                double amount = Double.parseDouble(cursor.getString(4)), type = Double.parseDouble(cursor.getString(5));
                // Rows in the start month count from startDay on, rows in endMonth only on or before
                // endDay, and rows in the months between all count. E.g. for 10/3 to 5/4, 12/3
                // and 2/4 count, while 8/3 and 20/4 do not.
                if (day >= startDay && month == startMonth && (month != endMonth || day <= endDay)) {
                    if (type == 1) {
                        accumulate -= amount;
                    } else {
                        accumulate += amount;
                    }
                }

                if ((day <= endDay || month < endMonth) && month <= endMonth && month != startMonth) {
                    if (type == 1) {
                        accumulate -= amount;
                    } else {
                        accumulate += amount;
                    }
                }
            }
            cursor.close();

            return accumulate + currentAmount;
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static BudgetListFragment newInstance(int sectionNumber) {
            BudgetListFragment fragment = new BudgetListFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }


        /**
         * Reads budgets with hoan_thanh 1 and lists only those whose end date has passed. Rows
         * ending today or later are still computed but not added.
         */
        private void loadDoneBudgets() {
            doneItems.clear();
            String selectAllQuery = "SELECT * FROM NganSach WHERE hoan_thanh = 1";
            Cursor cursor = MainActivity.database.rawQuery(selectAllQuery, null);
            while (cursor.moveToNext()) {
                BudgetItem budgetItem = new BudgetItem();
                budgetItem.setId(cursor.getInt(0));
                budgetItem.setStartDay(cursor.getInt(1));
                budgetItem.setEndDay(cursor.getInt(2));
                budgetItem.setStartMonth(cursor.getInt(3));
                budgetItem.setEndMonth(cursor.getInt(4));
                budgetItem.setPeriodYear(cursor.getInt(5));
                budgetItem.setAmount(cursor.getString(6));
                budgetItem.setRemainingAmount(computeBalance(budgetItem));


                // currentTime and the end instant come from the same Calendar, so they share a
                // time of day and the division yields whole days. An end date of today gives 0,
                // and yesterday gives -1.
                Calendar calendar = Calendar.getInstance();
                int maxDaysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                long currentTime = calendar.getTimeInMillis();

                calendar.set(cursor.getInt(5), cursor.getInt(4) - 1, cursor.getInt(2));
                int remainingDays = (int) ((calendar.getTimeInMillis() - currentTime) / (24 * 60 * 60 * 1000));

                if (remainingDays < 0) {

                    doneItems.add(budgetItem);


                    // The row already has hoan_thanh 1, so this update writes back the same value.
                    budgetItem.setFinishedFlag(1);
                    budgetItem.setRemainingDaysText(getResources().getString(R.string.ket_thuc));
                    updateStatus(budgetItem);

                } else {
                    budgetItem.setRemainingDaysText(remainingDays + "");
                    budgetItem.setFinishedFlag(0);
                }
            }
            cursor.close();
        }

        /**
         * Reads budgets with hoan_thanh 0 and fills in remaining amount, percentage and days left;
         * columns 8 and 9 become the alert and keep flags.
         */
        private void loadActiveBudgets() {
            activeItems.clear();
            String selectAllQuery = "SELECT * FROM NganSach WHERE hoan_thanh = 0";
            Cursor cursor = MainActivity.database.rawQuery(selectAllQuery, null);
            while (cursor.moveToNext()) {
                BudgetItem budgetItem = new BudgetItem();


                budgetItem.setId(cursor.getInt(0));
                budgetItem.setStartDay(cursor.getInt(1));
                budgetItem.setEndDay(cursor.getInt(2));
                budgetItem.setStartMonth(cursor.getInt(3));
                budgetItem.setEndMonth(cursor.getInt(4));
                budgetItem.setPeriodYear(cursor.getInt(5));
                double budgetAmount = Double.parseDouble(cursor.getString(6));
                budgetItem.setAmount(budgetAmount + "");
                double remain = computeBalance(budgetItem);


                budgetItem.setRemainingAmount(remain);
                budgetItem.setKeepFlag(cursor.getInt(9));
                budgetItem.setAlertFlag(cursor.getInt(8));

                // Percent left is remain * 100 / amount, for example 50 of 200 gives 25. A budget
                // that is exactly spent or overspent shows 0 rather than a negative value.
                if (remain <= 0) {
                    budgetItem.setRemainingPercent(0);
                }
                else {
                    budgetItem.setRemainingPercent(remain * 100 / budgetAmount);
                }

                long currentTime = Calendar.getInstance().getTimeInMillis();

                int day, month, year;
                day = cursor.getInt(2);
                month = cursor.getInt(4);
                year = cursor.getInt(5);
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month - 1, day);
                int remainingDays = (int) ((calendar.getTimeInMillis() - currentTime) / (24 * 60 * 60 * 1000));

                // An expired budget with column 9 equal to 0 is marked finished (finishedFlag 1
                // written to hoan_thanh) and left out of this list. Otherwise it stays listed,
                // with a negative day count once past its end.
                if (remainingDays < 0 && budgetItem.getKeepFlag() == 0) {
                    budgetItem.setFinishedFlag(1);
                    updateStatus(budgetItem);

                } else {
                    budgetItem.setFinishedFlag(0);
                    budgetItem.setRemainingDaysText(remainingDays + "");
                    activeItems.add(budgetItem);
                }
            }

            cursor.close();
        }

        /**
         * Writes the item's finishedFlag as the hoan_thanh flag of its row, matched by id.
         */
        private void updateStatus(BudgetItem budgetItem) {
            ContentValues values = new ContentValues();
            values.put("hoan_thanh", budgetItem.getFinishedFlag());

            MainActivity.database.update("NganSach", values, "id = ?", new String[]{budgetItem.getId() + ""});
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_ngan_sach, container, false);
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvNganSach);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };

            recyclerView.setLayoutManager(layoutManager);

            int id = getArguments().getInt("section_number");
            activeItems = new ArrayList<>();
            doneItems = new ArrayList<>();
            switch (id) {
                case 1:
                    loadActiveBudgets();

                    adapter = new BudgetAdapter(getActivity(), activeItems);
                    recyclerView.setAdapter(adapter);
                    break;
                case 2:
                    loadDoneBudgets();
                    adapter = new BudgetAdapter(getActivity(), doneItems);
                    recyclerView.setAdapter(adapter);
                    break;
            }
            return rootView;
        }
    }



    private ViewPager viewPager;
    /**
     * Public and static, and replaced with a new adapter each time onCreate runs.
     */
    public static TabPagerAdapter pagerAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not requestCode 123 or the data. recreate() rebuilds
        // the activity, so both fragments query the database again.
        if (resultCode == 222) {
            recreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ngan_sach);
          BroadcastProcess.loadAds(this, findViewById(R.id.liner_ads),
                 "ca-app-pub-0000000000000000/0000000000", "YOUR_FACEBOOK_PLACEMENT_ID");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Custom tab views are set after setupWithViewPager, which creates the tabs from the
        // adapter; tabs 0 and 1 exist because getCount returns 2.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setCustomView(R.layout.tab_dang_thuc_hien);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_da_xong);

        LinearLayout lnAddNganSach = (LinearLayout) findViewById(R.id.lnAddNganSach);
        lnAddNganSach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), AddNganSachActivity.class);
                // Started for a result, so a returned code of 222 reaches onActivityResult and
                // reloads the tabs.
                startActivityForResult(intent, 123);
            }
        });
    }

}
