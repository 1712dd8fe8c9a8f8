/*
 * Renders one scrolling list that mixes three kinds of rows: a summary header with income, expense
 * and balance, a date row for each day, and a transaction row for each entry under that day.
 * getItemViewType classifies items by class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches to one binder per kind. Transaction rows depend on list order. The
 * transaction binder walks back to the nearest DaySummary and, when the row is tapped, sends that
 * day with the transaction to AddChiTieuActivity, started for a result with
 * Constants.requestEditDetail.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bth.studio.moneylover.R;

import com.belbelio.chitieu.AddChiTieuActivity;

import java.util.List;

public class DailyTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Case labels for both switches; they must equal the values getItemViewType returns.
     */
    private final int viewTypeOverview = 0;
    private final int viewTypeDate = 1;
    private final int viewTypeDetail = 2;
    /**
     * Elements are SummaryHeader, DaySummary or TransactionItem objects. A null element gets type
     * -1, falls back to a transaction row, and the binder then draws nothing.
     */
    List<Object> items; //nếu là TransactionItem thì phải bắt đầu là DaySumamry
    Activity activity;
    /**
     * Holds the weekday of the last date row bound; it is overwritten on each bind and read only
     * immediately after being set.
     */
    int weekDay;

    public DailyTransactionAdapter(Activity activity, List<Object> items) {

        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof SummaryHeader)
            return viewTypeOverview;
        if (items.get(position) instanceof DaySummary)
            return viewTypeDate;
        if (items.get(position) instanceof TransactionItem)
            return viewTypeDetail;

        // A -1 result still gets a transaction row, because both switches fall back to the
        // transaction case.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case viewTypeOverview:
                view = inflater.inflate(R.layout.item_tong_quan, parent, false);
                holder = new OverviewViewHolder(view);
                break;
            case viewTypeDate:
                view = inflater.inflate(R.layout.item_date_tong, parent, false);
                holder = new DateHeaderViewHolder(view);
                break;
            case viewTypeDetail:
                view = inflater.inflate(R.layout.item_date_chi_tiet, parent, false);
                holder = new TransactionDetailViewHolder(view);
                break;
            // Unknown types get the transaction layout, so a non-null holder is always returned.
            default:
                view = inflater.inflate(R.layout.item_date_chi_tiet, parent, false);
                holder = new TransactionDetailViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {
            case viewTypeOverview:
                bindOverviewHolder((OverviewViewHolder) holder, position);
                break;

            case viewTypeDate:
                bindDateHolder((DateHeaderViewHolder) holder, position);
                break;

            case viewTypeDetail:
                bindDetailHolder((TransactionDetailViewHolder) holder, position);
                break;

            default:
                // Falls back to the transaction binder, which casts the item to TransactionItem. A
                // null item passes the cast and draws nothing; any other class throws
                // ClassCastException.
                bindDetailHolder((TransactionDetailViewHolder) holder, position);
                break;

        }
    }

    private void bindOverviewHolder(final OverviewViewHolder holder, int position) {
        final SummaryHeader item = (SummaryHeader) items.get(position);

        if (item != null) {

            // Only the balance decides between the empty view and the content view. Income and
            // expense are not checked here.
            if(item.getBalance() == null){
                holder.getContentView().setVisibility(View.GONE);
                holder.getEmptyView().setVisibility(View.VISIBLE);
            }else{
                holder.getEmptyView().setVisibility(View.GONE);
                holder.getContentView().setVisibility(View.VISIBLE);
                // Each value is shown through string concatenation of whatever the header returns,
                // with no number formatting.
                holder.getIncomeText().setText(""+item.getIncome());
                holder.getExpenseText().setText(""+item.getExpense());
                holder.getBalanceText().setText(""+item.getBalance());
            }
        }
    }


    private void bindDateHolder(final DateHeaderViewHolder holder, int position) {
        final DaySummary item = (DaySummary) items.get(position);

        if (item != null) {

            // dayOfMonth and total are Strings, which matters here: passing an int to setText
            // would be read as a resource id.
            holder.getDayText().setText(item.getDayOfMonth());
            weekDay = item.getDayOfWeek();
            // dayOfWeek is 1-based: 1 reads dayOfWeekNames[0] and 7 reads index 6. The array is
            // null until assigned, so it must be filled before any date row binds.
            holder.getDayOfWeekText().setText(Constants.dayOfWeekNames[weekDay - 1]);
            // Shows the localized month word, then the month and year strings, separated by
            // spaces.
            holder.getMonthText().setText(activity.getResources().getString(R.string.thang) + " " + item.getMonth() + " " + item.getYear());
            holder.getTotalText().setText(item.getTotal());
        }

    }

    private void bindDetailHolder(TransactionDetailViewHolder holder, int position) {
        final TransactionItem item = (TransactionItem) items.get(position);
        if (item != null) {
            // A detail row belongs to the nearest date row above it, whatever order rows are bound
            // in.
            int dayPosition = position;
            // The loop has no lower bound, so at least one DaySummary must sit at or before this
            // index, or items.get(-1) throws IndexOutOfBoundsException. For example, with rows
            // [header, day, tx, tx], binding index 3 steps to 2 and stops at 1.
            while (!(items.get(dayPosition) instanceof DaySummary)) {
                dayPosition--;
            }
            final DaySummary day = (DaySummary) items.get(dayPosition);

            holder.getIcon().setImageResource(activity.getResources().getIdentifier(item.getIconName(), "drawable", activity.getPackageName()));
            holder.getGroupName().setText(item.getName());
            holder.getNote().setText(item.getNote());
            holder.getAmount().setText(item.getAmountText());
            // type is a double compared exactly with 2. Every other value, including 1, gets the
            // outgoing-money color.
            if(item.getType() == 2){ //Khoản thu tiền
                holder.getAmount().setTextColor(activity.getResources().getColor(R.color.color_tien_vao));
            }else{
                holder.getAmount().setTextColor(activity.getResources().getColor(R.color.color_tien_ra));
            }

            final LinearLayout container = holder.getContainer();
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application as the Intent's context. The component still resolves
                    // to AddChiTieuActivity, and because startActivityForResult is called on the
                    // activity, the result comes back to it.
                    Intent intent = new Intent(activity.getApplication(), AddChiTieuActivity.class);
                    Bundle bundle = new Bundle();
                    // Sends both the transaction and its day, captured as finals at bind time, so
                    // a tap edits exactly what this bind displayed.
                    bundle.putSerializable(Constants.keyDetailBundle, item);
                    bundle.putSerializable(Constants.keyDaySummaryBundle, day);
                    intent.putExtras(bundle);
                    intent.setAction(Constants.actionEditDetail);
                    activity.startActivityForResult(intent, Constants.requestEditDetail);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
