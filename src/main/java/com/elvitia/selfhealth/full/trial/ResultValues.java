/*
 * Holds computed health values through getters and setters and contains no logic; every field
 * starts at zero, so a getter called before its setter returns 0 or 0.0. Several accessors store
 * into fields with other names: currentCalories goes into score, calorieDiff into zone,
 * dailyMetWeight into dailySteps, dailyImpWeight into waistRatio, weightDiff into ratio and
 * poundWeight into hip.
 */
package com.elvitia.selfhealth.full.trial;

public final class ResultValues {
    private double weight = 0.0D;
    private int pulse = 0;
    private int age = 0;
    private int heightCm = 0;
    private int gender = 0;
    private int unit = 0;
    private int frame = 0;
    private double bodyFat = 0.0D;
    private int calories = 0;
    private int lean = 0;
    private int waist = 0;
    private double hip = 0.0D;
    private int neck = 0;
    private int dailySteps = 0;
    private double ratio = 0.0D;
    private int zone = 0;
    private double waistRatio = 0.0D;
    private double bmi = 0.0D;
    private int score = 0;

    public final double getWeight() {
        return this.weight;
    }

    public final void setWeight(double weight) {
        this.weight = weight;
    }

    public final void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public final double getBmi() {
        return this.bmi;
    }

    public final void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public final void setHeightCm(int heightCm) {
        this.heightCm = heightCm;
    }

    public final int getHeightCm() {
        return this.heightCm;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final int getGender() {
        return this.gender;
    }

    public final void setUnit(int unit) {
        this.unit = unit;
    }

    public final int getUnit() {
        return this.unit;
    }

    public final void setCalories(int calories) {
        this.calories = calories;
    }

    public final int getCalories() {
        return this.calories;
    }

    /**
     * Writes score, and getCurrentCalories reads it back, so the two always pair on that field.
     */
    public final void setCurrentCalories(int currentCalories) {
        this.score = currentCalories;
    }

    public final int getCurrentCalories() {
        return this.score;
    }

    /**
     * Writes zone; getCalorieDiff returns the same field.
     */
    public final void setCalorieDiff(int calorieDiff) {
        this.zone = calorieDiff;
    }

    public final int getCalorieDiff() {
        return this.zone;
    }

    /**
     * Takes an int and stores it in dailySteps, so a metric weight keeps whole units only.
     */
    public final void setDailyMetWeight(int dailyMetWeight) {
        this.dailySteps = dailyMetWeight;
    }

    public final int getDailyMetWeight() {
        return this.dailySteps;
    }

    /**
     * Stored in the double field waistRatio, so a fractional value such as 154.5 is kept, unlike
     * the int metric setter above.
     */
    public final void setDailyImpWeight(double dailyImpWeight) {
        this.waistRatio = dailyImpWeight;
    }

    public final double getDailyImpWeight() {
        return this.waistRatio;
    }

    /**
     * Stored in ratio.
     */
    public final void setWeightDiff(double weightDiff) {
        this.ratio = weightDiff;
    }

    /**
     * Stored in hip.
     */
    public final void setPoundWeight(double poundWeight) {
        this.hip = poundWeight;
    }
}
