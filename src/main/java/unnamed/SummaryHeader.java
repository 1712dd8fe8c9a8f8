package unnamed;

/**
 * The month's totals at the top of the month view: income, expense and balance, as text. The
 * adapter shows them as the first, second and third value.
 */
public class SummaryHeader {
    private String income;
    private String expense;
    private String balance;

    public void setIncome(String income) {
        this.income = income;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFirstValue() {
        return income;
    }

    public String getSecondValue() {
        return expense;
    }

    public String getThirdValue() {
        return balance;
    }
}
