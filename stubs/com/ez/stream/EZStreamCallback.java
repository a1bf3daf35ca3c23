/*
 * Stand-in for the native stream SDK's EZStreamCallback (com.ez.stream; native-only, not
 * served). Data types: 1 stream header, 2 stream data, 100 end of the stream. Message type 1
 * is a failure of the transfer, with its error code.
 */
package com.ez.stream;

public interface EZStreamCallback {

    void onDataCallBack(int dataType, byte[] data, int length);

    void onMessageCallBack(int msgType, int error);

    void onStatisticsCallBack(int type, String statistics);
}
