/*
 * Holds the texts of a two-button dialog (title, message, positive and negative labels) plus a
 * cancel flag, with empty hook methods that subclasses override to react to each choice. Nothing
 * in this class reads the flag or calls the hooks.
 */
package com.selrelio.core.message;

public abstract class GDialog {
	private CharSequence title;
	private CharSequence message;
	private CharSequence positive;
	private CharSequence negative;
	private boolean isCancel;

	public GDialog() {

	}

	public GDialog(CharSequence title, CharSequence message,
			CharSequence positive, CharSequence negative, boolean isCancel) {
		// setInfo takes negative before positive, so the arguments are swapped here on purpose;
		// each label still lands in its matching field.
		this.setInfo(title, message, negative, positive, isCancel);
	}

	/**
	 * Empty by default, like info, negative and positive; a subclass supplies the behaviour.
	 */
	public void cancel() {

	}

	public CharSequence getMessage() {
		return message;
	}

	public CharSequence getNegative() {
		return negative;
	}

	public CharSequence getPositive() {
		return positive;
	}

	public CharSequence getTitle() {
		return title;
	}

	public void info() {

	}

	public boolean isCancel() {
		return isCancel;
	}

	public void negative() {

	}

	public void positive() {

	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	/**
	 * Protected so subclasses can reset all five values in one call; note its parameter order
	 * differs from the public constructor.
	 */
	protected void setInfo(CharSequence title, CharSequence message,
			CharSequence negative, CharSequence positive, boolean isCancel) {
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.negative = negative;
		this.isCancel = isCancel;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setNegative(CharSequence negative) {
		this.negative = negative;
	}

	public void setPositive(CharSequence positive) {
		this.positive = positive;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

}
