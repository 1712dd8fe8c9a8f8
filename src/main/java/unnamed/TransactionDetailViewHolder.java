/*
 * Caches the icon, group name, note, amount and clickable container of a transaction row so
 * DailyTransactionAdapter can rebind the row when it is recycled. On each bind the adapter
 * recolors the amount and replaces the container's tap listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bth.studio.moneylover.R;

public class TransactionDetailViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView groupName;
    private TextView note;
    private TextView amount;
    /**
     * The tap target. Each bind sets a new listener, which replaces the one left by the previous
     * item shown in this row.
     */
    private LinearLayout container;

    /**
     * Each id is looked up once per holder. A missing id leaves that getter returning null, and a
     * different widget type throws ClassCastException here.
     */
    public TransactionDetailViewHolder(View item) {
        super(item);
        icon = (ImageView) item.findViewById(R.id.imgHinhChiTiet);
        groupName = (TextView) item.findViewById(R.id.txtTenNhomTrongThang);
        note = (TextView) item.findViewById(R.id.txtGhiChu);
        amount = (TextView) item.findViewById(R.id.txtChiTietTien);
        container = (LinearLayout) item.findViewById(R.id.lnChiTietTrongNgay);

    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getGroupName() {
        return groupName;
    }

    public TextView getNote() {
        return note;
    }

    public TextView getAmount() {
        return amount;
    }

    public LinearLayout getContainer() {
        return container;
    }
}
