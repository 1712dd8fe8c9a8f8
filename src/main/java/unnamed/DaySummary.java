/*
 * Serializable description of one day for a date row: day of month, month, year and total as
 * ready-made strings, plus the weekday as a number. It is also sent with a transaction to the edit
 * screen, which is why it must be Serializable.
 */
package unnamed;

import java.io.Serializable;

public class DaySummary implements Serializable {

    private String dayOfMonth;
    /**
     * 1-based index into Constants.dayOfWeekNames. The adapter subtracts one, so 0 would read
     * index -1 and throw ArrayIndexOutOfBoundsException.
     */
    private int dayOfWeek;
    private String month;
    private String total;
    private String year;

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
