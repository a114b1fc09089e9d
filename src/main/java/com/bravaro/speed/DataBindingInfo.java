/*
 * Declares an empty public class with no members of its own.
 */
package com.bravaro.speed;

public class DataBindingInfo {
}
