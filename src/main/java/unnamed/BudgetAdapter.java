/*
 * Shows budget entries in a RecyclerView, using one row layout per entry and filling each row from
 * a BudgetItem. Tapping a row opens AddNganSachActivity to edit that entry. The edit screen
 * receives the whole item as a serializable extra and is started for a result with request code
 * 123, so this activity receives the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bth.studio.moneylover.R;

import com.belbelio.chitieu.AddNganSachActivity;

import java.util.List;

public class BudgetAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Object, but every element must be a BudgetItem because binding casts without
     * checking.
     */
    List<Object> items;

    Activity activity;

    public BudgetAdapter(Activity activity, List<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_ngan_sach_1, parent, false);
        BudgetViewHolder holder = new BudgetViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBudgetHolder((BudgetViewHolder) holder, position);
    }

    private void bindBudgetHolder(BudgetViewHolder holder, int position) {
        final BudgetItem item = (BudgetItem) items.get(position);
        // The period is shown as day/month pairs with no year, e.g. 1/3 - 31/3.
        holder.getPeriodText().setText(item.getStartDay() + "/" + item.getStartMonth() + " - " + item.getEndDay() + "/" + item.getEndMonth());
        double amount = item.getRemainingAmount();
        // Rounds to two decimals, then formats with none. For example, 1234.567 becomes 1234.57,
        // and "%,.0f" then prints 1,235 in an English locale, followed by the value CurrencyPrefs
        // returns for key "cur".
        amount = Math.round(amount * 100);
        amount = amount / 100;
        holder.getRemainingAmountText().setText(String.format("%,.0f", amount) + CurrencyPrefs.getValue(activity, "cur"));
        holder.getRemainingTimeText().setText(item.getRemainingDaysText() + " " + activity.getString(R.string.day));

        holder.getIcon().setImageResource(R.drawable.ngansach);
        // The int cast truncates toward zero, so 66.9 becomes progress 66.
        holder.getProgressBar().setProgress((int) item.getRemainingPercent());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddNganSachActivity.class);
                // Works because BudgetItem is Serializable; the edit screen finds it under
                // keyEditBudget with action actionEditBudget.
                intent.putExtra(Constants.keyEditBudget, item);
                intent.setAction(Constants.actionEditBudget);
                activity.startActivityForResult(intent, 123);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
