package cn.branonex.autofinance.c;

/**
 * Selectable entry. Label starts null, count and value start at zero, and selected starts false
 * until set.
 */
public class Option {
    private String label;
    private int count;
    private double value;
    private boolean selected;

    public double getValue() {
        return value;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setValue(final double value) {
        this.value = value;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
