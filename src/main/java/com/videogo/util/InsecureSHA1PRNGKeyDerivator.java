/*
 * Stretches a seed into a key of any length by concatenating SHA-1 digests of the seed followed by
 * a counter, so the output depends on the seed and length alone.
 */
package com.videogo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 从种子派生 AES 密钥（API 28 起没有 SHA1PRNG 提供者时用）：SHA-1 计数器模式，
 * 同一种子总得到同一密钥，所以用它加密保存的值能再解出来。
 */
public class InsecureSHA1PRNGKeyDerivator {

    /**
     * @param seed            种子
     * @param keySizeInBytes  密钥长度（字节）
     */
    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        try {
            byte[] key = new byte[keySizeInBytes];
            int offset = 0;
            int counter = 0;
            while (offset < keySizeInBytes) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(seed);
                // The counter is appended as four big-endian bytes: 0 for the first block, 1 for
                // the second.
                sha1.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                byte[] block = sha1.digest();
                // Each digest gives 20 bytes, so a 16-byte key takes the first 16 of block 0, and
                // a 32-byte key takes all of block 0 plus 12 bytes of block 1. A size of 0 skips
                // the loop and gives an empty array.
                int len = Math.min(block.length, keySizeInBytes - offset);
                System.arraycopy(block, 0, key, offset, len);
                offset += len;
                counter++;
            }
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
