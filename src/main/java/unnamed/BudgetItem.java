/*
 * Serializable value holder for one budget. It stores the date range as separate day and month
 * numbers plus a year, integer flags, a name, and precomputed display values for remaining days,
 * percent and amount. It has no logic of its own; BudgetAdapter reads the range and remaining
 * values to draw a row and passes the whole object to the edit screen.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable so a whole item can travel as an Intent extra to the edit screen.
 */
public class BudgetItem implements Serializable {
    private int id;
    private int finishedFlag;
    private int startDay;
    private int startMonth;
    private int endDay;
    private int endMonth;
    private int periodYear;
    private int alertFlag;
    private int keepFlag;
    private String displayName;
    /**
     * Already-formatted text; the adapter appends a space and a localized day word.
     */
    private String remainingDaysText;
    /**
     * The adapter truncates this to an int and sets it as the row's progress.
     */
    private double remainingPercent;
    /**
     * Kept as a String, unlike remainingAmount, which is a double.
     */
    private String amount;
    /**
     * Raw value; the adapter rounds it to two decimals and then formats it without decimals for
     * display.
     */
    private double remainingAmount;

    public int getId() {
        return id;
    }

    public void setRemainingAmount(double remainingAmount){
        this.remainingAmount = remainingAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setRemainingPercent(double remainingPercent) {
        this.remainingPercent = remainingPercent;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setRemainingDaysText(String remainingDaysText) {
        this.remainingDaysText = remainingDaysText;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getPeriodYear() {
        return periodYear;
    }

    public void setPeriodYear(int periodYear) {
        this.periodYear = periodYear;
    }

    public String getAmount() {
        return amount;
    }

    public void setFinishedFlag(int finishedFlag) {
        this.finishedFlag = finishedFlag;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setAlertFlag(int alertFlag) {
        this.alertFlag = alertFlag;
    }

    public int getFinishedFlag() {
        return finishedFlag;
    }

    public void setKeepFlag(int keepFlag) {
        this.keepFlag = keepFlag;
    }

    public String getRemainingDaysText() {
        return remainingDaysText;
    }

    public int getAlertFlag() {
        return alertFlag;
    }

    public int getKeepFlag() {
        return keepFlag;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getRemainingPercent() {
        return remainingPercent;
    }

    /**
     * Returns only the name, so any widget that shows items through toString displays the name.
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return displayName;
    }
}
