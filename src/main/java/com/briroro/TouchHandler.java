/*
 * Declares a screen-touch handler whose method currently does nothing.
 */
package com.briroro;

public class TouchHandler {
	public void handleScreenTouch() {
	
	}
}
