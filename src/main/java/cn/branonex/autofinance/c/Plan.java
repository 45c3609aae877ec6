/*
 * Mutable value holder for one plan-style summary row: eight private fields, each written by its
 * own setter with no checks or conversions. Getters exist for six of them, so groupId and flag can
 * be set here but not read back.
 */
package cn.branonex.autofinance.c;

/**
 * Plain holder. Average is stored through its own setter and is never derived here from quantity,
 * amount or flag, so whoever sets them must keep them consistent.
 */
public class Plan {
    private int groupId;
    private int flag;
    /**
     * Starts null until setTimeTitle is called, so callers of getTimeTitle must handle null.
     */
    private String timeTitle;
    private double quantity;
    private double amount;
    private double average;
    /**
     * Stored beside time as a separate long, and neither setter touches the other.
     */
    private long updated;
    private long time;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setQuantity(final double quantity) {
        this.quantity = quantity;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setUpdated(final long updated) {
        this.updated = updated;
    }

    public void setTimeTitle(final String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public void setFlag(final int flag) {
        this.flag = flag;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public double getAverage() {
        return average;
    }

    public long getUpdated() {
        return updated;
    }

    public long getTime() {
        return time;
    }
}
