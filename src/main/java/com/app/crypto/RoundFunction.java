package com.app.crypto;

/**
 * One round of a block transformation, from the input bytes to the output bytes.
 */
interface RoundFunction {

    void transform(byte[] in, byte[] out);

}
