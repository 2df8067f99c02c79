/*
 * Plain mutable holder for one record of body measurements and settings. It keeps metric fields
 * such as weightKg, weightGrams, heightCm and waistCm beside imperial ones such as stone, pounds,
 * feet and heightIns, along with age, format, activity, a label, counts and a timestamp. Every
 * field starts at 0 or null and is changed only through the accessors, which store and return
 * values as given with no checks or conversions. Metric and imperial values are therefore held
 * independently, and nothing keeps them consistent.
 */
package com.elvitia.selfhealth.full.trial;

public final class SelfHealthData {
    private String label = null;
    /**
     * count is written by setCountValue and read by getCount.
     */
    private int count = 0;
    private String summary = null;
    private String note = null;
    private String detail = null;
    /**
     * timestamp is the only long field; it is written by setTimestamp and read by getTimestamp.
     */
    private long timestamp = 0L;
    /**
     * usaHeightIns and usaWeightLbs are distinct from heightIns and pounds, and each is set and
     * read on its own.
     */
    private int usaHeightIns = 0;
    private int extra = 0;
    private int age = 0;
    /**
     * format, activity and the measurement ints accept any int, including negatives; no range is
     * enforced.
     */
    private int format = 0;
    private int activity = 0;
    private int weightKg = 0;
    private String text = null;
    private int neckCm = 0;
    /**
     * stone and pounds, and feet and heightIns, are separate ints with no carrying between them;
     * for example, setPounds(20) stays 20 and does not add to stone.
     */
    private int stone = 0;
    private int feet = 0;
    private int waistIns = 0;
    private int usaWeightLbs = 0;
    /**
     * weightGrams and weightKg are separate ints, and the class never derives one from the other.
     */
    private int weightGrams = 0;
    private int heightCm = 0;
    private int neckIns = 0;
    private int waistCm = 0;
    private int wristCm = 0;
    private int hipIns = 0;
    private int pounds = 0;
    private int hipCm = 0;
    private int heightIns = 0;
    private int wristIns = 0;
    private int slotB = 0;
    /**
     * countBase is the field behind setCount and getCountBase and is separate from count. For
     * example, setCount(5) leaves getCount() unchanged and makes getCountBase() return 5.
     */
    private int countBase = 0;
    private String hint = null;

    public final String getLabel() {
        return this.label;
    }

    /**
     * Writes count, the field read by getCount.
     */
    public final void setCountValue(int count) {
        this.count = count;
    }

    public final void setTimestamp(long time) {
        this.timestamp = time;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Writes countBase, not count, so read it back with getCountBase.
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

    public final void setAge(int value) {
        this.age = value;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setFormat(int value) {
        this.format = value;
    }

    public final int getFormat() {
        return this.format;
    }

    public final void setActivity(int value) {
        this.activity = value;
    }

    public final int getActivity() {
        return this.activity;
    }

    public final void setWeightKg(int value) {
        this.weightKg = value;
    }

    public final int getWeightKg() {
        return this.weightKg;
    }

    public final void setWeightGrams(int value) {
        this.weightGrams = value;
    }

    public final int getWeightGrams() {
        return this.weightGrams;
    }

    public final void setHeightCm(int value) {
        this.heightCm = value;
    }

    public final int getHeightCm() {
        return this.heightCm;
    }

    public final void setWaistCm(int value) {
        this.waistCm = value;
    }

    public final int getWaistCm() {
        return this.waistCm;
    }

    public final void setWristCm(int value) {
        this.wristCm = value;
    }

    public final int getWristCm() {
        return this.wristCm;
    }

    public final void setNeckCm(int value) {
        this.neckCm = value;
    }

    public final int getNeckCm() {
        return this.neckCm;
    }

    public final void setHipCm(int value) {
        this.hipCm = value;
    }

    public final int getHipCm() {
        return this.hipCm;
    }

    public final void setStone(int value) {
        this.stone = value;
    }

    public final int getStone() {
        return this.stone;
    }

    public final void setPounds(int value) {
        this.pounds = value;
    }

    public final int getPounds() {
        return this.pounds;
    }

    public final void setFeet(int value) {
        this.feet = value;
    }

    public final int getFeet() {
        return this.feet;
    }

    public final void setHeightIns(int value) {
        this.heightIns = value;
    }

    public final int getHeightIns() {
        return this.heightIns;
    }

    public final void setWaistIns(int value) {
        this.waistIns = value;
    }

    public final int getWaistIns() {
        return this.waistIns;
    }

    public final void setWristIns(int value) {
        this.wristIns = value;
    }

    public final int getWristIns() {
        return this.wristIns;
    }

    public final void setNeckIns(int value) {
        this.neckIns = value;
    }

    public final int getNeckIns() {
        return this.neckIns;
    }

    public final void setHipIns(int value) {
        this.hipIns = value;
    }

    public final int getHipIns() {
        return this.hipIns;
    }

    public final void setUsaWeightLbs(int value) {
        this.usaWeightLbs = value;
    }

    public final int getUsaWeightLbs() {
        return this.usaWeightLbs;
    }

    public final void setExtra(int value) {
        this.extra = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getExtra() {
        return this.extra;
    }

    public final void setUsaHeightIns(int value) {
        this.usaHeightIns = value;
    }

    public final int getUsaHeightIns() {
        return this.usaHeightIns;
    }
}
