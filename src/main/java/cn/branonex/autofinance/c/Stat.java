/*
 * Mutable triple of a type id, a count and an amount, each with a getter and setter; nothing here
 * derives count or amount, so callers keep them consistent.
 */
package cn.branonex.autofinance.c;

public class Stat {
    private int typeId;
    private int count;
    private double amount;

    public int getTypeId() {
        return typeId;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public void setTypeId(final int typeId) {
        this.typeId = typeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public double getAmount() {
        return amount;
    }
}
