package cn.branonex.autofinance.c;

/**
 * Record holder. Title and content start as empty strings; remark and detail start as null. Every
 * setter stores its argument as given, null included.
 */
public class RecordInfo {
    private int status;
    private int type;
    private long createTime;
    private long updateTime;
    private long expireTime;
    private double amount;
    private String title = "";
    private String content = "";
    private String remark;
    private Detail detail;

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(final Detail detail) {
        this.detail = detail;
    }

    /**
     * The Double is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    /**
     * Boxes the primitive field, so the result is never null; an amount that was never set reads
     * as 0.0.
     */
    public Double getAmount() {
        return amount;
    }

    public void setExpireTime(final long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public Detail getDetail() {
        return detail;
    }
}
