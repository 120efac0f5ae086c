/*
 * A mutable global flag; any test that sets it must reset it.
 */
package com.brivonex.commonlib;

public class IDDefine {

    /**
     * When true, the closed-video result carries isAdClick.
     */
    public static boolean popularValue = false;
}
