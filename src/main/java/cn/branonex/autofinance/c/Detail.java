/*
 * Mutable value holder for one record's details, carried inside RecordInfo through setDetail and
 * getDetail. Each of the eight private fields has a setter that stores its argument unchanged, and
 * every field except accId also has a getter. No method reads one field to compute another, so
 * numeric fields stay at zero and flags at false until set.
 */
package cn.branonex.autofinance.c;

/**
 * Plain holder with no checks. Full and low-oil are independent flags, so both can be true at
 * once; the times are stored exactly as given.
 */
public class Detail {
    private double quantity;
    private double mileage;
    private double price;
    private long time;
    /**
     * Can be written through setAccId but has no getter in this class.
     */
    private long accId;
    private int gasId;
    private boolean full;
    private boolean lowOil;

    public int getGasId() {
        return gasId;
    }

    public void setMileage(final double mileage) {
        this.mileage = mileage;
    }

    public void setGasId(final int gasId) {
        this.gasId = gasId;
    }

    public void setAccId(final long accId) {
        this.accId = accId;
    }

    public void setFull(final boolean full) {
        this.full = full;
    }

    public double getMileage() {
        return mileage;
    }

    public void setPrice(final double price) {
        this.price = price;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public void setLowOil(final boolean lowOil) {
        this.lowOil = lowOil;
    }

    public double getPrice() {
        return price;
    }

    public void setQuantity(final double quantity) {
        this.quantity = quantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isFull() {
        return full;
    }

    public boolean isLowOil() {
        return lowOil;
    }

    public long getTime() {
        return time;
    }
}
