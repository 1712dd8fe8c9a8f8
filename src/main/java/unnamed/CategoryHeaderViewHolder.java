/*
 * Holds the icon and name views of a category header row, found once by id so
 * CategoryPickerAdapter can rebind the row when it is recycled. The name view, not the whole row,
 * receives the tap listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bth.studio.moneylover.R;

public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView name;
    public CategoryHeaderViewHolder(View item) {
        super(item);
        icon = (ImageView) item.findViewById(R.id.imgHinhDanhMuc0);
        name = (TextView) item.findViewById(R.id.txtTenDanhMuc0);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }
}
