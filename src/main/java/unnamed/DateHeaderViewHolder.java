/*
 * Keeps the four text views of a date row so DailyTransactionAdapter can fill the day, weekday,
 * month-year and daily total without searching the row again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import bth.studio.moneylover.R;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView dayText;
    private TextView dayOfWeekText;
    private TextView monthText;
    private TextView totalText;

    /**
     * Each id is looked up once per holder. A missing id leaves the matching getter returning
     * null, and a non-TextView with that id throws ClassCastException.
     */
    public DateHeaderViewHolder(View item) {
        super(item);
        dayText = (TextView) item.findViewById(R.id.txtNgay);
        dayOfWeekText = (TextView) item.findViewById(R.id.txtDayOfWeek);
        monthText = (TextView) item.findViewById(R.id.txtThang);
        totalText = (TextView) item.findViewById(R.id.txtTongTien_Date);

    }

    public TextView getDayText() {
        return dayText;
    }

    public TextView getDayOfWeekText() {
        return dayOfWeekText;
    }

    public TextView getMonthText() {
        return monthText;
    }

    public TextView getTotalText() {
        return totalText;
    }
}
