/*
 * Builds a NganSach row from the typed amount, the picked period and two check boxes, then inserts
 * it or, in edit mode, updates the row whose id the edited budget carries. onCreate sets the
 * layout, then initViews fills the form from the intent's BudgetItem when the action is the edit
 * action, then setListeners wires the period field and the confirm button. The period field starts
 * MucTimeActivity for a result, and onActivityResult stores the returned BudgetItem in period and
 * shows it. Confirm checks the amount, then the period, before saveBudget writes the row and
 * finishes with 222.
 */
package com.belbelio.chitieu;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bth.studio.moneylover.R;

import unnamed.BudgetItem;
import unnamed.Constants;

/**
 * Adds a budget to the NganSach table, or edits one when started with Constants.actionEditBudget
 * and the BudgetItem under Constants.keyEditBudget. The period comes from MucTimeActivity. Returns
 * result 222 so that NganSachActivity reloads its tabs.
 */
public class AddNganSachActivity extends AppCompatActivity {
    /**
     * Looked up once in initViews; every later method assumes initViews has already run.
     */
    EditText edtAmount;
    TextView txtPeriod;
    CheckBox cbAlert, cbKeep;
    Button btnConfirm;
    /**
     * The picked period, and in edit mode the budget being edited, whose row id is updated.
     */
    BudgetItem period, editedBudget;

    private void initViews() {
        edtAmount = (EditText) findViewById(R.id.edTienNganSach);
        txtPeriod = (TextView) findViewById(R.id.txtMucTime);
        cbAlert = (CheckBox) findViewById(R.id.cbThongBao);
        cbKeep = (CheckBox) findViewById(R.id.cbGiuLai);
        btnConfirm = (Button) findViewById(R.id.btnXongNganSach);
        // In edit mode period starts as the edited budget itself, so confirming without a new pick
        // keeps its dates. In add mode period stays null until a pick returns.
        if (Constants.actionEditBudget.equals(getIntent().getAction())) {
            editedBudget = (BudgetItem) getIntent().getSerializableExtra(Constants.keyEditBudget);
            period = editedBudget;
            // Shows getAmount as it comes back: the edit test expects a row stored as "1000" to
            // appear here as "1000.0".
            edtAmount.setText(editedBudget.getAmount());
            showPeriod();
            // Flags are stored as 1 or 0; any other stored value leaves the box unchecked.
            cbAlert.setChecked(editedBudget.getAlertFlag() == 1);
            cbKeep.setChecked(editedBudget.getKeepFlag() == 1);
        }
    }

    private void showPeriod() {
        // Start day/month, end day/month, then the year. For example, days 1 to 31 of month 5 show
        // as "1/5 - 31/5/" followed by the year.
        txtPeriod.setText(period.getStartDay() + "/" + period.getStartMonth() + " - " + period.getEndDay() + "/" + period.getEndMonth() + "/" + period.getPeriodYear());
    }

    private void setListeners() {
        txtPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer reaches onActivityResult, which looks only at the result code, not at
                // this request code.
                startActivityForResult(new Intent(getBaseContext(), MucTimeActivity.class), Constants.requestPickPeriod);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so any non-empty text passes. The amount is checked
                // before the period, and each failure shows a toast and keeps the screen open.
                if (edtAmount.getText().toString().equals("")) {
                    Toast.makeText(AddNganSachActivity.this, getResources().getString(R.string.nhap_tien), Toast.LENGTH_SHORT).show();
                } else if (period == null) {
                    Toast.makeText(AddNganSachActivity.this, getResources().getString(R.string.chon_thoi_gian), Toast.LENGTH_SHORT).show();
                } else {
                    saveBudget();
                }
            }
        });
    }

    private void saveBudget() {
        ContentValues contentValues = new ContentValues();
        // Every column but id is filled. hoan_thanh is written as 0 on update as well as on
        // insert.
        contentValues.put("ngay_bat_dau", period.getStartDay());
        contentValues.put("ngay_ket_thuc", period.getEndDay());
        contentValues.put("thang_bat_dau", period.getStartMonth());
        contentValues.put("thang_ket_thuc", period.getEndMonth());
        contentValues.put("nam", period.getPeriodYear());
        // tien is stored as the raw text of the field.
        contentValues.put("tien", edtAmount.getText().toString());
        contentValues.put("hoan_thanh", 0);
        contentValues.put("thong_bao", cbAlert.isChecked() ? 1 : 0);
        contentValues.put("giu_lai", cbKeep.isChecked() ? 1 : 0);
        long result;
        // editedBudget is set only in edit mode, so its being null picks insert.
        if (editedBudget == null) {
            result = MainActivity.database.insert("NganSach", null, contentValues);
        } else {
            // insert returns the new row id, or -1 on failure; update returns how many rows
            // changed.
            result = MainActivity.database.update("NganSach", contentValues, "id = ?", new String[]{editedBudget.getId() + ""});
        }
        if (result == -1) {
            Toast.makeText(this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
        } else {
            // The screen finishes only after the write, so a failed write leaves the form filled
            // for another try.
            setResult(222);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MucTimeActivity answers 4 for this month and 5 for a custom range.
        if (resultCode == 4 || resultCode == 5) {
            // A new pick replaces any earlier period, including the edited budget's dates. Any
            // other result code, such as a cancel, keeps the old period.
            period = (BudgetItem) data.getSerializableExtra("ngan_sach");
            showPeriod();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ngan_sach);
        // Runs after setContentView because findViewById needs the layout, and before setListeners
        // because the listeners use these fields.
        initViews();
        setListeners();
    }
}
