package com.elvitia.selfhealth.full.trial;

/**
 * Holder of a label, counts, a timestamp and many integer slots. Strings start null and numbers
 * start at 0. Setters store their value without checking it.
 */
public final class SelfHealthData {
    private String label = null;
    private int count = 0;
    private String summary = null;
    private String note = null;
    private String detail = null;
    private long timestamp = 0L;
    private int slotE = 0;
    private int extra = 0;
    private int slotH = 0;
    private int slotI = 0;
    private int slotJ = 0;
    private int slotK = 0;
    private String text = null;
    private int slotL = 0;
    private int slotM = 0;
    private int slotN = 0;
    private int slotO = 0;
    private int slotQ = 0;
    private int slotR = 0;
    private int slotS = 0;
    private int slotT = 0;
    private int slotU = 0;
    private int slotV = 0;
    private int slotW = 0;
    private int slotX = 0;
    private int slotY = 0;
    private int slotZ = 0;
    private int slotA = 0;
    private int slotB = 0;
    private int countBase = 0;
    private String hint = null;

    public final String getLabel() {
        return this.label;
    }

    /**
     * Writes count, the field that getCount returns.
     */
    public final void setCountValue(int count) {
        this.count = count;
    }

    /**
     * Holds a long. Narrowing it to an int would cut off large values.
     */
    public final void setTimestamp(long time) {
        this.timestamp = time;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the value from setCountValue, not from setCount.
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Stores into countBase, which only getCountBase reads. count itself is left unchanged.
     */
    public final void setCount(int count) {
        this.countBase = count;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getCountBase() {
        return this.countBase;
    }

    public final void setAge(int valLabel) {
        this.slotH = valLabel;
    }

    public final int getAge() {
        return this.slotH;
    }

    public final void setFormat(int valLabel) {
        this.slotI = valLabel;
    }

    public final int getFormat() {
        return this.slotI;
    }

    public final void setActivity(int valLabel) {
        this.slotJ = valLabel;
    }

    public final int getActivity() {
        return this.slotJ;
    }

    public final void setWeightKg(int valLabel) {
        this.slotK = valLabel;
    }

    public final int getWeightKg() {
        return this.slotK;
    }

    public final void setWeightGrams(int valLabel) {
        this.slotR = valLabel;
    }

    public final int getWeightGrams() {
        return this.slotR;
    }

    public final void setHeightCm(int valLabel) {
        this.slotS = valLabel;
    }

    public final int getHeightCm() {
        return this.slotS;
    }

    public final void setWaistCm(int valLabel) {
        this.slotU = valLabel;
    }

    public final int getWaistCm() {
        return this.slotU;
    }

    public final void setWristCm(int valLabel) {
        this.slotV = valLabel;
    }

    public final int getWristCm() {
        return this.slotV;
    }

    public final void setNeckCm(int valLabel) {
        this.slotL = valLabel;
    }

    public final int getNeckCm() {
        return this.slotL;
    }

    public final void setHipCm(int valLabel) {
        this.slotY = valLabel;
    }

    public final int getHipCm() {
        return this.slotY;
    }

    public final void setStone(int valLabel) {
        this.slotM = valLabel;
    }

    public final int getStone() {
        return this.slotM;
    }

    public final void setPounds(int valLabel) {
        this.slotX = valLabel;
    }

    public final int getPounds() {
        return this.slotX;
    }

    public final void setFeet(int valLabel) {
        this.slotN = valLabel;
    }

    public final int getFeet() {
        return this.slotN;
    }

    public final void setHeightIns(int valLabel) {
        this.slotZ = valLabel;
    }

    public final int getHeightIns() {
        return this.slotZ;
    }

    public final void setWaistIns(int valLabel) {
        this.slotO = valLabel;
    }

    public final int getWaistIns() {
        return this.slotO;
    }

    public final void setWristIns(int valLabel) {
        this.slotA = valLabel;
    }

    public final int getWristIns() {
        return this.slotA;
    }

    public final void setNeckIns(int valLabel) {
        this.slotT = valLabel;
    }

    public final int getNeckIns() {
        return this.slotT;
    }

    public final void setHipIns(int valLabel) {
        this.slotW = valLabel;
    }

    public final int getHipIns() {
        return this.slotW;
    }

    public final void setUsaWeightLbs(int valLabel) {
        this.slotQ = valLabel;
    }

    public final int getUsaWeightLbs() {
        return this.slotQ;
    }

    public final void setExtra(int valLabel) {
        this.extra = valLabel;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final void setUsaHeightIns(int valLabel) {
        this.slotE = valLabel;
    }

    public final int getUsaHeightIns() {
        return this.slotE;
    }
}
