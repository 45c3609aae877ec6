package cn.branonex.autofinance.c;

/**
 * Selectable entry. Name starts null, typeId and amount start at zero, and selected starts false
 * until set.
 */
public class Option {
    private String name;
    private int typeId;
    private double amount;
    private boolean selected;

    public double getAmount() {
        return amount;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setAmount(final double amount) {
        this.amount = amount;
    }

    public void setTypeId(final int typeId) {
        this.typeId = typeId;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
