/*
 * Stand-in for the native stream SDK's EZGetPercentInfo (com.ez.stream; native-only, not
 * served): progress of a file conversion, percent 0..100 (negative after a failure); ret is
 * the converter's result code, 0 while it runs.
 */
package com.ez.stream;

public class EZGetPercentInfo {
    public int ret;
    public int percent;
}
