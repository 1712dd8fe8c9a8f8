/*
 * Holds the views of one overview row: a content view with income, expense and balance texts, plus
 * an empty view. The constructor finds each view by id in the item view once. The getters hand
 * them to whoever binds the row, so it can fill the texts and switch between the two views without
 * searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bth.studio.moneylover.R;

/**
 * Looks up its views once per holder, in item_tong_quan: the totals and the view shown instead
 * when the month has no entries.
 */
public class OverviewViewHolder extends RecyclerView.ViewHolder {
    private View contentView;
    private View emptyView;
    private TextView incomeText;
    private TextView expenseText;
    private TextView balanceText;

    public OverviewViewHolder(View item) {
        super(item);
        contentView = item.findViewById(R.id.lnTongQuan);
        emptyView = item.findViewById(R.id.txtTrong);
        // These casts throw ClassCastException if the layout's views with these ids are not
        // TextViews.
        incomeText = (TextView) item.findViewById(R.id.txtTienVao);
        expenseText = (TextView) item.findViewById(R.id.txtTienRa);
        balanceText = (TextView) item.findViewById(R.id.txtSoDu);
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public TextView getIncomeText() {
        return incomeText;
    }

    public TextView getExpenseText() {
        return expenseText;
    }

    public TextView getBalanceText() {
        return balanceText;
    }
}
