/*
 * Runs a fixed straight-line sequence of bitwise AND, AND-NOT, OR and XOR steps over the numbered
 * words of a CipherState, updating them in place. BlockProcessor keeps the CipherState reference
 * it is given, and each processBlock call reads and overwrites that object's fields, so the caller
 * sees the results through its own reference and a later call starts from whatever the previous
 * call left. Each operator works bit by bit, so each bit position of the words is transformed
 * independently of the others. Some fields receive XOR updates that fold in their previous value,
 * while others are overwritten outright and reused as scratch, so the meaning lies in the order of
 * the statements.
 */
package com;

/**
 * Implements BlockTransform by working entirely on the referenced state; the object keeps no other
 * data of its own.
 */
final class BlockProcessor implements BlockTransform {
    /**
     * The state object that processBlock mutates; it is assigned only in the constructor, and its
     * fields serve as both the inputs and the outputs of the network.
     */
    private CipherState state;

    /**
     * Stores the reference as is, so the processor and the caller share one CipherState; no null
     * check is made, so a null argument surfaces as a NullPointerException at the first field
     * access in processBlock.
     */
    BlockProcessor(CipherState state) {
        this.state = state;
    }

    /**
     * Runs the whole network once per call. Each statement reads current field values and writes
     * one field, so every step depends on all earlier writes in the same call, and swapping two
     * statements that touch a common field changes the outcome. There is no loop, branch or early
     * exit, so every call executes every statement whatever the data.
     */
    @Override
    public final void processBlock(byte[] in, byte[] out) {
        // Bitsliced boolean network over the shared state words; the arrays are not read here.
        state.w67 = (state.w67 & ~state.w34);
        state.w67 = (state.w139 ^ state.w67);
        state.w67 = (state.w105 | state.w67);
        state.w67 = (state.w69 ^ state.w67);
        // w64 and then w45 keep their old contents and gain the chain result by XOR, so XOR-ing
        // the same value in again would cancel it.
        state.w64 = (state.w67 ^ state.w64);
        state.w45 = (state.w64 ^ state.w45);

        // w114 runs through OR, XOR, OR with w34 and XOR; the result is XORed into w96, masked by
        // w10 and combined with w141 before landing in w43. w34 is read here before the XOR into
        // w34 further down.
        state.w114 = (state.w2 | state.w114);
        state.w114 = (state.w94 ^ state.w114);
        state.w114 = (state.w114 | state.w34);
        state.w114 = (state.w152 ^ state.w114);
        state.w96 = (state.w114 ^ state.w96);
        state.w96 = (state.w10 & state.w96);
        state.w96 = (state.w141 ^ state.w96);
        state.w43 = (state.w96 ^ state.w43);

        // w78 is folded with w116 and the result goes into w30, one of the most widely read words
        // in the steps that follow; every read up to the later XOR into w30 sees this value.
        state.w78 = (state.w116 ^ state.w78);
        state.w30 = (state.w78 ^ state.w30);

        // From here w78 is reused as a temporary holding w30 AND w0; its earlier value survives
        // only inside w30. w116 may be overwritten because the previous XOR has already consumed
        // it.
        state.w78 = (state.w30 & state.w0);
        state.w116 = (state.w62 & ~state.w78);
        // w96 and w141 start from the same AND of w62 and w78; w141 is then turned into the bits
        // of w54 where that AND is 0.
        state.w96 = (state.w62 & state.w78);
        state.w141 = (state.w62 & state.w78);
        state.w141 = (state.w54 & ~state.w141);
        state.w114 = (state.w54 & state.w78);

        // Since w78 is w30 AND w0, w0 AND NOT w78 reduces to w0 AND NOT w30: with w0 = 1100 and
        // w30 = 1010, w78 = 1000 and w152 = 0100.
        state.w152 = (state.w0 & ~state.w78);
        // The next four temporaries each start from w62 AND NOT w152, so all of them must read
        // w152 before the last statement of the group replaces it with that same product.
        state.w94 = (state.w62 & ~state.w152);
        state.w64 = (state.w62 & ~state.w152);
        state.w64 = (state.w30 ^ state.w64);
        state.w67 = (state.w62 & ~state.w152);
        state.w67 = (state.w78 ^ state.w67);
        state.w67 = (state.w67 | state.w54);
        state.w152 = (state.w62 & ~state.w152);

        // w69 and w139 are built from w30 together with w160, w163, w38, w108, w6 and w59; w139
        // takes in the first w69 value, which is why w69 can be restarted right after.
        state.w69 = (state.w30 | state.w160);
        state.w69 = (state.w163 ^ state.w69);
        state.w69 = (state.w69 ^ state.w38);
        state.w139 = (state.w108 & ~state.w30);
        state.w139 = (state.w139 & state.w38);
        state.w139 = (state.w163 ^ state.w139);
        state.w139 = (state.w139 & ~state.w6);
        state.w139 = (state.w69 ^ state.w139);
        state.w69 = (state.w160 & ~state.w30);
        state.w69 = (state.w59 ^ state.w69);
        state.w69 = (state.w69 & state.w38);

        // w97 = w30 OR w0. In the next two steps the term w62 AND NOT w97 shares no bits with w97,
        // so XOR-ing them equals OR and w87 becomes w62 OR w97 before masking w54. Example: w62 =
        // 0011 and w97 = 0101 give 0010 ^ 0101 = 0111.
        state.w97 = (state.w30 | state.w0);
        state.w87 = (state.w62 & ~state.w97);
        state.w87 = (state.w97 ^ state.w87);
        state.w87 = (state.w54 & ~state.w87);
        state.w111 = (state.w62 & state.w97);
        state.w111 = (state.w30 ^ state.w111);
        // w114 still holds w54 AND w78 from above; it is combined with w111 and then ORed with
        // w38.
        state.w114 = (state.w111 ^ state.w114);
        state.w114 = (state.w38 | state.w114);
        state.w111 = (state.w54 & state.w111);
        state.w162 = (state.w97 | state.w54);
        // w116 takes in w97 while w97 still equals w30 OR w0; only after that is w97 reused for
        // w116 XOR w54.
        state.w116 = (state.w97 ^ state.w116);
        state.w97 = (state.w116 ^ state.w54);

        // w18 holds the bits of w30 that are 0 in w0. It feeds w152, w130, w96 and w116 below and
        // is narrowed to w62 AND w18 only after those reads.
        state.w18 = (state.w30 & ~state.w0);
        state.w152 = (state.w18 ^ state.w152);
        state.w152 = (state.w152 & ~state.w54);
        state.w152 = (state.w153 ^ state.w152);
        state.w130 = (state.w18 ^ state.w62);
        state.w111 = (state.w130 ^ state.w111);
        state.w130 = (state.w18 & ~state.w54);
        state.w130 = (state.w116 ^ state.w130);
        state.w130 = (state.w38 | state.w130);
        state.w96 = (state.w18 ^ state.w96);
        state.w116 = (state.w62 & state.w18);
        state.w116 = (state.w78 ^ state.w116);
        state.w116 = (state.w54 & ~state.w116);
        state.w116 = (state.w96 ^ state.w116);
        state.w116 = (state.w116 & ~state.w38);
        state.w116 = (state.w97 ^ state.w116);
        state.w18 = (state.w62 & state.w18);
        // w97 becomes w30 XOR w0, which splits into w18 (w30 without w0) and w147 (w0 without
        // w30): with w30 = 1010 and w0 = 1100 it is 0110, the OR of 0010 and 0100.
        state.w97 = (state.w30 ^ state.w0);

        state.w18 = (state.w97 ^ state.w18);
        state.w67 = (state.w18 ^ state.w67);
        state.w67 = (state.w67 & ~state.w38);
        state.w96 = (state.w62 & state.w97);
        state.w96 = (state.w78 ^ state.w96);
        state.w99 = (state.w62 & ~state.w97);
        state.w99 = (state.w78 ^ state.w99);
        // (w60 AND NOT w30) XOR w60 leaves exactly the bits of w60 that w30 also has, so after two
        // steps w78 = w60 AND w30; for example w60 = 1110 and w30 = 1010 give 0100 ^ 1110 = 1010.
        state.w78 = (state.w60 & ~state.w30);
        state.w78 = (state.w60 ^ state.w78);
        state.w78 = (state.w78 & state.w38);
        // XOR with w30, clear where w6 is 1, XOR with w30 again: where w6 is 1 the result becomes
        // w30, and where w6 is 0 it returns to the value it had before the first XOR. The last
        // step keeps w14 only where that result is 0.
        state.w78 = (state.w30 ^ state.w78);
        state.w78 = (state.w78 & ~state.w6);
        state.w78 = (state.w30 ^ state.w78);
        state.w78 = (state.w14 & ~state.w78);
        // w147 is w0 AND NOT w30, the other half of w30 XOR w0. w62 AND w147 is computed three
        // times below because w144 and w99 are overwritten between uses.
        state.w147 = (state.w0 & ~state.w30);
        state.w144 = (state.w62 & state.w147);
        state.w66 = (state.w54 & ~state.w144);
        state.w66 = (state.w64 ^ state.w66);
        state.w66 = (state.w38 | state.w66);
        state.w66 = (state.w111 ^ state.w66);
        state.w144 = (state.w54 & state.w144);
        state.w144 = (state.w99 ^ state.w144);
        state.w99 = (state.w62 & state.w147);
        state.w99 = (state.w97 ^ state.w99);
        state.w141 = (state.w99 ^ state.w141);
        state.w141 = (state.w38 | state.w141);
        state.w99 = (state.w62 & state.w147);
        state.w99 = (state.w147 ^ state.w99);
        state.w99 = (state.w54 & state.w99);
        state.w99 = (state.w18 ^ state.w99);
        state.w130 = (state.w99 ^ state.w130);
        // w46 gates this candidate: where w46 is 1 the w99/w130 mix is XORed onto w66, and
        // elsewhere w66 passes through unchanged; the result is then folded into w121.
        state.w130 = (state.w46 & state.w130);
        state.w130 = (state.w66 ^ state.w130);
        state.w121 = (state.w130 ^ state.w121);
        // The updated w121 is used at once: ORed into w161, used to clear bits of w76, and ORed
        // with w157 into w130, which is free again now that its value went into w121.
        state.w161 = (state.w121 | state.w161);
        state.w76 = (state.w76 & ~state.w121);
        state.w130 = (state.w121 | state.w157);
        state.w66 = (state.w54 & state.w147);
        state.w66 = (state.w153 ^ state.w66);
        state.w66 = (state.w66 & ~state.w38);
        state.w66 = (state.w144 ^ state.w66);
        // Here the gate works the other way: w46 AND NOT w66 keeps w46 only where w66 is 0, and
        // the result, XORed with w116, is folded into w9.
        state.w66 = (state.w46 & ~state.w66);
        state.w66 = (state.w116 ^ state.w66);
        state.w9 = (state.w66 ^ state.w9);
        // w9 is now combined with w134, w115 and w89 into many temporaries. w66 is set to w9 AND
        // w134 and later to w9 AND NOT w134, so every read of w66 in between sees the first value.
        state.w66 = (state.w9 & state.w134);
        state.w116 = (state.w66 & ~state.w115);
        state.w144 = (state.w66 & ~state.w115);
        // w137 gains w9 AND w134 by XOR and is read once, into w97, before it is overwritten as a
        // temporary.
        state.w137 = (state.w66 ^ state.w137);
        state.w66 = (state.w9 & ~state.w134);
        state.w153 = (state.w66 & ~state.w115);
        state.w153 = (state.w66 ^ state.w153);
        state.w99 = (state.w66 ^ state.w115);
        state.w18 = (state.w89 & ~state.w99);
        state.w97 = (state.w89 & state.w99);
        state.w97 = (state.w137 ^ state.w97);
        state.w66 = (state.w66 & state.w89);
        state.w66 = (state.w153 ^ state.w66);
        state.w153 = (state.w134 ^ state.w9);
        state.w137 = (state.w153 & ~state.w89);
        state.w151 = (state.w153 ^ state.w151);
        state.w111 = (state.w89 & state.w151);
        state.w64 = (state.w89 & ~state.w151);
        state.w64 = (state.w9 ^ state.w64);
        // w74 = w134 OR w9, so w74 AND NOT w9 equals w134 AND NOT w9: with w134 = 1100 and w9 =
        // 1010, w74 = 1110 and w124 = 0100. The same value is later formed directly into w151.
        state.w74 = (state.w134 | state.w9);
        state.w124 = (state.w74 & ~state.w9);
        state.w143 = (state.w89 | state.w124);
        state.w143 = (state.w99 ^ state.w143);
        // w164 takes in that difference by XOR and is then masked by w89 twice, once into w124 and
        // once into itself.
        state.w164 = (state.w124 ^ state.w164);
        state.w124 = (state.w164 & state.w89);
        state.w124 = (state.w9 ^ state.w124);
        state.w164 = (state.w164 & state.w89);
        state.w116 = (state.w74 ^ state.w116);
        state.w164 = (state.w116 ^ state.w164);
        state.w86 = (state.w74 ^ state.w86);
        state.w86 = (state.w86 & ~state.w89);
        state.w116 = (state.w9 & ~state.w115);
        state.w116 = (state.w134 ^ state.w116);
        state.w116 = (state.w116 & ~state.w89);
        state.w116 = (state.w151 ^ state.w116);
        state.w151 = (state.w134 & ~state.w9);
        state.w144 = (state.w151 ^ state.w144);
        state.w18 = (state.w144 ^ state.w18);
        state.w144 = (state.w151 & ~state.w115);
        state.w144 = (state.w74 ^ state.w144);
        state.w111 = (state.w144 ^ state.w111);
        state.w137 = (state.w144 ^ state.w137);
        state.w151 = (state.w151 & ~state.w115);
        state.w151 = (state.w9 ^ state.w151);
        state.w158 = (state.w151 ^ state.w158);
        state.w151 = (state.w9 ^ state.w115);
        state.w151 = (state.w89 | state.w151);
        state.w151 = (state.w153 ^ state.w151);
        // w94 still holds w62 AND NOT w152 from the early block; it gains w147, is masked by w54
        // and combined with w96 before being folded into w67.
        state.w94 = (state.w147 ^ state.w94);
        state.w94 = (state.w54 & state.w94);
        state.w94 = (state.w96 ^ state.w94);
        state.w67 = (state.w94 ^ state.w67);
        // w126 XOR w30 is cleared where w38 is 1 and then XORed with w126, so the value is w126
        // where w38 is 1 and w30 elsewhere; the result is then ORed with w6.
        state.w94 = (state.w126 ^ state.w30);

        state.w94 = (state.w94 & ~state.w38);
        state.w94 = (state.w126 ^ state.w94);
        state.w94 = (state.w6 | state.w94);
        // w126 is reused for w60 AND NOT w30, which seeds w65 and w96 in the following steps.
        state.w126 = (state.w60 & ~state.w30);
        state.w65 = (state.w126 ^ state.w65);
        state.w65 = (state.w6 | state.w65);
        state.w96 = (state.w126 & state.w38);
        state.w96 = (state.w163 ^ state.w96);
        state.w96 = (state.w6 | state.w96);
        state.w96 = (state.w126 ^ state.w96);
        state.w96 = (state.w14 & state.w96);
        state.w96 = (state.w139 ^ state.w96);
        // w96 ends this chain with w33 XORed in and becomes the main mask for the next stretch,
        // where many steps either clear bits where w96 is 1 or keep only those bits.
        state.w96 = (state.w96 ^ state.w33);
        // w164 is cleared where w96 is 1 and XORed with the w137 value built earlier; only after
        // this read is w137 overwritten with w96 AND NOT w41.
        state.w164 = (state.w164 & ~state.w96);
        state.w164 = (state.w137 ^ state.w164);
        state.w137 = (state.w96 & ~state.w41);
        state.w139 = (state.w57 & state.w137);
        state.w137 = (state.w137 ^ state.w57);
        state.w13 = (state.w137 ^ state.w13);
        state.w158 = (state.w158 | state.w96);
        // w137 is now w41 OR w96; w57 AND NOT w137 is taken twice, into w126 and w147, because
        // w126 changes in between.
        state.w137 = (state.w41 | state.w96);
        state.w126 = (state.w57 & ~state.w137);

        state.w126 = (state.w96 ^ state.w126);
        state.w126 = (state.w126 & state.w3);
        state.w163 = (state.w57 & state.w137);
        state.w147 = (state.w57 & ~state.w137);
        state.w153 = (state.w3 & ~state.w147);
        state.w153 = (state.w128 ^ state.w153);
        state.w128 = (state.w137 & ~state.w96);
        state.w144 = (state.w137 ^ state.w57);
        state.w74 = (state.w3 | state.w144);
        state.w131 = (state.w137 ^ state.w131);
        state.w126 = (state.w131 ^ state.w126);
        // w131 has already passed into w126 through the previous XOR, so it can be replaced by w96
        // AND w41. After that, w96 AND NOT w131 equals w96 AND NOT w41: with w96 = 1100 and w41 =
        // 1010, w131 = 1000 and w138 = 0100.
        state.w131 = (state.w96 & state.w41);
        state.w99 = (state.w3 | state.w131);
        state.w100 = (state.w131 ^ state.w57);
        state.w100 = (state.w100 ^ state.w3);
        state.w138 = (state.w96 & ~state.w131);
        state.w139 = (state.w138 ^ state.w139);
        state.w72 = (state.w138 ^ state.w72);
        state.w72 = (state.w3 | state.w72);
        state.w72 = (state.w57 ^ state.w72);
        state.w150 = (state.w138 ^ state.w150);
        state.w138 = (state.w3 & ~state.w150);
        // w106 = w41 XOR w96 drives w163, w155 and w150, and is then rebuilt in place: masked by
        // w57, combined with w137, ORed with w3 and XORed with w147.
        state.w106 = (state.w41 ^ state.w96);
        state.w163 = (state.w106 ^ state.w163);
        state.w163 = (state.w3 | state.w163);
        state.w155 = (state.w57 & state.w106);
        state.w155 = (state.w131 ^ state.w155);

        state.w155 = (state.w155 & ~state.w3);
        state.w155 = (state.w150 ^ state.w155);
        state.w150 = (state.w57 & state.w106);
        state.w150 = (state.w128 ^ state.w150);
        state.w150 = (state.w3 & ~state.w150);
        state.w106 = (state.w57 & ~state.w106);
        state.w106 = (state.w137 ^ state.w106);
        state.w106 = (state.w3 | state.w106);
        state.w106 = (state.w147 ^ state.w106);
        // w79 takes in w96 and passes it on to w163 and w127 by XOR.
        state.w79 = (state.w96 ^ state.w79);
        state.w163 = (state.w79 ^ state.w163);
        state.w127 = (state.w79 ^ state.w127);
        // Several accumulators are finished against w96. w124 is ORed with it, while w18, w64 and
        // w111 are cleared where w96 is 1 and then XORed with a partner, so in those positions the
        // partner alone survives.
        state.w124 = (state.w96 | state.w124);
        state.w124 = (state.w66 ^ state.w124);
        state.w66 = (state.w3 & ~state.w96);
        state.w66 = (state.w139 ^ state.w66);
        state.w18 = (state.w18 & ~state.w96);
        state.w18 = (state.w97 ^ state.w18);
        state.w64 = (state.w64 & ~state.w96);
        state.w64 = (state.w151 ^ state.w64);
        state.w151 = (state.w57 & ~state.w96);
        state.w151 = (state.w96 ^ state.w151);
        state.w150 = (state.w151 ^ state.w150);
        state.w151 = (state.w3 | state.w151);
        state.w111 = (state.w111 & ~state.w96);
        state.w111 = (state.w116 ^ state.w111);
        state.w86 = (state.w96 | state.w86);
        state.w86 = (state.w143 ^ state.w86);
        // w143 starts from w75 AND NOT w30. w59 is read into it before w59 is overwritten with
        // w143 AND w38, and w75 reads its own old value before being rebuilt with w108.
        state.w143 = (state.w75 & ~state.w30);
        state.w143 = (state.w59 ^ state.w143);
        state.w59 = (state.w143 & state.w38);
        state.w71 = (state.w143 ^ state.w71);
        state.w143 = (state.w108 & ~state.w30);
        state.w143 = (state.w160 ^ state.w143);
        state.w59 = (state.w143 ^ state.w59);
        state.w59 = (state.w6 | state.w59);
        state.w75 = (state.w75 & ~state.w30);
        state.w75 = (state.w108 ^ state.w75);
        state.w75 = (state.w75 & state.w38);
        // w160 becomes w30 XOR w62 and is XORed into w162 and w87, which still hold their
        // early-block values (w97 OR w54 and the masked w54).
        state.w160 = (state.w30 ^ state.w62);

        state.w162 = (state.w160 ^ state.w162);
        state.w141 = (state.w162 ^ state.w141);
        state.w87 = (state.w160 ^ state.w87);
        state.w114 = (state.w87 ^ state.w114);
        state.w114 = (state.w46 & ~state.w114);
        state.w114 = (state.w67 ^ state.w114);
        // w11 receives the w46-gated mix by XOR. w114 is then free and is reused for (w30 OR w60)
        // XOR w92.
        state.w11 = (state.w114 ^ state.w11);
        state.w114 = (state.w30 | state.w60);
        state.w114 = (state.w92 ^ state.w114);
        state.w69 = (state.w114 ^ state.w69);
        state.w75 = (state.w114 ^ state.w75);
        state.w59 = (state.w75 ^ state.w59);
        // w30 OR w60 is formed again because w114, which held it, has since been XORed with w92.
        state.w75 = (state.w30 | state.w60);
        state.w75 = (state.w22 ^ state.w75);
        state.w75 = (state.w75 & ~state.w38);
        state.w75 = (state.w6 | state.w75);
        state.w75 = (state.w69 ^ state.w75);
        state.w75 = (state.w14 & ~state.w75);
        state.w69 = (state.w30 | state.w108);
        state.w69 = (state.w38 & state.w69);
        state.w69 = (state.w143 ^ state.w69);
        state.w94 = (state.w69 ^ state.w94);
        state.w78 = (state.w94 ^ state.w78);
        // w29 gains the combined result here; the block below reads it at once, so this XOR must
        // come first.
        state.w29 = (state.w78 ^ state.w29);

        // w78 is reused for w45 XOR w29. Where w121 is 0, w73 keeps w95; where w121 is 1, the new
        // w95 is the complement of the old one. Both parts are XORed with w113 and sent to w34 and
        // w149, so w73 must read w95 before w95 is replaced.
        state.w78 = (state.w45 ^ state.w29);
        state.w95 = (state.w29 | state.w95);
        state.w95 = (state.w73 ^ state.w95);
        state.w73 = (state.w95 & ~state.w121);
        state.w95 = (state.w121 & ~state.w95);
        state.w113 = (state.w113 & ~state.w29);
        state.w113 = (state.w110 ^ state.w113);

        state.w73 = (state.w113 ^ state.w73);
        state.w34 = (state.w73 ^ state.w34);
        state.w95 = (state.w113 ^ state.w95);
        state.w149 = (state.w95 ^ state.w149);
        // w145 and w85 follow the same split against w121, with w107 as their common XOR partner,
        // and feed w62 and w52.
        state.w145 = (state.w145 & ~state.w29);
        state.w145 = (state.w85 ^ state.w145);
        state.w85 = (state.w145 & ~state.w121);
        state.w145 = (state.w121 & ~state.w145);
        state.w95 = (state.w45 & ~state.w29);
        state.w113 = (state.w95 & ~state.w37);
        state.w73 = (state.w95 & ~state.w37);
        // w110 = w45 AND w29, so w29 AND NOT w110 is w29 AND NOT w45, and (w29 OR w45) AND NOT w29
        // is w45 AND NOT w29. With w45 = 1100 and w29 = 1010: w110 = 1000, w94 = 0010 and w143 =
        // 0100.
        state.w110 = (state.w45 & state.w29);
        state.w94 = (state.w29 & ~state.w110);
        state.w69 = (state.w37 | state.w94);
        state.w143 = (state.w29 | state.w45);
        state.w143 = (state.w143 & ~state.w29);
        state.w107 = (state.w29 | state.w107);
        state.w107 = (state.w120 ^ state.w107);
        state.w85 = (state.w107 ^ state.w85);
        state.w62 = (state.w85 ^ state.w62);
        state.w145 = (state.w107 ^ state.w145);
        state.w52 = (state.w145 ^ state.w52);
        state.w145 = (state.w29 & ~state.w45);
        // w122 gains w30 and passes it into w68, which is masked by w38, combined with w152, gated
        // by w46 and XORed with w141 before being folded into w61.
        state.w122 = (state.w30 ^ state.w122);
        state.w68 = (state.w122 ^ state.w68);
        state.w68 = (state.w68 & ~state.w38);
        state.w68 = (state.w152 ^ state.w68);
        state.w68 = (state.w46 & state.w68);
        state.w68 = (state.w141 ^ state.w68);
        state.w61 = (state.w68 ^ state.w61);
        // The next stretch works on the new w61 with w15, w31, w23, w7 and w39. w15 AND NOT w61
        // and w15 AND w61 are each formed several times because the words holding them are reused
        // in between.
        state.w68 = (state.w31 | state.w61);
        state.w141 = (state.w15 & ~state.w61);
        state.w152 = (state.w15 & ~state.w61);
        state.w122 = (state.w15 & state.w61);
        state.w122 = (state.w31 & ~state.w122);
        state.w133 = (state.w61 ^ state.w133);
        // w107 = w61 AND NOT w23, so w61 AND NOT w107 is w61 AND w23, the value w67 also receives
        // below: with w61 = 1100 and w23 = 1010, w107 = 0100 and w120 = 1000.
        state.w107 = (state.w61 & ~state.w23);
        state.w85 = (state.w15 & state.w107);
        state.w120 = (state.w61 & ~state.w107);
        state.w114 = (state.w31 & ~state.w120);
        state.w92 = (state.w15 & ~state.w107);
        // The two terms share no bits, so this XOR equals w15 OR w107.
        state.w92 = (state.w107 ^ state.w92);
        state.w67 = (state.w61 & state.w23);
        state.w87 = (state.w67 ^ state.w15);
        state.w68 = (state.w87 ^ state.w68);
        state.w87 = (state.w87 & state.w31);
        state.w160 = (state.w15 & state.w61);
        state.w162 = (state.w15 & ~state.w61);
        state.w162 = (state.w162 & state.w31);
        state.w162 = (state.w140 ^ state.w162);

        state.w162 = (state.w7 & ~state.w162);
        state.w140 = (state.w15 & ~state.w61);
        state.w140 = (state.w107 ^ state.w140);
        state.w107 = (state.w15 & state.w61);
        state.w107 = (state.w67 ^ state.w107);
        state.w116 = (state.w107 & state.w31);
        // (w107 AND NOT w31) XOR w107 leaves w107 AND w31; that is then masked by w7 and ORed with
        // w39.
        state.w97 = (state.w107 & ~state.w31);
        state.w97 = (state.w107 ^ state.w97);
        state.w97 = (state.w7 & state.w97);
        state.w97 = (state.w39 | state.w97);
        state.w107 = (state.w15 & state.w61);
        state.w139 = (state.w15 & ~state.w61);
        state.w139 = (state.w67 ^ state.w139);
        state.w139 = (state.w139 & state.w31);
        state.w139 = (state.w133 ^ state.w139);
        state.w139 = (state.w7 & state.w139);
        // w133 becomes w23 XOR w61 and is read by w67, w141 and w87 before it is changed to w23
        // AND NOT w61.
        state.w133 = (state.w23 ^ state.w61);
        state.w107 = (state.w133 ^ state.w107);
        state.w107 = (state.w107 & ~state.w31);
        state.w107 = (state.w140 ^ state.w107);

        state.w67 = (state.w15 & ~state.w133);
        state.w67 = (state.w67 & state.w31);
        state.w141 = (state.w133 ^ state.w141);
        state.w116 = (state.w141 ^ state.w116);

        state.w116 = (state.w7 & state.w116);
        state.w116 = (state.w68 ^ state.w116);
        state.w87 = (state.w133 ^ state.w87);
        state.w136 = (state.w87 ^ state.w136);
        // w87 is free once its value is in w136, and now holds w61 AND NOT w110, which stays
        // unchanged until the w53 block reads it.
        state.w87 = (state.w61 & ~state.w110);
        state.w133 = (state.w23 & ~state.w61);
        state.w68 = (state.w31 & ~state.w133);
        state.w68 = (state.w140 ^ state.w68);
        state.w68 = (state.w7 & state.w68);
        state.w152 = (state.w133 ^ state.w152);
        state.w140 = (state.w31 & ~state.w152);
        state.w140 = (state.w120 ^ state.w140);
        state.w68 = (state.w140 ^ state.w68);
        // Clearing where w39 is 1 and then XORing with w116 means that in those positions w50
        // receives w116 alone.
        state.w68 = (state.w68 & ~state.w39);
        state.w68 = (state.w116 ^ state.w68);
        state.w50 = (state.w68 ^ state.w50);

        state.w152 = (state.w31 & ~state.w152);
        state.w152 = (state.w92 ^ state.w152);
        state.w162 = (state.w152 ^ state.w162);
        state.w152 = (state.w133 | state.w61);
        state.w160 = (state.w152 ^ state.w160);
        state.w122 = (state.w160 ^ state.w122);
        state.w122 = (state.w7 & state.w122);
        state.w122 = (state.w114 ^ state.w122);
        // Here w39 acts by OR: where it is 1 the OR gives a 1, so after the XOR w122 holds the
        // complement of w136 in those positions; w28 is XORed in last.
        state.w122 = (state.w122 | state.w39);
        state.w122 = (state.w136 ^ state.w122);

        state.w122 = (state.w122 ^ state.w28);
        state.w85 = (state.w152 ^ state.w85);
        state.w67 = (state.w85 ^ state.w67);
        state.w139 = (state.w67 ^ state.w139);
        state.w139 = (state.w139 & ~state.w39);
        state.w139 = (state.w162 ^ state.w139);
        // w54 receives the w39-masked mix. w139 is then restarted from w15 AND w133, with w133 now
        // w23 AND NOT w61, and the following XOR leaves w133 AND NOT w15.
        state.w54 = (state.w139 ^ state.w54);
        state.w139 = (state.w15 & state.w133);
        state.w139 = (state.w133 ^ state.w139);

        state.w139 = (state.w7 & ~state.w139);
        state.w139 = (state.w107 ^ state.w139);
        state.w97 = (state.w139 ^ state.w97);
        // w32 gains the final w97 value of this block.
        state.w32 = (state.w97 ^ state.w32);

        // w108 reads its own old value before being rebuilt: (w108 AND NOT w30) XOR w60, masked by
        // w38, ORed with w6 and XORed with w71, then passed through w75 into w55.
        state.w108 = (state.w108 & ~state.w30);
        state.w108 = (state.w60 ^ state.w108);
        state.w108 = (state.w108 & state.w38);
        state.w108 = (state.w6 | state.w108);
        state.w108 = (state.w71 ^ state.w108);
        state.w75 = (state.w108 ^ state.w75);
        state.w55 = (state.w75 ^ state.w55);
        // The new w55 clears bits of w48 at once, and w91 becomes the bits of w55 where the old
        // w91 is 0.
        state.w48 = (state.w48 & ~state.w55);
        state.w91 = (state.w55 & ~state.w91);
        state.w75 = (state.w30 | state.w60);
        state.w75 = (state.w38 & ~state.w75);
        state.w65 = (state.w75 ^ state.w65);
        state.w65 = (state.w14 & state.w65);
        state.w65 = (state.w59 ^ state.w65);
        state.w51 = (state.w65 ^ state.w51);
        // w142 gains w51; w51 then leads the next stretch together with w5, w27 and w121.
        state.w142 = (state.w51 ^ state.w142);

        // (w5 OR w51) OR w27 is formed twice, since the copy in w59 is further ORed with w121
        // while w65 keeps the plain value.
        state.w65 = (state.w5 | state.w51);
        state.w59 = (state.w27 | state.w65);
        state.w59 = (state.w121 | state.w59);
        state.w65 = (state.w27 | state.w65);
        // w75 = w51 AND NOT w5, so w51 AND NOT w75 is w51 AND w5, the value w162 also gets
        // directly below: with w51 = 1100 and w5 = 1010, w75 = 0100 and w139 = 1000.
        state.w75 = (state.w51 & ~state.w5);
        state.w108 = (state.w75 & ~state.w27);
        state.w71 = (state.w75 & ~state.w121);
        state.w97 = (state.w75 ^ state.w27);
        state.w97 = (state.w97 ^ state.w121);
        state.w139 = (state.w51 & ~state.w75);
        state.w107 = (state.w121 | state.w139);
        state.w107 = (state.w51 ^ state.w107);
        state.w133 = (state.w139 ^ state.w27);
        state.w133 = (state.w133 & ~state.w121);
        state.w133 = (state.w157 ^ state.w133);

        state.w65 = (state.w139 ^ state.w65);
        state.w65 = (state.w65 & ~state.w121);
        state.w65 = (state.w51 ^ state.w65);
        state.w139 = (state.w75 & ~state.w27);
        state.w157 = (state.w27 | state.w75);
        state.w76 = (state.w157 ^ state.w76);
        state.w157 = (state.w51 & ~state.w27);
        state.w162 = (state.w51 & state.w5);
        state.w67 = (state.w5 ^ state.w51);
        state.w85 = (state.w67 & ~state.w27);

        state.w85 = (state.w162 ^ state.w85);
        state.w161 = (state.w85 ^ state.w161);
        state.w85 = (state.w67 & ~state.w27);
        state.w85 = (state.w75 ^ state.w85);
        state.w157 = (state.w67 ^ state.w157);
        state.w157 = (state.w121 | state.w157);
        // w75 switches to w5 AND NOT w51 after the reads of w51 AND NOT w5 above; w75 OR w51 then
        // equals w5 OR w51, e.g. 0010 OR 1100 = 1110 for the same inputs.
        state.w75 = (state.w5 & ~state.w51);
        state.w162 = (state.w27 | state.w75);
        state.w162 = (state.w67 ^ state.w162);
        state.w157 = (state.w162 ^ state.w157);
        state.w162 = (state.w27 | state.w75);
        state.w162 = (state.w5 ^ state.w162);
        state.w152 = (state.w121 | state.w162);
        state.w71 = (state.w162 ^ state.w71);
        state.w162 = (state.w75 | state.w51);
        // w162 AND NOT w27 is recomputed three times into w136 because w136 is combined with a
        // different partner after each use, going into w130, w59 and w152.
        state.w136 = (state.w162 & ~state.w27);
        state.w130 = (state.w136 ^ state.w130);
        state.w59 = (state.w136 ^ state.w59);
        state.w136 = (state.w162 & ~state.w27);
        state.w136 = (state.w51 ^ state.w136);
        state.w152 = (state.w136 ^ state.w152);
        state.w136 = (state.w162 & ~state.w27);
        state.w136 = (state.w67 ^ state.w136);
        state.w136 = (state.w121 | state.w136);
        state.w139 = (state.w162 ^ state.w139);
        state.w136 = (state.w139 ^ state.w136);
        state.w139 = (state.w75 & ~state.w27);
        state.w139 = (state.w67 ^ state.w139);
        state.w139 = (state.w121 | state.w139);
        // w139 is finished with w142, which gained w51 earlier. w108 ends as w75 XOR w108 XOR
        // w121, with w75 now holding w5 AND NOT w51.
        state.w139 = (state.w142 ^ state.w139);
        state.w108 = (state.w75 ^ state.w108);
        state.w108 = (state.w108 ^ state.w121);

        // A separate chain starts here: each of the three steps keeps one word only where another
        // is 0, and the result reaches w80 and then w12.
        state.w1 = (state.w17 & ~state.w1);
        state.w25 = (state.w1 & ~state.w25);

        state.w25 = (state.w33 & ~state.w25);
        state.w80 = (state.w25 ^ state.w80);
        state.w80 = (state.w80 | state.w63);
        state.w80 = (state.w103 ^ state.w80);
        // w12 gains the chain result and is combined with w101, w36, w4, w20, w112, w146 and w28.
        // w12 AND w4 is taken twice because w103 and w1 each fold it into a different partner.
        state.w12 = (state.w80 ^ state.w12);
        state.w80 = (state.w12 & ~state.w101);
        state.w80 = (state.w80 & ~state.w36);
        state.w103 = (state.w12 & state.w4);
        state.w103 = (state.w20 ^ state.w103);
        state.w25 = (state.w4 ^ state.w12);
        state.w33 = (state.w12 & ~state.w112);
        state.w33 = (state.w112 ^ state.w33);
        state.w33 = (state.w33 | state.w36);
        state.w1 = (state.w12 & state.w4);
        state.w1 = (state.w70 ^ state.w1);

        // w70 has been read into w1 just above, so it can be reused for w12 AND NOT w146; it is
        // then ORed with w36 twice, once into w17 and once into itself.
        state.w70 = (state.w12 & ~state.w146);
        state.w70 = (state.w112 ^ state.w70);
        state.w17 = (state.w70 | state.w36);
        state.w17 = (state.w25 ^ state.w17);
        state.w70 = (state.w70 | state.w36);
        state.w70 = (state.w1 ^ state.w70);
        state.w70 = (state.w28 | state.w70);
        state.w1 = (state.w12 & ~state.w20);
        state.w1 = (state.w98 ^ state.w1);
        state.w33 = (state.w1 ^ state.w33);
        state.w104 = (state.w12 & state.w104);
        state.w104 = (state.w36 | state.w104);
        state.w1 = (state.w12 & ~state.w4);
        state.w1 = (state.w146 ^ state.w1);
        state.w104 = (state.w1 ^ state.w104);
        state.w70 = (state.w104 ^ state.w70);
        // w129 uses its own old value as a mask on w12 and, after its result is in w80, is
        // restarted from w12 AND NOT w146; w28 clears it before w17 is added.
        state.w129 = (state.w12 & ~state.w129);

        state.w129 = (state.w101 ^ state.w129);
        state.w80 = (state.w129 ^ state.w80);
        state.w129 = (state.w12 & ~state.w146);
        state.w129 = (state.w129 & ~state.w36);
        state.w129 = (state.w103 ^ state.w129);
        state.w129 = (state.w129 & ~state.w28);
        state.w129 = (state.w17 ^ state.w129);
        state.w146 = (state.w12 & state.w146);
        state.w146 = (state.w112 ^ state.w146);
        state.w77 = (state.w146 ^ state.w77);
        state.w77 = (state.w28 | state.w77);
        state.w77 = (state.w33 ^ state.w77);
        // w58 gates w77 into w70 and the result reaches w63. w33 is then reused for w31 AND NOT
        // w63, which leads the next block with w39, w55 and w47.
        state.w33 = (state.w58 & ~state.w77);
        state.w33 = (state.w70 ^ state.w33);
        state.w63 = (state.w33 ^ state.w63);
        state.w33 = (state.w31 & ~state.w63);
        state.w112 = (state.w39 & ~state.w33);
        state.w17 = (state.w33 ^ state.w39);
        state.w17 = (state.w17 & ~state.w55);
        state.w103 = (state.w39 & state.w33);
        state.w103 = (state.w103 & ~state.w55);
        state.w103 = (state.w33 ^ state.w103);
        // Since w33 = w31 AND NOT w63, w31 AND NOT w33 is w31 AND w63: w31 = 1100 and w63 = 1010
        // give w33 = 0100 and w101 = 1000.
        state.w101 = (state.w31 & ~state.w33);
        state.w104 = (state.w39 & ~state.w101);
        state.w104 = (state.w101 ^ state.w104);
        state.w101 = (state.w39 & ~state.w101);
        state.w101 = (state.w55 | state.w101);
        state.w1 = (state.w39 & ~state.w33);
        // w98 = w63 XOR w31 feeds w25, w142, w67 and w112, and is narrowed to w39 AND NOT w98 only
        // after those reads.
        state.w98 = (state.w63 ^ state.w31);
        state.w25 = (state.w39 & state.w98);
        state.w25 = (state.w33 ^ state.w25);
        state.w142 = (state.w39 & state.w98);
        state.w67 = (state.w98 ^ state.w39);
        state.w67 = (state.w67 & ~state.w55);
        state.w112 = (state.w98 ^ state.w112);
        state.w101 = (state.w112 ^ state.w101);
        state.w98 = (state.w39 & ~state.w98);
        state.w98 = (state.w33 ^ state.w98);
        state.w48 = (state.w98 ^ state.w48);
        state.w48 = (state.w47 & ~state.w48);
        state.w98 = (state.w63 & state.w31);
        state.w98 = (state.w39 & state.w98);
        state.w98 = (state.w31 ^ state.w98);
        state.w98 = (state.w55 | state.w98);
        state.w33 = (state.w39 & ~state.w63);
        state.w98 = (state.w33 ^ state.w98);
        // w124, w164 and w111 are each masked against w63, combined with a partner and folded into
        // w12, w30 and w26 in turn; reads of w30 after that XOR see the new value.
        state.w124 = (state.w63 & ~state.w124);
        state.w124 = (state.w64 ^ state.w124);
        state.w12 = (state.w124 ^ state.w12);
        state.w164 = (state.w164 & ~state.w63);
        state.w164 = (state.w86 ^ state.w164);
        state.w30 = (state.w164 ^ state.w30);
        // w164 is reused for w63 OR w31, which feeds w118, w64, w125 and w91 below.
        state.w164 = (state.w63 | state.w31);
        state.w118 = (state.w164 ^ state.w118);
        state.w124 = (state.w55 & ~state.w118);
        state.w124 = (state.w104 ^ state.w124);
        state.w124 = (state.w47 & ~state.w124);
        state.w118 = (state.w55 | state.w118);
        state.w64 = (state.w55 & ~state.w164);
        state.w64 = (state.w112 ^ state.w64);
        state.w64 = (state.w47 & state.w64);
        state.w112 = (state.w39 & state.w63);
        state.w111 = (state.w63 & ~state.w111);
        state.w111 = (state.w86 ^ state.w111);
        state.w26 = (state.w111 ^ state.w26);
        // With the new w26 and w34: w86 = w34 XOR w26, w33 = w34 AND w26, w162 = w34 AND NOT w26,
        // w160 = w26 AND NOT w34, and w114 = w26 OR w162 = w26 OR w34, the same as w92. w34 = 1100
        // and w26 = 1010 give 0110, 1000, 0100, 0010 and 1110.
        state.w111 = (state.w50 & state.w26);
        state.w86 = (state.w34 ^ state.w26);
        state.w33 = (state.w34 & state.w26);
        state.w162 = (state.w34 & ~state.w26);
        state.w114 = (state.w26 | state.w162);

        state.w160 = (state.w26 & ~state.w34);
        state.w92 = (state.w26 | state.w34);
        state.w68 = (state.w39 & ~state.w63);
        state.w68 = (state.w63 ^ state.w68);
        state.w116 = (state.w68 & ~state.w55);
        state.w158 = (state.w63 & state.w158);
        state.w158 = (state.w18 ^ state.w158);
        state.w40 = (state.w158 ^ state.w40);
        // w123 gains w63 and passes it to w91 and w67; w91 is reused right after as w63 AND NOT
        // w31.
        state.w123 = (state.w63 ^ state.w123);
        state.w91 = (state.w123 ^ state.w91);
        state.w67 = (state.w123 ^ state.w67);
        state.w67 = (state.w47 & state.w67);
        state.w67 = (state.w91 ^ state.w67);
        state.w91 = (state.w63 & ~state.w31);
        state.w142 = (state.w91 ^ state.w142);
        state.w17 = (state.w142 ^ state.w17);
        state.w48 = (state.w17 ^ state.w48);
        state.w125 = (state.w91 ^ state.w125);
        state.w125 = (state.w125 & ~state.w55);
        state.w125 = (state.w25 ^ state.w125);
        state.w125 = (state.w47 & state.w125);
        state.w125 = (state.w103 ^ state.w125);
        // w89 acts by OR on w125 and w116 and by AND NOT on w124 and w118. Where w89 is 1, w8
        // therefore receives the complement of w112, and w10 receives w64 alone.
        state.w125 = (state.w89 | state.w125);
        state.w112 = (state.w91 ^ state.w112);
        state.w112 = (state.w47 & ~state.w112);
        state.w112 = (state.w101 ^ state.w112);
        state.w125 = (state.w112 ^ state.w125);
        state.w8 = (state.w125 ^ state.w8);

        state.w125 = (state.w39 & state.w91);
        state.w125 = (state.w91 ^ state.w125);
        state.w125 = (state.w125 & ~state.w55);
        state.w125 = (state.w164 ^ state.w125);
        state.w124 = (state.w125 ^ state.w124);
        state.w124 = (state.w124 & ~state.w89);
        state.w124 = (state.w48 ^ state.w124);
        state.w124 = (state.w124 ^ state.w58);
        state.w1 = (state.w91 ^ state.w1);
        state.w116 = (state.w1 ^ state.w116);
        state.w64 = (state.w116 ^ state.w64);
        state.w91 = (state.w31 | state.w91);
        state.w116 = (state.w91 ^ state.w39);
        state.w116 = (state.w116 & ~state.w55);
        state.w116 = (state.w68 ^ state.w116);
        state.w116 = (state.w47 & ~state.w116);
        state.w116 = (state.w98 ^ state.w116);
        state.w116 = (state.w89 | state.w116);
        state.w116 = (state.w67 ^ state.w116);
        state.w60 = (state.w116 ^ state.w60);
        // The new w30 and w60 are combined: (w30 OR w60) XOR w60 is w30 AND NOT w60, and w60 AND
        // NOT w30 is written into w67, w68 and w48. With w30 = 1100 and w60 = 1010, w116 = 0100
        // and the others 0010.
        state.w116 = (state.w30 | state.w60);

        state.w116 = (state.w60 ^ state.w116);
        state.w67 = (state.w60 & ~state.w30);
        state.w98 = (state.w60 & ~state.w122);
        state.w68 = (state.w60 & ~state.w30);
        state.w1 = (state.w30 | state.w60);
        state.w48 = (state.w60 & ~state.w30);
        state.w91 = (state.w39 & state.w91);
        state.w91 = (state.w164 ^ state.w91);
        state.w118 = (state.w91 ^ state.w118);
        state.w118 = (state.w47 & state.w118);
        state.w91 = (state.w55 | state.w91);
        state.w91 = (state.w104 ^ state.w91);
        state.w118 = (state.w91 ^ state.w118);
        state.w118 = (state.w118 & ~state.w89);
        state.w118 = (state.w64 ^ state.w118);
        state.w10 = (state.w118 ^ state.w10);
        // w77 is masked by w58 and added to w70; the result reaches w53, which leads the next
        // block with w29, w37, w45, w110, w61 and w7.
        state.w77 = (state.w77 & ~state.w58);
        state.w77 = (state.w70 ^ state.w77);
        state.w53 = (state.w77 ^ state.w53);
        state.w77 = (state.w29 ^ state.w53);
        state.w77 = (state.w77 & ~state.w37);
        // w110 still holds w45 AND w29, so w70 becomes w53 AND w45 AND w29, cleared where w37 is
        // 1.
        state.w70 = (state.w53 & state.w110);
        state.w70 = (state.w70 & ~state.w37);
        state.w118 = (state.w53 & state.w145);
        state.w118 = (state.w78 ^ state.w118);
        state.w118 = (state.w118 & ~state.w37);
        state.w64 = (state.w53 & state.w78);
        state.w64 = (state.w78 ^ state.w64);
        state.w91 = (state.w53 & ~state.w29);
        state.w91 = (state.w91 & state.w37);
        state.w104 = (state.w53 & ~state.w45);
        state.w113 = (state.w104 ^ state.w113);
        state.w113 = (state.w61 & state.w113);
        state.w104 = (state.w53 & ~state.w45);
        state.w104 = (state.w94 ^ state.w104);
        state.w118 = (state.w104 ^ state.w118);
        state.w113 = (state.w118 ^ state.w113);
        // OR with w7 sets every position where w7 is 1, so after the XOR with the rebuilt w104
        // those positions of w2 receive the complement of w104.
        state.w113 = (state.w113 | state.w7);
        state.w118 = (state.w95 ^ state.w53);
        state.w118 = (state.w118 ^ state.w37);
        state.w104 = (state.w53 & ~state.w29);
        state.w104 = (state.w29 ^ state.w104);
        state.w164 = (state.w104 & ~state.w37);
        state.w164 = (state.w78 ^ state.w164);
        state.w104 = (state.w37 | state.w104);
        state.w104 = (state.w53 ^ state.w104);
        state.w104 = (state.w61 & state.w104);
        state.w104 = (state.w164 ^ state.w104);
        state.w113 = (state.w104 ^ state.w113);
        state.w2 = (state.w113 ^ state.w2);

        // The new w2 is combined with w149, w162, w160, w86 and w10. w2 AND NOT w149 is written
        // into three words, and the copy in w125 is then XORed with w2, which leaves w2 AND w149.
        state.w113 = (state.w2 & ~state.w149);
        state.w104 = (state.w2 & ~state.w149);
        state.w164 = (state.w162 & state.w2);
        state.w164 = (state.w10 | state.w164);
        state.w125 = (state.w2 & ~state.w149);
        state.w125 = (state.w2 ^ state.w125);
        state.w112 = (state.w86 & ~state.w2);
        state.w101 = (state.w2 & ~state.w160);
        state.w101 = (state.w101 & ~state.w10);
        state.w103 = (state.w53 & ~state.w29);
        state.w103 = (state.w110 ^ state.w103);
        state.w73 = (state.w103 ^ state.w73);
        state.w73 = (state.w61 & state.w73);
        state.w103 = (state.w53 & state.w110);
        state.w103 = (state.w78 ^ state.w103);
        state.w25 = (state.w53 & state.w45);
        state.w91 = (state.w25 ^ state.w91);
        state.w91 = (state.w61 & state.w91);
        state.w91 = (state.w70 ^ state.w91);
        state.w91 = (state.w7 | state.w91);
        state.w25 = (state.w37 | state.w25);
        state.w25 = (state.w64 ^ state.w25);
        state.w73 = (state.w25 ^ state.w73);
        // w95 still holds w45 AND NOT w29 here; it is used once more before being restarted from
        // w53 AND NOT w110.
        state.w95 = (state.w53 & state.w95);
        state.w95 = (state.w29 ^ state.w95);
        state.w69 = (state.w95 ^ state.w69);
        state.w69 = (state.w61 & ~state.w69);
        state.w145 = (state.w145 ^ state.w53);

        state.w95 = (state.w53 & ~state.w110);
        state.w95 = (state.w143 ^ state.w95);
        state.w95 = (state.w37 & ~state.w95);
        state.w95 = (state.w103 ^ state.w95);
        state.w87 = (state.w95 ^ state.w87);
        state.w91 = (state.w87 ^ state.w91);
        // w4 gains the result, and the stretch that follows combines w4, w26 and w50 into many
        // temporaries used in later blocks.
        state.w4 = (state.w91 ^ state.w4);
        state.w91 = (state.w12 & state.w4);
        state.w87 = (state.w4 & state.w26);
        state.w95 = (state.w50 & state.w87);
        state.w111 = (state.w87 ^ state.w111);
        // w143 = w4 AND NOT w26, so w4 AND NOT w143 is w4 AND w26, the value w87 already holds:
        // with w4 = 1100 and w26 = 1010, w143 = 0100 and w25 = 1000. w50 AND w143 is then written
        // into four words.
        state.w143 = (state.w4 & ~state.w26);
        state.w25 = (state.w4 & ~state.w143);
        state.w64 = (state.w50 & ~state.w25);
        state.w70 = (state.w50 & ~state.w143);
        state.w17 = (state.w50 & state.w143);
        state.w142 = (state.w50 & state.w143);
        state.w123 = (state.w50 & state.w143);
        state.w123 = (state.w26 ^ state.w123);
        state.w95 = (state.w143 ^ state.w95);
        state.w158 = (state.w50 & state.w143);
        state.w143 = (state.w50 & ~state.w143);
        state.w143 = (state.w26 ^ state.w143);

        state.w18 = (state.w50 & ~state.w4);
        // The two terms share no bits, so this XOR equals w50 OR w4. w140 = w26 XOR w4 then drives
        // w70, w120, w87 and w141.
        state.w18 = (state.w4 ^ state.w18);
        state.w140 = (state.w26 ^ state.w4);
        state.w70 = (state.w140 ^ state.w70);
        state.w120 = (state.w50 & ~state.w140);
        state.w120 = (state.w87 ^ state.w120);
        state.w87 = (state.w50 & state.w140);
        state.w87 = (state.w25 ^ state.w87);
        // w25 is reused twice more: as w26 OR w4 for w158, w64 and w79, then as w26 AND NOT w4,
        // whose OR with w4 gives w137 = w26 OR w4 again.
        state.w25 = (state.w26 | state.w4);
        state.w158 = (state.w25 ^ state.w158);
        state.w64 = (state.w25 ^ state.w64);
        state.w141 = (state.w50 & ~state.w4);
        state.w141 = (state.w140 ^ state.w141);
        state.w79 = (state.w50 & ~state.w4);
        state.w79 = (state.w25 ^ state.w79);
        state.w25 = (state.w26 & ~state.w4);
        state.w147 = (state.w50 & state.w25);
        state.w142 = (state.w25 ^ state.w142);
        state.w137 = (state.w25 | state.w4);
        state.w128 = (state.w50 & state.w137);
        state.w128 = (state.w140 ^ state.w128);
        state.w131 = (state.w50 & state.w137);
        state.w131 = (state.w26 ^ state.w131);
        state.w154 = (state.w53 & ~state.w94);
        state.w154 = (state.w78 ^ state.w154);
        state.w154 = (state.w37 | state.w154);
        state.w154 = (state.w103 ^ state.w154);
        state.w69 = (state.w154 ^ state.w69);
        state.w69 = (state.w69 & ~state.w7);
        state.w69 = (state.w73 ^ state.w69);
        state.w16 = (state.w69 ^ state.w16);
        // From w16 and w32 four combinations follow: (w16 AND NOT w32) XOR w32 = w16 OR w32, then
        // w16 AND NOT w32, w16 XOR w32 and w16 AND w32.
        state.w69 = (state.w16 & ~state.w32);

        state.w69 = (state.w32 ^ state.w69);
        state.w73 = (state.w16 & ~state.w32);
        state.w154 = (state.w32 ^ state.w16);
        state.w103 = (state.w16 & state.w32);
        // w94 still equals w29 AND NOT w45, so this re-derives it under w53, adds w110 and folds
        // it into w77 before the final mix reaches w22.
        state.w94 = (state.w53 & ~state.w94);
        state.w94 = (state.w110 ^ state.w94);
        state.w77 = (state.w94 ^ state.w77);
        state.w94 = (state.w61 & ~state.w77);
        state.w94 = (state.w118 ^ state.w94);
        state.w77 = (state.w61 & state.w77);
        state.w118 = (state.w45 ^ state.w53);
        state.w118 = (state.w118 & ~state.w37);
        state.w118 = (state.w145 ^ state.w118);
        state.w77 = (state.w118 ^ state.w77);
        state.w77 = (state.w77 & ~state.w7);
        state.w77 = (state.w94 ^ state.w77);
        state.w22 = (state.w77 ^ state.w22);
        // The new w22 is paired with w60 and w30. w118 = w22 AND w60, so w60 AND NOT w118 is w60
        // AND NOT w22; w82 = w22 XOR w60, and w77 ends as w22 AND NOT w60 masked by NOT w30 into
        // three words.
        state.w77 = (state.w60 | state.w22);
        state.w48 = (state.w77 ^ state.w48);
        state.w94 = (state.w77 & ~state.w60);
        state.w94 = (state.w30 | state.w94);
        state.w118 = (state.w22 & state.w60);
        state.w145 = (state.w30 | state.w118);
        state.w145 = (state.w77 ^ state.w145);
        state.w110 = (state.w30 | state.w118);
        state.w78 = (state.w60 & ~state.w118);
        state.w132 = (state.w78 ^ state.w30);
        state.w68 = (state.w22 ^ state.w68);
        state.w82 = (state.w22 ^ state.w60);
        state.w81 = (state.w30 | state.w82);
        state.w81 = (state.w118 ^ state.w81);
        state.w102 = (state.w82 & ~state.w30);
        state.w102 = (state.w77 ^ state.w102);
        state.w77 = (state.w22 & ~state.w60);
        state.w110 = (state.w77 ^ state.w110);
        state.w56 = (state.w77 & ~state.w30);
        state.w56 = (state.w60 ^ state.w56);
        state.w119 = (state.w77 & ~state.w30);
        state.w77 = (state.w77 & ~state.w30);
        state.w77 = (state.w82 ^ state.w77);
        // w88 gains w146, is ORed with w28 and XORed with w80; w80 is then reused for w58 AND NOT
        // w88, and its result reaches w49.
        state.w88 = (state.w146 ^ state.w88);
        state.w88 = (state.w28 | state.w88);
        state.w88 = (state.w80 ^ state.w88);
        state.w80 = (state.w58 & ~state.w88);
        state.w80 = (state.w129 ^ state.w80);
        state.w49 = (state.w80 ^ state.w49);
        // w49 acts by OR on w138, w72, w150, w74 and w155 and by AND NOT on w144, w13 and w151,
        // and w134 then ORs or clears the candidates; the results reach w14, w0, w36 and w105.
        state.w138 = (state.w49 | state.w138);
        state.w138 = (state.w99 ^ state.w138);
        state.w138 = (state.w134 | state.w138);
        state.w72 = (state.w49 | state.w72);
        state.w72 = (state.w127 ^ state.w72);
        state.w150 = (state.w49 | state.w150);
        state.w150 = (state.w66 ^ state.w150);
        state.w150 = (state.w150 & ~state.w134);
        state.w144 = (state.w144 & ~state.w49);
        state.w144 = (state.w100 ^ state.w144);
        state.w74 = (state.w49 | state.w74);
        state.w74 = (state.w106 ^ state.w74);
        state.w74 = (state.w134 | state.w74);
        state.w74 = (state.w144 ^ state.w74);
        state.w14 = (state.w74 ^ state.w14);
        // w74 and w144 are reused once w14 changes: w74 = w14 OR w30 and w144 = w1 AND NOT w14,
        // with w1 still holding w30 OR w60.
        state.w74 = (state.w14 | state.w30);
        state.w144 = (state.w1 & ~state.w14);
        state.w155 = (state.w49 | state.w155);
        state.w155 = (state.w163 ^ state.w155);
        state.w138 = (state.w155 ^ state.w138);
        state.w0 = (state.w138 ^ state.w0);
        // The new w0 is paired with w54 and w30; w54 AND NOT w0 is written into five words, one of
        // which is then narrowed by w30.
        state.w138 = (state.w32 & ~state.w0);
        state.w138 = (state.w8 & ~state.w138);
        state.w155 = (state.w54 & ~state.w0);
        state.w163 = (state.w54 & ~state.w0);
        state.w106 = (state.w54 & state.w0);
        state.w100 = (state.w54 & state.w0);
        state.w100 = (state.w30 & ~state.w100);
        state.w66 = (state.w54 & ~state.w0);
        state.w73 = (state.w0 & state.w73);
        state.w154 = (state.w154 & ~state.w0);
        state.w127 = (state.w54 & ~state.w0);
        state.w127 = (state.w127 & state.w30);
        state.w99 = (state.w54 & ~state.w0);
        state.w13 = (state.w13 & ~state.w49);
        state.w13 = (state.w153 ^ state.w13);
        state.w13 = (state.w134 | state.w13);
        state.w13 = (state.w72 ^ state.w13);
        state.w36 = (state.w13 ^ state.w36);
        state.w151 = (state.w151 & ~state.w49);
        state.w151 = (state.w126 ^ state.w151);
        state.w150 = (state.w151 ^ state.w150);
        state.w105 = (state.w150 ^ state.w105);
        // The new w105 is combined with w34, w160, w114, w92, w86 and w26, with w2 and w10 acting
        // as masks; the results reach w39, w45, w134 and w33 once w135 is known.
        state.w150 = (state.w105 & state.w160);
        state.w150 = (state.w150 & ~state.w2);
        state.w151 = (state.w160 ^ state.w105);
        state.w151 = (state.w2 | state.w151);
        state.w126 = (state.w105 & state.w34);
        state.w126 = (state.w33 ^ state.w126);
        state.w33 = (state.w126 & ~state.w2);
        state.w13 = (state.w105 & state.w114);
        state.w13 = (state.w2 | state.w13);
        state.w72 = (state.w105 & ~state.w92);
        state.w72 = (state.w86 ^ state.w72);
        state.w112 = (state.w72 ^ state.w112);
        state.w112 = (state.w112 & ~state.w10);
        state.w112 = (state.w150 ^ state.w112);
        state.w150 = (state.w105 & ~state.w34);
        state.w150 = (state.w86 ^ state.w150);
        // w13 is built as (w105 AND w114) OR w2 XOR the w150 term, and is overwritten with w10 AND
        // (w2 OR w105) only after w162 has read it.
        state.w13 = (state.w150 ^ state.w13);
        state.w150 = (state.w105 & state.w34);
        state.w150 = (state.w34 ^ state.w150);

        state.w150 = (state.w2 | state.w150);
        state.w162 = (state.w105 & state.w162);
        state.w151 = (state.w162 ^ state.w151);
        state.w151 = (state.w151 | state.w10);
        state.w162 = (state.w105 & state.w34);
        state.w162 = (state.w160 ^ state.w162);
        state.w162 = (state.w162 & ~state.w2);
        state.w162 = (state.w126 ^ state.w162);
        state.w162 = (state.w162 & ~state.w10);
        state.w162 = (state.w13 ^ state.w162);
        state.w13 = (state.w2 | state.w105);
        state.w13 = (state.w10 & state.w13);
        state.w126 = (state.w105 & ~state.w86);
        state.w126 = (state.w34 ^ state.w126);
        state.w153 = (state.w2 | state.w126);
        state.w80 = (state.w105 & ~state.w34);

        state.w80 = (state.w2 | state.w80);
        state.w80 = (state.w126 ^ state.w80);
        state.w92 = (state.w105 & ~state.w92);
        state.w92 = (state.w160 ^ state.w92);
        state.w126 = (state.w105 & state.w160);
        state.w126 = (state.w26 ^ state.w126);
        state.w126 = (state.w2 | state.w126);
        state.w126 = (state.w72 ^ state.w126);
        state.w101 = (state.w126 ^ state.w101);
        state.w126 = (state.w105 & ~state.w26);
        state.w126 = (state.w86 ^ state.w126);

        state.w150 = (state.w126 ^ state.w150);
        state.w13 = (state.w150 ^ state.w13);
        state.w150 = (state.w10 | state.w150);
        state.w150 = (state.w80 ^ state.w150);
        state.w33 = (state.w126 ^ state.w33);
        state.w33 = (state.w33 | state.w10);
        state.w33 = (state.w92 ^ state.w33);
        state.w92 = (state.w105 & ~state.w160);
        state.w92 = (state.w34 ^ state.w92);
        state.w92 = (state.w92 & ~state.w2);
        state.w151 = (state.w92 ^ state.w151);
        // w114 still equals w26 OR w34, so w105 AND w114 is w105 AND (w26 OR w34); its XOR with
        // w160 passes through w153 into w164.
        state.w114 = (state.w105 & state.w114);
        state.w114 = (state.w160 ^ state.w114);

        state.w153 = (state.w114 ^ state.w153);
        state.w164 = (state.w153 ^ state.w164);
        // w58 uses its own old value as a mask on w88 and, XORed with w129, is folded into w35,
        // which leads the next block with w19, w27, w57, w3, w43 and w11.
        state.w58 = (state.w88 & ~state.w58);
        state.w58 = (state.w129 ^ state.w58);
        state.w35 = (state.w58 ^ state.w35);
        state.w161 = (state.w35 | state.w161);
        state.w161 = (state.w133 ^ state.w161);
        state.w161 = (state.w161 & state.w43);
        state.w65 = (state.w65 & ~state.w35);
        state.w65 = (state.w108 ^ state.w65);
        state.w75 = (state.w35 | state.w75);
        state.w75 = (state.w97 ^ state.w75);
        // w97 = w19 AND NOT w35, so w19 AND NOT w97 is w19 AND w35: with w19 = 1100 and w35 =
        // 1010, w97 = 0100 and w108 = 1000. That value ORed with w27 is formed twice, since w108
        // is narrowed by w57 while w58 keeps the plain OR.
        state.w97 = (state.w19 & ~state.w35);
        state.w108 = (state.w19 & ~state.w97);
        state.w133 = (state.w3 | state.w108);
        state.w58 = (state.w27 | state.w108);
        state.w108 = (state.w27 | state.w108);
        state.w108 = (state.w57 & state.w108);
        // (w97 AND NOT w27) XOR w97 leaves w97 AND w27, which is then masked by w57.
        state.w129 = (state.w97 & ~state.w27);
        state.w129 = (state.w97 ^ state.w129);
        state.w129 = (state.w57 & state.w129);
        state.w157 = (state.w157 & ~state.w35);
        state.w157 = (state.w152 ^ state.w157);
        state.w161 = (state.w157 ^ state.w161);
        // w6 gains the w161 mix and is combined with w122 and w60: (w6 OR w122) XOR w122 is w6 AND
        // NOT w122, which is then ANDed with w60 into two words.
        state.w6 = (state.w161 ^ state.w6);
        state.w161 = (state.w6 | state.w122);
        state.w161 = (state.w122 ^ state.w161);
        state.w157 = (state.w161 & state.w60);
        state.w161 = (state.w161 & state.w60);
        // w52 is kept only where w60 AND NOT w6 is 0, and w6 OR w122 is reused for w153 and w88.
        state.w152 = (state.w60 & ~state.w6);
        state.w152 = (state.w52 & ~state.w152);
        state.w88 = (state.w6 | state.w122);
        state.w153 = (state.w88 & ~state.w60);
        state.w88 = (state.w60 | state.w88);
        state.w114 = (state.w35 ^ state.w27);
        state.w114 = (state.w57 & state.w114);
        // Starting from (w35 AND NOT w27) XOR w19, the w57 mask and the second XOR with w19 leave
        // w19 where w57 is 0 and the complement of w35 AND NOT w27 where w57 is 1. The result is
        // then ORed with w3, XORed with w129 and cleared where w11 is 1.
        state.w160 = (state.w35 & ~state.w27);
        state.w160 = (state.w19 ^ state.w160);
        state.w160 = (state.w57 & ~state.w160);
        state.w160 = (state.w19 ^ state.w160);
        state.w160 = (state.w3 | state.w160);
        state.w160 = (state.w129 ^ state.w160);
        state.w160 = (state.w160 & ~state.w11);
        state.w130 = (state.w35 | state.w130);
        state.w130 = (state.w59 ^ state.w130);
        state.w130 = (state.w43 & ~state.w130);
        state.w130 = (state.w65 ^ state.w130);
        // w135 gains the w43-gated mix and masks the next steps. Where w135 is 1, w39 receives w13
        // alone, w45 receives w164 alone and w134 receives the complement of w162; w33 is ORed
        // with it and finished with w43.
        state.w135 = (state.w130 ^ state.w135);
        state.w151 = (state.w151 & ~state.w135);
        state.w151 = (state.w13 ^ state.w151);
        state.w39 = (state.w151 ^ state.w39);
        state.w101 = (state.w101 & ~state.w135);
        state.w101 = (state.w164 ^ state.w101);
        state.w45 = (state.w101 ^ state.w45);
        state.w101 = (state.w2 & ~state.w135);
        state.w112 = (state.w135 | state.w112);
        state.w112 = (state.w162 ^ state.w112);
        state.w134 = (state.w112 ^ state.w134);
        state.w33 = (state.w135 | state.w33);
        state.w33 = (state.w150 ^ state.w33);
        state.w33 = (state.w33 ^ state.w43);
        state.w125 = (state.w125 & ~state.w135);
        // w76 is ORed with w35, XORed with w107 and masked by w43; w107 is reused right after for
        // w35 XOR w19.
        state.w76 = (state.w35 | state.w76);
        state.w76 = (state.w107 ^ state.w76);
        state.w76 = (state.w76 & state.w43);

        state.w107 = (state.w35 ^ state.w19);
        // w159 gains w35 XOR w19. Its XOR with w57 goes to w150 and its OR with w57 replaces w159
        // itself, so w150 has to be taken first.
        state.w159 = (state.w107 ^ state.w159);
        state.w150 = (state.w159 ^ state.w57);
        state.w159 = (state.w57 | state.w159);
        // w112 = w35 AND NOT w19. Masked by NOT w27 it is written into w164 and w151, and the copy
        // in w151 is XORed with w97, which still holds w19 AND NOT w35.
        state.w112 = (state.w35 & ~state.w19);
        state.w162 = (state.w112 ^ state.w27);
        state.w162 = (state.w162 ^ state.w57);
        state.w93 = (state.w112 ^ state.w93);
        state.w108 = (state.w93 ^ state.w108);
        state.w108 = (state.w108 & ~state.w3);
        state.w164 = (state.w112 & ~state.w27);
        state.w151 = (state.w112 & ~state.w27);
        state.w151 = (state.w97 ^ state.w151);
        // w58 still holds w27 OR (w19 AND w35). After adding w112 it is split by w57, with the
        // part where w57 is 0 going to w13 and the part where w57 is 1 staying in w58.
        state.w58 = (state.w112 ^ state.w58);
        state.w13 = (state.w57 & ~state.w58);
        state.w13 = (state.w151 ^ state.w13);
        state.w108 = (state.w13 ^ state.w108);
        state.w58 = (state.w57 & state.w58);
        // w35 AND NOT w27 is formed twice into w13: the first copy is XORed with w97 for w114, and
        // the second becomes w57 AND NOT it.
        state.w13 = (state.w35 & ~state.w27);
        state.w13 = (state.w97 ^ state.w13);
        state.w114 = (state.w13 ^ state.w114);
        state.w114 = (state.w114 & ~state.w3);
        state.w13 = (state.w35 & ~state.w27);
        state.w13 = (state.w57 & ~state.w13);
        // The last steps leave w151 = (w27 OR w35) XOR w97 and w130 = w151 OR w57. Whatever each
        // field holds when the method returns is what the next call or any other reader of the
        // state sees.
        state.w151 = (state.w27 | state.w35);
        state.w151 = (state.w97 ^ state.w151);
        state.w130 = (state.w151 | state.w57);
    }
}
