/*
 * Mutable holder for one record: ids, three long timestamps, an amount, two picture strings, a
 * note and a nested Detail. The accessors only copy values in and out, with no validation and
 * nothing derived between fields, so created, updated and time hold whatever callers set.
 */
package cn.branonex.autofinance.c;

/**
 * Record holder. Pics and spics start as empty strings; note and detail start as null. Every
 * setter stores its argument as given, null included.
 */
public class RecordInfo {
    private int id;
    private int typeId;
    private long time;
    private long created;
    private long updated;
    private double amount;
    private String pics = "";
    private String spics = "";
    private String note;
    /**
     * Holds the Detail reference passed to setDetail, not a copy, so later changes to that Detail
     * show through getDetail.
     */
    private Detail detail;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public void setDetail(final Detail detail) {
        this.detail = detail;
    }

    /**
     * The Double argument is unboxed into the primitive field, so a null argument throws
     * NullPointerException; getAmount boxes the stored value back, so it never returns null.
     */
    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    public void setPics(final String pics) {
        this.pics = pics;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(final int typeId) {
        this.typeId = typeId;
    }

    public void setCreated(final long created) {
        this.created = created;
    }

    public void setSpics(final String spics) {
        this.spics = spics;
    }

    public Double getAmount() {
        return amount;
    }

    public void setUpdated(final long updated) {
        this.updated = updated;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public String getPics() {
        return pics;
    }

    public String getSpics() {
        return spics;
    }

    public String getNote() {
        return note;
    }

    public long getTime() {
        return time;
    }

    public long getCreated() {
        return created;
    }

    public long getUpdated() {
        return updated;
    }

    public Detail getDetail() {
        return detail;
    }
}
