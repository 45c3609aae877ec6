package cn.branonex.autofinance.c;

/**
 * Plain holder with no checks. Paid and overdue are independent flags, so both can be true at
 * once; the times are stored exactly as given.
 */
public class Detail {
    private double balance;
    private double income;
    private double expense;
    private long dueTime;
    private long startTime;
    private int level;
    private boolean paid;
    private boolean overdue;

    public int getLevel() {
        return level;
    }

    public void setIncome(final double income) {
        this.income = income;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public void setPaid(final boolean paid) {
        this.paid = paid;
    }

    public double getIncome() {
        return income;
    }

    public void setExpense(final double expense) {
        this.expense = expense;
    }

    public void setDueTime(final long dueTime) {
        this.dueTime = dueTime;
    }

    public void setOverdue(final boolean overdue) {
        this.overdue = overdue;
    }

    public double getExpense() {
        return expense;
    }

    public void setBalance(final double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public boolean getPaid() {
        return paid;
    }

    public boolean getOverdue() {
        return overdue;
    }

    public long getDueTime() {
        return dueTime;
    }
}
