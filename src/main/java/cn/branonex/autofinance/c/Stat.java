package cn.branonex.autofinance.c;

/**
 * Plain holder; all three values read as zero until their setters run.
 */
public class Stat {
    private int rank;
    private int total;
    private double ratio;

    public int getRank() {
        return rank;
    }

    public void setRatio(final double ratio) {
        this.ratio = ratio;
    }

    public void setRank(final int rank) {
        this.rank = rank;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    public double getRatio() {
        return ratio;
    }
}
