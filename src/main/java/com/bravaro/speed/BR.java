/*
 * Declares the data-binding id constant _all with the value zero.
 */
package com.bravaro.speed;

public class BR {
    public static final int _all = 0;
}
