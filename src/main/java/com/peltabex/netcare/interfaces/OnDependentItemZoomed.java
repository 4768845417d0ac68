/*
 * DependentItem calls onZoom after a long press and onFinishZoom when touch ends.
 */
package com.peltabex.netcare.interfaces;

public interface OnDependentItemZoomed {
	void onZoom();
	void onFinishZoom();
}
