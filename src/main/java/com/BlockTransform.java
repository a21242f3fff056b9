package com;

/**
 * One pass of a cipher network over its shared CipherState.
 */
interface BlockTransform {
    void processBlock(byte[] in, byte[] out);
}
