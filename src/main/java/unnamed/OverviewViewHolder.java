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
    private TextView firstValueText;
    private TextView secondValueText;
    private TextView thirdValueText;

    public OverviewViewHolder(View item) {
        super(item);
        contentView = item.findViewById(R.id.lnTongQuan);
        emptyView = item.findViewById(R.id.txtTrong);
        firstValueText = (TextView) item.findViewById(R.id.txtTienVao);
        secondValueText = (TextView) item.findViewById(R.id.txtTienRa);
        thirdValueText = (TextView) item.findViewById(R.id.txtSoDu);
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public TextView getFirstValueText() {
        return firstValueText;
    }

    public TextView getSecondValueText() {
        return secondValueText;
    }

    public TextView getThirdValueText() {
        return thirdValueText;
    }
}
