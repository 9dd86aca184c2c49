/*
 * Exposes one constant table of integer ids as a public static array.
 */
package app.attrs;

public final class Attrs {

    /**
     * Nineteen values, each one greater than the last. The field is final, but the array contents
     * can still be changed.
     */
    public static final int[] ids = {
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969527,
            2130969528,
            2130969529,
            2130969530,
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535
    };
}
