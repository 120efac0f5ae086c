/*
 * Joins string arrays through a lazily made singleton that holds no state.
 */
package com.brivonex.utils;

public class Utils {
    private static Utils _instance = null;

    public static Utils getInstance() {
        if (_instance == null) {
            _instance = new Utils();
        }
        return _instance;
    }

    /**
     * Joins the arrays in their order.
     */
    public String[] concatAll(String[]... arrays) {
        // Lengths are summed first so only one array is allocated; for example {a}, {} and {b,c}
        // give length 3, copied at offsets 0, 1 and 1 into {a,b,c}.
        int length = 0;
        for (String[] array : arrays) {
            length += array.length;
        }
        String[] result = new String[length];
        int offset = 0;
        for (String[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
