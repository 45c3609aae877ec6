package cn.branonex.autofinance.c;

/**
 * Plain holder. Total is stored through its own setter and is never derived here from price, cost
 * or count, so whoever sets them must keep them consistent.
 */
public class Plan {
    private int seq;
    private int count;
    private String name;
    private double price;
    private double cost;
    private double total;
    private long startTime;
    private long endTime;

    public String getName() {
        return name;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setCost(final double cost) {
        this.cost = cost;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public double getCost() {
        return cost;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
