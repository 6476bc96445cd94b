/*
 * Returns the given price string unchanged, so replace is an identity pass-through.
 */
package com.briroro.inventory;

public class CurrencyHelper {

    public static String replace(String price) {
        return price;
    }

}
