package com.android.tonyvu.sc.model;

import java.math.BigDecimal;

/**
 * Represents a product that allows purchasing. A saleable product should
 * provide a name and a price.
 */
public interface Saleable {

	public String getName();

	/**
	 * A BigDecimal price keeps amounts as exact decimals rather than binary fractions.
	 */
	public BigDecimal getPrice();
}
