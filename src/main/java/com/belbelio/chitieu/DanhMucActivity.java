/*
 * Builds the picker's flat list from DanhMuc. One query reads the header rows (cha_con 0), and for
 * each header a second query appends the rows whose cha_con is that header's id, right after it.
 * Headers and children share one ArrayList<Object>, which onCreate hands to CategoryPickerAdapter
 * under a vertical LinearLayoutManager. Everything reads MainActivity.database, so MainActivity
 * must have opened it in this process first.
 */
package com.belbelio.chitieu;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import bth.studio.moneylover.R;

import java.util.ArrayList;

import unnamed.CategoryChildItem;
import unnamed.CategoryHeaderItem;
import unnamed.CategoryPickerAdapter;

/**
 * Category picker: each header category of the DanhMuc table followed by its children. The adapter
 * broadcasts the tapped one back to AddChiTieuActivity and closes this screen.
 */
public class DanhMucActivity extends AppCompatActivity {
    /**
     * Typed as Object so that CategoryHeaderItem and CategoryChildItem fit in one list in display
     * order.
     */
    ArrayList<Object> items;

    private void loadCategories() {
        items = new ArrayList<>();
        // Headers sort by thu_vao, so expenses (1) come before income (2), then by id. With the
        // seed data this gives ids 1, 3 and 5.
        Cursor headers = MainActivity.database.rawQuery("SELECT * FROM DanhMuc WHERE cha_con = 0 ORDER BY thu_vao ASC , id ASC ", null);
        while (headers.moveToNext()) {
            CategoryHeaderItem header = new CategoryHeaderItem();
            // Column indexes follow DanhMuc's create statement: id, ten, hinh, thu_vao, cha_con.
            header.setId(headers.getInt(0));
            header.setName(headers.getString(1));
            header.setIconName(headers.getString(2));
            header.setType(headers.getInt(3));
            header.setParentId(headers.getInt(4));
            items.add(header);

            // A child's cha_con holds its header's id; for seed header 1 this returns id 2. Only
            // one level is read: rows under a child are never loaded.
            Cursor children = MainActivity.database.rawQuery("SELECT * FROM DanhMuc WHERE cha_con = ? ORDER BY id ASC ", new String[]{headers.getInt(0) + ""});
            while (children.moveToNext()) {
                CategoryChildItem child = new CategoryChildItem();
                child.setId(children.getInt(0));
                child.setName(children.getString(1));
                child.setIconName(children.getString(2));
                child.setType(children.getInt(3));
                child.setParentId(children.getInt(4));
                items.add(child);
            }
            // Each child cursor is closed before the next header is read.
            children.close();
        }
        headers.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_muc);
        // Runs before the adapter is built, because the adapter receives this items list.
        loadCategories();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvDanhMuc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryPickerAdapter(this, items));
    }
}
