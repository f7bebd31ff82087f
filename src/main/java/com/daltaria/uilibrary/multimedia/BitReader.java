/*
 * Reads unsigned bit fields, most significant bit first. position counts the bits already
 * consumed, and a field that crosses a byte is read as two parts.
 */
package com.daltaria.uilibrary.multimedia;

public class BitReader {

    public byte[] buffer;
    public int position;

    public BitReader(byte[] buffer) {
        this.buffer = buffer;
    }

    public int readBits(int n) {
        int _tmp = (buffer[(position / 8)]);
        if(_tmp < 0)
            _tmp = _tmp + 256;

        int value = _tmp;
        int remaining = 8 - position % 8;
        int returnValue;

        if (n <= remaining) {
            // For byte 10110100 with position 3 and n 2: remaining is 5, the shifted and masked
            // byte is 10100000, and shifting it right by 6 gives 2.
            returnValue = ((value << position % 8) & 0xFF) >> ((position % 8) + (remaining - n));
            position += n;
        } else {
            int nextSize = n - remaining;
            returnValue = (readBits(remaining) << nextSize) + readBits(nextSize);
        }

        return returnValue;
    }
}
