/*
 * Stand-in for the native stream SDK's EZEcdhKeyInfo (com.ez.stream; native-only, not served):
 * the client's ECDH key pair, each key Base64 text with its length in bytes.
 */
package com.ez.stream;

public class EZEcdhKeyInfo {
    public String szPBKey;
    public int iPBKeyLen;
    public String szPRKey;
    public int iPRKeyLen;
}
