package unnamed;

/**
 * The month's totals at the top of the month view: income, expense and balance, as text.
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

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public String getBalance() {
        return balance;
    }
}
