package com.android.tonyvu.sc.exception;

/**
 * This exception is thrown when the quantity is out of range.
 */
public class QuantityOutOfRangeException extends RuntimeException {
	private static final long serialVersionUID = 44L;

	private static final String DEFAULT_MESSAGE = "Quantity is out of range";

	/**
	 * Uses the stock message when no specific range text is given.
	 */
	public QuantityOutOfRangeException() {
		super(DEFAULT_MESSAGE);
	}

	public QuantityOutOfRangeException(String message) {
		super(message);
	}
}
