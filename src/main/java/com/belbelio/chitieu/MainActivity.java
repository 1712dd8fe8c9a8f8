/*
 * Opens or creates chitieu.db into the static database field, creates the three tables if they are
 * missing, and seeds DanhMuc when it is empty. It then stores two resource string arrays in
 * Constants for other screens to read. Two buttons open TaiKhoanActivity and NganSachActivity, and
 * the welcome screen starts only on a fresh create. Other activities use MainActivity.database
 * directly, so they rely on this onCreate having run.
 */
package com.belbelio.chitieu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bth.studio.moneylover.R;

import unnamed.Constants;

/**
 * The start: opens the database that every screen uses, fills the shared name arrays, shows the
 * intro, then leads to the month view and the budget list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Null until openDatabase runs; after that, every screen shares this one handle.
     */
    public static SQLiteDatabase database;

    /**
     * Seed categories: id, name, icon drawable, thu_vao (1 expense, 2 income), parent id (0 for a
     * header).
     */
    private static final Object[][] categories = {
            {1, "Ăn uống", "an_uong", 1, 0},
            {2, "Cà phê", "ca_phe", 1, 1},
            {3, "Di chuyển", "di_chuyen", 1, 0},
            {4, "Xăng xe", "xang_xe", 1, 3},
            {5, "Lương", "luong", 2, 0},
            {6, "Thưởng", "thuong", 2, 5},
    };

    private void openDatabase() {
        // MODE_PRIVATE limits the file to this app; an existing file is opened as it is.
        database = openOrCreateDatabase("chitieu.db", MODE_PRIVATE, null);
        // IF NOT EXISTS lets these statements run on every start without failing. A table that
        // already exists with other columns is left unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS ChiTieu (id INTEGER PRIMARY KEY AUTOINCREMENT, ngay INTEGER, thang INTEGER, nam INTEGER, money REAL, thu_vao INTEGER, ngay_trong_tuan INTEGER, ghi_chu TEXT, id_ten_danh_muc INTEGER, ten_danh_muc TEXT, cha_con INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS NganSach (id INTEGER PRIMARY KEY AUTOINCREMENT, ngay_bat_dau INTEGER, ngay_ket_thuc INTEGER, thang_bat_dau INTEGER, thang_ket_thuc INTEGER, nam INTEGER, tien TEXT, hoan_thanh INTEGER, thong_bao INTEGER, giu_lai INTEGER)");
        // id has no AUTOINCREMENT here, so the seed ids are given explicitly, and children's
        // cha_con values point at them.
        database.execSQL("CREATE TABLE IF NOT EXISTS DanhMuc (id INTEGER PRIMARY KEY, ten TEXT, hinh TEXT, thu_vao INTEGER, cha_con INTEGER)");
        // Seeds only an empty table, so later starts add no duplicates, and rows already there are
        // never reseeded.
        if (DatabaseUtils.queryNumEntries(database, "DanhMuc") == 0) {
            for (Object[] category : categories) {
                ContentValues values = new ContentValues();
                // The casts follow the seed array's column order; a value of another type would
                // throw ClassCastException.
                values.put("id", (Integer) category[0]);
                values.put("ten", (String) category[1]);
                values.put("hinh", (String) category[2]);
                values.put("thu_vao", (Integer) category[3]);
                values.put("cha_con", (Integer) category[4]);
                database.insert("DanhMuc", null, values);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Opened before the buttons can start screens that query it.
        openDatabase();
        Constants.dayOfWeekNames = getResources().getStringArray(R.array.thu_trong_tuan);
        Constants.monthNames = getResources().getStringArray(R.array.muc_thoi_gian);

        findViewById(R.id.btnTaiKhoan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, TaiKhoanActivity.class));
            }
        });
        findViewById(R.id.btnNganSach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, NganSachActivity.class));
            }
        });
        // savedInstanceState is null only on a fresh create, so recreating this screen, for
        // example on rotation, does not show the intro again.
        if (savedInstanceState == null) {
            startActivity(new Intent(this, MyWelcomeActivity.class));
        }
    }
}
