/*
 * Plain value holder for one measurement entry, with private fields and separate accessors.
 * Numbers default to zero and text to null. Each setter stores its value as given, with no checks
 * and no value derived from another field.
 */
package com.elvitia.selfhealth.full.trial;

public final class MeasurementData {

	private String title = null;
	private int index = 0;
	/**
	 * Ratio is the only fractional field; the body sizes and counts are ints, so a double has to
	 * be cast or rounded before it is set.
	 */
	private double ratio = 0;
	private int waist = 0;
	private int hip = 0;
	private int chest = 0;
	private int arm = 0;
	private int thigh = 0;
	private int neck = 0;
	private int calories = 0;
	private int steps = 0;
	private String name = null;
	private String notes = null;

	public final String getName() {
		return name;
	}
	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public final void setHip(int hip) {
		this.hip = hip;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final int getCalories() {
		return calories;
	}
	public final void setChest(int chest) {
		this.chest = chest;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final double getRatio() {
		return ratio;
	}
	public final void setWaist(int waist) {
		this.waist = waist;
	}
	public final void setNotes(String notes) {
		this.notes = notes;
	}
	public final int getHip() {
		return hip;
	}
	public final void setThigh(int thigh) {
		this.thigh = thigh;
	}
	public final int getChest() {
		return chest;
	}
	public final void setArm(int arm) {
		this.arm = arm;
	}
	public final int getWaist() {
		return waist;
	}
	public final void setNeck(int neck) {
		this.neck = neck;
	}
	public final int getThigh() {
		return thigh;
	}
	public final void setCalories(int calories) {
		this.calories = calories;
	}
	public final int getArm() {
		return arm;
	}
	public final void setSteps(int steps) {
		this.steps = steps;
	}
	/**
	 * Returns the neck value stored by setNeck; there is no separate position field.
	 */
	public final int getPosition() {
		return neck;
	}
	public final String getNotes() {
		return notes;
	}
	public final int getSteps() {
		return steps;
	}
}
