/*
 * Declares two int arrays, one holding a single value and one holding five ascending values.
 */
package com.fenverex.tour;

public abstract class R$styleable {
    public static final int[] DigitsPicker = {2130903991};
    public static final int[] PreferenceView = {2130903637, 2130904242, 2130904243, 2130904244, 2130904378};
}
