package com.android.tonyvu.sc.exception;

/**
 * This exception is thrown when the product is not found in the shopping cart.
 */
public class ProductNotFoundException extends RuntimeException {
	/**
	 * Fixed serialization id, kept apart from the sibling exception's 44L.
	 */
	private static final long serialVersionUID = 43L;

	private static final String DEFAULT_MESSAGE = "Product is not found in the shopping cart.";

	/**
	 * Uses the stock message, so callers need not supply their own text.
	 */
	public ProductNotFoundException() {
		super(DEFAULT_MESSAGE);
	}

	public ProductNotFoundException(String message) {
		super(message);
	}
}
