/*
 * Caches the six child views of one budget row, looked up once when the holder is created.
 * BudgetAdapter can then refill a recycled row without repeating findViewById calls.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bth.studio.moneylover.R;

public class BudgetViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout container;
    private ImageView icon;
    private TextView periodText;
    private TextView remainingAmountText;
    private TextView remainingTimeText;
    private ProgressBar progressBar;

    /**
     * The casts assume the inflated layout has these ids with these widget types. A missing id
     * leaves that field null, and a different widget type throws ClassCastException here.
     */
    public BudgetViewHolder(View item) {
        super(item);
        container = (LinearLayout) item.findViewById(R.id.lnNganSach);
        icon = (ImageView) item.findViewById(R.id.imgHinhNganSach);
        periodText = (TextView) item.findViewById(R.id.txtKhoangTime);
        remainingAmountText = (TextView) item.findViewById(R.id.txtTienConLai);
        remainingTimeText = (TextView) item.findViewById(R.id.txtTimeConLai);
        progressBar = (ProgressBar) item.findViewById(R.id.progressBar);
    }

    /**
     * The tap target that BudgetAdapter attaches the edit listener to.
     */
    public LinearLayout getContainer() {
        return container;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getPeriodText() {
        return periodText;
    }

    public TextView getRemainingAmountText() {
        return remainingAmountText;
    }

    public TextView getRemainingTimeText() {
        return remainingTimeText;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
