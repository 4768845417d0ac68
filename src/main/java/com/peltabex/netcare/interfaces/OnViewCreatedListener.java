/*
 * Declares one no-argument callback, onViewCreated, which returns nothing.
 */
package com.peltabex.netcare.interfaces;

public interface OnViewCreatedListener {
	void onViewCreated();
}
