/*
 * Applies a fixed boolean circuit, in place, to the word fields of a CipherState. The constructor
 * keeps a reference to the state. Each processBlock call rewrites many of its fields through one
 * long straight-line run of AND, OR, XOR and complement steps, with no loops, branches, shifts or
 * arithmetic. Because only bitwise operators appear, bit position k of every result depends only
 * on bit position k of the words read, so each bit lane runs the same circuit on its own. Many
 * fields are both circuit inputs and temporaries, so the order of the statements is part of the
 * computation.
 */
package unnamed;

/**
 * Implements Permutation by mutating the CipherState it was built with; processBlock returns
 * nothing, so its whole effect is visible only through the fields of that object.
 */
final class BitslicedRound implements Permutation
{
    /**
     * Holds the caller's CipherState object itself rather than a copy, so every write in
     * processBlock lands in that object and any other holder of the same instance sees the new
     * word values.
     */
    final CipherState state;

    BitslicedRound(final CipherState cipherState)
    {
        // No null check is made here; a null state surfaces as a NullPointerException at the first
        // field access in processBlock.
        this.state = cipherState;
    }

    // One bitsliced round over the shared state words; the byte arrays are not read.
    @Override
    public void processBlock(final byte[] data, final byte[] keyWords)
    {
        // Every step reads and writes fields of the same object, so calls that share one
        // CipherState must not overlap. This step clears each lane of w67 where w34 is set: with
        // w34 = 0b0110 and w67 = 0b1111, w67 becomes 0b1001.
        state.w67 &= (~state.w34);
        state.w67 ^= state.w139;
        state.w67 |= state.w105;
        state.w67 ^= state.w69;
        state.w64 ^= state.w67;
        state.w45 ^= state.w64;
        // w114 is folded from w2, w94, w34 and w152 and XORed into w96. w96 is then masked by w10
        // and mixed with w141, so w43 keeps its prior bits in every lane where the resulting w96
        // bit is zero.
        state.w114 |= state.w2;
        state.w114 ^= state.w94;
        state.w114 |= state.w34;
        state.w114 ^= state.w152;
        state.w96 ^= state.w114;
        state.w96 &= state.w10;
        state.w96 ^= state.w141;
        state.w43 ^= state.w96;
        state.w78 ^= state.w116;
        state.w30 ^= state.w78;
        // The entry value of w78 has already been mixed into w30, so w78 can be reused for w30 &
        // w0; every later statement that reads w78 depends on it staying after this reassignment.
        state.w78 = state.w30 & state.w0;
        state.w116 = state.w62 & (~state.w78);
        // w96 and w141 receive the same value, w62 & w78, because each is changed differently
        // afterwards: w141 at once becomes w54 & ~(w62 & w78), while w96 later absorbs w18.
        state.w96 = state.w62 & state.w78;
        state.w141 = state.w62 & state.w78;
        state.w141 = state.w54 & (~ state.w141);
        state.w114 = state.w54 & state.w78;
        state.w152 = state.w0 & (~ state.w78);
        // Four fields start from w62 & ~w152 while w152 still holds w0 & ~w78. w152 is overwritten
        // with that same expression last, because overwriting it first would change what the other
        // three read.
        state.w94 = state.w62 & (~ state.w152);
        state.w64 = state.w62 & (~ state.w152);
        state.w64 ^= state.w30;
        state.w67 = state.w62 & (~ state.w152);
        state.w67 ^= state.w78;
        state.w67 |= state.w54;
        state.w152 = state.w62 & (~ state.w152);
        // The entry value of w69 was consumed in the first chain, so w69 now carries w30 | w160
        // mixed with w163 and w38 into w139, and is reset again right after.
        state.w69 = state.w30 | state.w160;
        state.w69 ^= state.w163;
        state.w69 ^= state.w38;
        // w139 is built as a nested masked value. In lanes where w6 is 1, the ~w6 step zeroes
        // everything before it, so those lanes reduce to the w69 value alone.
        state.w139 = state.w108 & (~ state.w30);
        state.w139 &= state.w38;
        state.w139 ^= state.w163;
        state.w139 &= (~ state.w6);
        state.w139 ^= state.w69;
        state.w69 = state.w160 & (~ state.w30);
        state.w69 ^= state.w59;
        state.w69 &= state.w38;
        // Every reader of the OR form w30 | w0 (w87, w111, w162 and the w116 update) has to sit
        // before w97 is recomputed as w116 ^ w54.
        state.w97 = state.w30 | state.w0;
        // The first two steps reduce to w62 | w97: a lane with w97 = 1 gives 0 ^ 1 = 1, and a lane
        // with w97 = 0 gives w62. w87 therefore ends as w54 & ~(w62 | w30 | w0).
        state.w87 = state.w62 & (~ state.w97);
        state.w87 ^= state.w97;
        state.w87 = state.w54 & (~ state.w87);
        state.w111 = state.w62 & state.w97;
        state.w111 ^= state.w30;
        state.w114 ^= state.w111;
        state.w114 |= state.w38;
        state.w111 &= state.w54;
        state.w162 = state.w97 | state.w54;
        state.w116 ^= state.w97;
        state.w97 = state.w116 ^ state.w54;
        // w18 = w30 & ~w0 selects the lanes where w30 is 1 and w0 is 0. It feeds w152, w130, w96
        // and w116 before it is narrowed by w62 and mixed with w30 ^ w0.
        state.w18 = state.w30 & (~ state.w0);
        state.w152 ^= state.w18;
        state.w152 &= (~ state.w54);
        state.w152 ^= state.w153;
        state.w130 = state.w18 ^ state.w62;
        state.w111 ^= state.w130;
        state.w130 = state.w18 & (~ state.w54);
        state.w130 ^= state.w116;
        state.w130 |= state.w38;
        state.w96 ^= state.w18;
        state.w116 = state.w62 & state.w18;
        state.w116 ^= state.w78;
        state.w116 = state.w54 & (~ state.w116);
        state.w116 ^= state.w96;
        state.w116 &= (~ state.w38);
        state.w116 ^= state.w97;
        // w18 becomes (w30 & ~w0 & w62) ^ (w30 ^ w0). For a lane with w30 = 1 and w0 = 0 this
        // gives 1 ^ 1 = 0 when w62 = 1, and 0 ^ 1 = 1 when w62 = 0.
        state.w18 &= state.w62;
        state.w97 = state.w30 ^ state.w0;
        state.w18 ^= state.w97;
        state.w67 ^= state.w18;
        state.w67 &= (~ state.w38);
        state.w96 = state.w62 & state.w97;
        state.w96 ^= state.w78;
        state.w99 = state.w62 & (~ state.w97);
        state.w99 ^= state.w78;
        // (w60 & ~w30) ^ w60 equals w60 & w30: with w60 = 1 the result is 0 ^ 1 = 1 when w30 = 1,
        // and 1 ^ 1 = 0 when w30 = 0.
        state.w78 = state.w60 & (~ state.w30);
        state.w78 ^= state.w60;
        state.w78 &= state.w38;
        // The two XORs with w30 around the ~w6 mask cancel where w6 is 0, leaving the w38-gated
        // value, and leave plain w30 where w6 is 1. The final step then keeps only the w14 lanes
        // where this chain came out 0.
        state.w78 ^= state.w30;
        state.w78 &= (~ state.w6);
        state.w78 ^= state.w30;
        state.w78 = state.w14 & (~ state.w78);
        // w147 = w0 & ~w30 mirrors the earlier w30 & ~w0 term. It feeds w144, w99, w66 and, much
        // further down, w94, so it must keep this value until that w94 update.
        state.w147 = state.w0 & (~ state.w30);
        state.w144 = state.w62 & state.w147;
        state.w66 = state.w54 & (~ state.w144);
        state.w66 ^= state.w64;
        state.w66 |= state.w38;
        state.w66 ^= state.w111;
        state.w144 = state.w54 & state.w144;
        state.w144 = state.w99 ^ state.w144;
        // w99 is reset three times from w62 & w147. The third form, w147 ^ (w62 & w147), equals
        // w147 & ~w62, which is then masked by w54 and XORed with w18 before it reaches w130.
        state.w99 = state.w62 & state.w147;
        state.w99 ^= state.w97;
        state.w141 = state.w99 ^ state.w141;
        state.w141 |= state.w38;
        state.w99 = state.w62 & state.w147;
        state.w99 = state.w147 ^ state.w99;
        state.w99 = state.w54 & state.w99;
        state.w99 = state.w18 ^ state.w99;
        state.w130 ^= state.w99;
        // In lanes where w46 is 0, w130 reduces to the w66 term alone. The result is XORed into
        // w121, and the new w121 is read at once by w161, w76 and w130.
        state.w130 = state.w46 & state.w130;
        state.w130 = state.w66 ^ state.w130;
        state.w121 = state.w130 ^ state.w121;
        state.w161 |= state.w121;
        state.w76 = state.w76 & (~ state.w121);
        state.w130 = state.w121 | state.w157;
        state.w66 = state.w54 & state.w147;
        state.w66 = state.w153 ^ state.w66;
        state.w66 &= (~ state.w38);
        state.w66 ^= state.w144;
        state.w66 = state.w46 & (~ state.w66);
        state.w66 ^= state.w116;
        // w9 is updated by XOR rather than replaced, so its entry value still shapes the result.
        // The block that follows builds its masks from the new w9 together with w134, w115 and
        // w89.
        state.w9 ^= state.w66;
        state.w66 = state.w9 & state.w134;
        state.w116 = state.w66 & (~ state.w115);
        state.w144 = state.w66 & (~ state.w115);
        state.w137 = state.w66 ^ state.w137;
        // w66 switches from w9 & w134 to w9 & ~w134. The next two steps give (w66 & ~w115) ^ w66,
        // which is w66 & w115, so w153 holds the lanes where w9 = 1, w134 = 0 and w115 = 1.
        state.w66 = state.w9 & (~ state.w134);
        state.w153 = state.w66 & (~ state.w115);
        state.w153 ^= state.w66;
        state.w99 = state.w66 ^ state.w115;
        state.w18 = state.w89 & (~ state.w99);
        state.w97 = state.w89 & state.w99;
        state.w97 ^= state.w137;
        state.w66 &= state.w89;
        state.w66 ^= state.w153;
        state.w153 = state.w134 ^ state.w9;
        state.w137 = state.w153 & (~ state.w89);
        state.w151 ^= state.w153;
        state.w111 = state.w89 & state.w151;
        state.w64 = state.w89 & (~ state.w151);
        state.w64 ^= state.w9;
        // Since w74 = w134 | w9, w74 & ~w9 reduces to w134 & ~w9: a lane with w9 = 1 is always
        // cleared, and one with w9 = 0 keeps w134.
        state.w74 = state.w134 | state.w9;
        state.w124 = state.w74 & (~ state.w9);
        state.w143 = state.w89 | state.w124;
        state.w143 ^= state.w99;
        // w164 takes that w134 & ~w9 term and is then read twice, through a fresh w124 and masked
        // in place by w89, before w116 ^ w74 is mixed in.
        state.w164 ^= state.w124;
        state.w124 = state.w164 & state.w89;
        state.w124 ^= state.w9;
        state.w164 &= state.w89;
        state.w116 ^= state.w74;
        state.w164 ^= state.w116;
        state.w86 ^= state.w74;
        state.w86 &= (~ state.w89);
        state.w116 = state.w9 & (~ state.w115);
        state.w116 ^= state.w134;
        state.w116 &= (~ state.w89);
        state.w116 ^= state.w151;
        // w151 is reused as w134 & ~w9 and feeds w144, which in turn updates w18, w111 and w137.
        // w151 is then cleared where w115 is set and XORed with w9 for w158, and finally rebuilt
        // as (w89 | (w9 ^ w115)) ^ w153.
        state.w151 = state.w134 & (~ state.w9);
        state.w144 ^= state.w151;
        state.w18 ^= state.w144;
        state.w144 = state.w151 & (~ state.w115);
        state.w144 ^= state.w74;
        state.w111 ^= state.w144;
        state.w137 ^= state.w144;
        state.w151 &= (~ state.w115);
        state.w151 ^= state.w9;
        state.w158 ^= state.w151;
        state.w151 = state.w9 ^ state.w115;
        state.w151 = state.w89 | state.w151;
        state.w151 ^= state.w153;
        // w94 still holds the w62 & ~w152 value formed near the start. It is combined with w147,
        // masked by w54 and XORed with w96 to finish w67, and only after that is it free to be
        // recomputed.
        state.w94 ^= state.w147;
        state.w94 &= state.w54;
        state.w94 ^= state.w96;
        state.w67 ^= state.w94;
        // ((w126 ^ w30) & ~w38) ^ w126 leaves w126 in lanes where w38 is 1 and gives w30 where w38
        // is 0; the result is then ORed with w6.
        state.w94 = state.w126 ^ state.w30;
        state.w94 &= (~ state.w38);
        state.w94 ^= state.w126;
        state.w94 |= state.w6;
        // w126 is reassigned to w60 & ~w30 after its old value has been used above, and w65 and
        // w96 read this new form.
        state.w126 = state.w60 & (~ state.w30);
        state.w65 ^= state.w126;
        state.w65 |= state.w6;
        state.w96 = state.w126 & state.w38;
        state.w96 ^= state.w163;
        state.w96 |= state.w6;
        state.w96 ^= state.w126;
        // w14 gates the w96 chain before w139 and w33 are XORed in. The finished w96 is the mask
        // the following steps rely on, clearing lanes of w164, w18, w64 and w111 and setting lanes
        // of w158, w124 and w86.
        state.w96 = state.w14 & state.w96;
        state.w96 ^= state.w139;
        state.w96 ^= state.w33;
        state.w164 = state.w164 & (~ state.w96);
        state.w164 ^= state.w137;
        // Splitting w96 by w41, with w57 and w3 as two more selectors, gives a small circuit over
        // these four words. Its pieces are collected into w13, w131, w72, w150, w155, w163 and
        // w106.
        state.w137 = state.w96 & (~ state.w41);
        state.w139 = state.w57 & state.w137;
        state.w137 ^= state.w57;
        state.w13 ^= state.w137;
        state.w158 |= state.w96;
        state.w137 = state.w41 | state.w96;
        state.w126 = state.w57 & (~ state.w137);
        state.w126 ^= state.w96;
        state.w126 &= state.w3;
        state.w163 = state.w57 & state.w137;
        state.w147 = state.w57 & (~ state.w137);
        state.w153 = state.w3 & (~ state.w147);
        state.w153 ^= state.w128;
        // w128 is overwritten only after its entry value reached w153. With w137 = w41 | w96, the
        // new value (w41 | w96) & ~w96 is w41 & ~w96.
        state.w128 = state.w137 & (~ state.w96);
        state.w144 = state.w137 ^ state.w57;
        state.w74 = state.w3 | state.w144;
        state.w131 ^= state.w137;
        state.w126 ^= state.w131;
        // w131 has just been XORed into w126, so it can be reused for w96 & w41, the lanes where
        // both are set; w99, w100 and w138 read this new value.
        state.w131 = state.w96 & state.w41;
        state.w99 = state.w3 | state.w131;
        state.w100 = state.w131 ^ state.w57;
        state.w100 ^= state.w3;
        state.w138 = state.w96 & (~ state.w131);
        state.w139 = state.w138 ^ state.w139;
        state.w72 ^= state.w138;
        state.w72 = state.w3 | state.w72;
        state.w72 = state.w57 ^ state.w72;
        state.w150 ^= state.w138;
        state.w138 = state.w3 & (~ state.w150);
        // w106 = w41 ^ w96 is read for w163, w155 and w150 before w106 itself becomes w57 & ~w106
        // and is folded with w137, w3 and w147.
        state.w106 = state.w41 ^ state.w96;
        state.w163 = state.w106 ^ state.w163;
        state.w163 = state.w3 | state.w163;
        state.w155 = state.w57 & state.w106;
        state.w155 = state.w131 ^ state.w155;
        state.w155 &= (~ state.w3);
        state.w155 = state.w150 ^ state.w155;
        state.w150 = state.w57 & state.w106;
        state.w150 = state.w128 ^ state.w150;
        state.w150 = state.w3 & (~ state.w150);
        state.w106 = state.w57 & (~ state.w106);
        state.w106 = state.w137 ^ state.w106;
        state.w106 = state.w3 | state.w106;
        state.w106 = state.w147 ^ state.w106;
        // w163 and w127 are XORed with the updated w79, so both gain w96 together with the entry
        // value of w79.
        state.w79 ^= state.w96;
        state.w163 ^= state.w79;
        state.w127 ^= state.w79;
        // w124, w18 and w64 each combine with w96 and then take an XOR with a term from the w9
        // steps, so these updates must follow both those steps and the final w96.
        state.w124 |= state.w96;
        state.w124 = state.w66 ^ state.w124;
        state.w66 = state.w3 & (~ state.w96);
        state.w66 = state.w139 ^ state.w66;
        state.w18 &= (~ state.w96);
        state.w18 ^= state.w97;
        state.w64 &= (~ state.w96);
        state.w64 ^= state.w151;
        state.w151 = state.w57 & (~ state.w96);
        state.w151 = state.w96 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        state.w151 = state.w3 | state.w151;
        state.w111 &= (~ state.w96);
        state.w111 ^= state.w116;
        state.w86 |= state.w96;
        state.w86 = state.w143 ^ state.w86;
        // w143 is reused for two w30-masked terms built from w75 and w108; w59 and w71 capture the
        // first one before it is replaced.
        state.w143 = state.w75 & (~ state.w30);
        state.w143 = state.w59 ^ state.w143;
        state.w59 = state.w143 & state.w38;
        state.w71 ^= state.w143;
        state.w143 = state.w108 & (~ state.w30);
        state.w143 = state.w160 ^ state.w143;
        state.w59 = state.w143 ^ state.w59;
        state.w59 |= state.w6;
        // Clearing w75 where w30 is set means its entry value matters only in lanes where w30 is
        // 0; the result is then XORed with w108 and gated by w38.
        state.w75 &= (~ state.w30);
        state.w75 = state.w108 ^ state.w75;
        state.w75 &= state.w38;
        // w160 = w30 ^ w62 completes w162 and w87, whose partial values were built near the start
        // from w97 and w54; w141 and w114 then pick these up.
        state.w160 = state.w30 ^ state.w62;
        state.w162 = state.w160 ^ state.w162;
        state.w141 = state.w162 ^ state.w141;
        state.w87 = state.w160 ^ state.w87;
        state.w114 = state.w87 ^ state.w114;
        // w46 & ~w114 is zero in lanes where w46 is 0, so in those lanes w11 changes by w67 alone.
        state.w114 = state.w46 & (~ state.w114);
        state.w114 = state.w67 ^ state.w114;
        state.w11 ^= state.w114;
        // w30 | w60 is computed into w114 and twice into w75 because each copy is altered at once,
        // here by w92 and later by w22.
        state.w114 = state.w30 | state.w60;
        state.w114 = state.w92 ^ state.w114;
        state.w69 = state.w114 ^ state.w69;
        state.w75 ^= state.w114;
        state.w59 = state.w75 ^ state.w59;
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w22 ^ state.w75;
        state.w75 &= (~ state.w38);
        state.w75 |= state.w6;
        state.w75 = state.w69 ^ state.w75;
        state.w75 = state.w14 & (~ state.w75);
        state.w69 = state.w30 | state.w108;
        state.w69 &= state.w38;
        state.w69 = state.w143 ^ state.w69;
        state.w94 = state.w69 ^ state.w94;
        state.w78 = state.w94 ^ state.w78;
        // The updated w29 becomes the selector for the next steps: w78 is reused as w45 ^ w29, and
        // w95, w113, w145 and w107 are each combined with w29 before they meet w121.
        state.w29 ^= state.w78;
        state.w78 = state.w45 ^ state.w29;
        state.w95 |= state.w29;
        state.w95 = state.w73 ^ state.w95;
        // w73 keeps the old w95 in lanes where w121 is 0, while the new w95 keeps the w121 lanes
        // where the old one was 0. In lanes with w121 = 0 the new w95 is therefore 0.
        state.w73 = state.w95 & (~ state.w121);
        state.w95 = state.w121 & (~ state.w95);
        state.w113 = state.w113 & (~ state.w29);
        state.w113 = state.w110 ^ state.w113;
        state.w73 = state.w113 ^ state.w73;
        // w34 is written only here, so the reads of w34 at the top see its entry value and the
        // readers below see the new one.
        state.w34 ^= state.w73;
        state.w95 = state.w113 ^ state.w95;
        state.w149 = state.w95 ^ state.w149;
        state.w145 = state.w145 & (~ state.w29);
        state.w145 = state.w85 ^ state.w145;
        state.w85 = state.w145 & (~ state.w121);
        state.w145 = state.w121 & (~ state.w145);
        // w95 collects the lanes where w45 = 1 and w29 = 0. w113 and w73 both take that value with
        // w37 cleared, and w110 takes w45 & w29; the w53 steps later use all of these as
        // selectors.
        state.w95 = state.w45 & (~ state.w29);
        state.w113 = state.w95 & (~ state.w37);
        state.w73 = state.w95 & (~ state.w37);
        state.w110 = state.w45 & state.w29;
        state.w94 = state.w29 & (~ state.w110);
        state.w69 = state.w37 | state.w94;
        // (w29 | w45) & ~w29 reduces to w45 & ~w29: a lane with w29 = 1 is cleared, and a lane
        // with w29 = 0 keeps w45.
        state.w143 = state.w29 | state.w45;
        state.w143 &= (~ state.w29);
        state.w107 = state.w29 | state.w107;
        state.w107 = state.w120 ^ state.w107;
        state.w85 = state.w107 ^ state.w85;
        // w62 is written only here, after every read of it as an input in the earlier steps, which
        // therefore all see its entry value.
        state.w62 = state.w85 ^ state.w62;
        state.w145 = state.w107 ^ state.w145;
        state.w52 ^= state.w145;
        state.w145 = state.w29 & (~ state.w45);
        // In lanes where w46 is 0, the w46 & w68 step zeroes the chain, so w61 changes by w141
        // alone there.
        state.w122 ^= state.w30;
        state.w68 ^= state.w122;
        state.w68 &= (~ state.w38);
        state.w68 = state.w152 ^ state.w68;
        state.w68 = state.w46 & state.w68;
        state.w68 = state.w141 ^ state.w68;
        state.w61 ^= state.w68;
        // The new w61 drives the next steps together with w15, w23, w31 and w7. w15 & ~w61 is
        // formed five times and w15 & w61 four times because each copy is then combined
        // differently.
        state.w68 = state.w31 | state.w61;
        state.w141 = state.w15 & (~ state.w61);
        state.w152 = state.w15 & (~ state.w61);
        state.w122 = state.w15 & state.w61;
        state.w122 = state.w31 & (~ state.w122);
        state.w133 ^= state.w61;
        // With w107 = w61 & ~w23, w120 = w61 & ~w107 equals w61 & w23: a lane with w61 = 1 and w23
        // = 1 gives 1 & ~0 = 1.
        state.w107 = state.w61 & (~ state.w23);
        state.w85 = state.w15 & state.w107;
        state.w120 = state.w61 & (~ state.w107);
        state.w114 = state.w31 & (~ state.w120);
        state.w92 = state.w15 & (~ state.w107);
        state.w92 ^= state.w107;
        state.w67 = state.w61 & state.w23;
        state.w87 = state.w67 ^ state.w15;
        state.w68 = state.w87 ^ state.w68;
        state.w87 &= state.w31;
        state.w160 = state.w15 & state.w61;
        state.w162 = state.w15 & (~ state.w61);
        state.w162 = state.w162 & state.w31;
        state.w162 = state.w140 ^ state.w162;
        state.w162 = state.w7 & (~ state.w162);
        state.w140 = state.w15 & (~ state.w61);
        state.w140 = state.w107 ^ state.w140;
        state.w107 = state.w15 & state.w61;
        state.w107 = state.w67 ^ state.w107;
        state.w116 = state.w107 & state.w31;
        // (w107 & ~w31) ^ w107 equals w107 & w31; for w107 = 1 and w31 = 0 it gives 1 ^ 1 = 0. The
        // result is then gated by w7 and ORed with w39.
        state.w97 = state.w107 & (~ state.w31);
        state.w97 = state.w107 ^ state.w97;
        state.w97 = state.w7 & state.w97;
        state.w97 = state.w39 | state.w97;
        state.w107 = state.w15 & state.w61;
        state.w139 = state.w15 & (~ state.w61);
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w139 & state.w31;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & state.w139;
        // w133 first holds w23 ^ w61, which w107, w67, w141 and w87 read. It is later reused as
        // w23 & ~w61 for w68, w152 and the final w139.
        state.w133 = state.w23 ^ state.w61;
        state.w107 = state.w133 ^ state.w107;
        state.w107 = state.w107 & (~ state.w31);
        state.w107 = state.w140 ^ state.w107;
        state.w67 = state.w15 & (~ state.w133);
        state.w67 = state.w67 & state.w31;
        state.w141 = state.w133 ^ state.w141;
        state.w116 = state.w141 ^ state.w116;
        state.w116 = state.w7 & state.w116;
        state.w116 = state.w68 ^ state.w116;
        state.w87 = state.w133 ^ state.w87;
        // After this XOR, w136 is read only once more, through w122, before the w51 steps reuse it
        // as a temporary.
        state.w136 ^= state.w87;
        state.w87 = state.w61 & (~ state.w110);
        state.w133 = state.w23 & (~ state.w61);
        state.w68 = state.w31 & (~ state.w133);
        state.w68 = state.w140 ^ state.w68;
        state.w68 = state.w7 & state.w68;
        state.w152 = state.w133 ^ state.w152;
        state.w140 = state.w31 & (~ state.w152);
        state.w140 = state.w120 ^ state.w140;
        state.w68 = state.w140 ^ state.w68;
        // Lanes with w39 set are cleared before the XOR with w116, so in those lanes w50 changes
        // by w116 alone.
        state.w68 &= (~ state.w39);
        state.w68 = state.w116 ^ state.w68;
        state.w50 ^= state.w68;
        state.w152 = state.w31 & (~ state.w152);
        state.w152 = state.w92 ^ state.w152;
        state.w162 = state.w152 ^ state.w162;
        state.w152 = state.w133 | state.w61;
        state.w160 = state.w152 ^ state.w160;
        state.w122 = state.w160 ^ state.w122;
        state.w122 = state.w7 & state.w122;
        state.w122 = state.w114 ^ state.w122;
        // ORing w39 sets the w122 lanes where w39 is 1 before w136 and w28 are XORed in. The
        // finished w122 later acts as a mask with w60 and w6.
        state.w122 |= state.w39;
        state.w122 = state.w136 ^ state.w122;
        state.w122 ^= state.w28;
        state.w85 = state.w152 ^ state.w85;
        state.w67 = state.w85 ^ state.w67;
        state.w139 = state.w67 ^ state.w139;
        state.w139 &= (~ state.w39);
        state.w139 = state.w162 ^ state.w139;
        // w54 is written only here, after all its reads as an input above; the w54 & ~w0 terms
        // further down see this new value.
        state.w54 ^= state.w139;
        state.w139 = state.w15 & state.w133;
        state.w139 = state.w133 ^ state.w139;
        state.w139 = state.w7 & (~ state.w139);
        state.w139 = state.w107 ^ state.w139;
        state.w97 = state.w139 ^ state.w97;
        // w32 takes the combined w139 and w97 terms by XOR; the new w32 is read later together
        // with w16 and with w0.
        state.w32 ^= state.w97;
        // Every earlier statement that names w108 only reads it, so this step starts from its
        // entry value. The value is cleared where w30 is set, XORed with w60, gated, and carries
        // w71 into w75 and w55.
        state.w108 = state.w108 & (~ state.w30);
        state.w108 = state.w60 ^ state.w108;
        state.w108 &= state.w38;
        state.w108 |= state.w6;
        state.w108 = state.w71 ^ state.w108;
        state.w75 = state.w108 ^ state.w75;
        state.w55 ^= state.w75;
        // w48 loses the new w55 lanes and w91 becomes w55 & ~w91; neither is touched again until
        // the w63 steps read them.
        state.w48 &= (~ state.w55);
        state.w91 = state.w55 & (~ state.w91);
        state.w75 = state.w30 | state.w60;
        state.w75 = state.w38 & (~ state.w75);
        state.w65 = state.w75 ^ state.w65;
        state.w65 = state.w14 & state.w65;
        state.w65 = state.w59 ^ state.w65;
        // The updated w51 drives the next steps. It is XORed into w142 and combined with w5, w27,
        // w121 and w157 to build w59, w65, w71, w97, w107, w133, w76, w161, w130, w152 and w136.
        state.w51 ^= state.w65;
        state.w142 ^= state.w51;
        // w65 = w5 | w51 feeds both w59 and a new w65 ORed with w27. Because w59 also ORs in w121,
        // every w121 lane of w59 is 1 at that point.
        state.w65 = state.w5 | state.w51;
        state.w59 = state.w27 | state.w65;
        state.w59 = state.w121 | state.w59;
        state.w65 = state.w27 | state.w65;
        state.w75 = state.w51 & (~ state.w5);
        state.w108 = state.w75 & (~ state.w27);
        state.w71 = state.w75 & (~ state.w121);
        state.w97 = state.w75 ^ state.w27;
        state.w97 ^= state.w121;
        // With w75 = w51 & ~w5, w51 & ~w75 reduces to w51 & w5: a lane with w51 = 1 and w5 = 1 has
        // w75 = 0 and so keeps w51.
        state.w139 = state.w51 & (~ state.w75);
        state.w107 = state.w121 | state.w139;
        state.w107 = state.w51 ^ state.w107;
        state.w133 = state.w139 ^ state.w27;
        state.w133 &= (~ state.w121);
        // This is the last read of the entry value of w157, so it must come before w157 is
        // overwritten with w27 | w75 below.
        state.w133 = state.w157 ^ state.w133;
        state.w65 = state.w139 ^ state.w65;
        state.w65 &= (~ state.w121);
        state.w65 = state.w51 ^ state.w65;
        state.w139 = state.w75 & (~ state.w27);
        state.w157 = state.w27 | state.w75;
        state.w76 = state.w157 ^ state.w76;
        state.w157 = state.w51 & (~ state.w27);
        state.w162 = state.w51 & state.w5;
        state.w67 = state.w5 ^ state.w51;
        state.w85 = state.w67 & (~ state.w27);
        state.w85 = state.w162 ^ state.w85;
        state.w161 = state.w85 ^ state.w161;
        state.w85 = state.w67 & (~ state.w27);
        state.w85 = state.w75 ^ state.w85;
        state.w157 = state.w67 ^ state.w157;
        state.w157 = state.w121 | state.w157;
        // w75 switches from w51 & ~w5 to w5 & ~w51 after its last use in the old sense; every
        // later read of w75 sees the new form.
        state.w75 = state.w5 & (~ state.w51);
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w67 ^ state.w162;
        state.w157 = state.w162 ^ state.w157;
        state.w162 = state.w27 | state.w75;
        state.w162 = state.w5 ^ state.w162;
        state.w152 = state.w121 | state.w162;
        state.w71 = state.w162 ^ state.w71;
        // (w5 & ~w51) | w51 equals w5 | w51. Three separate copies of w162 & ~w27 follow because
        // each is XORed with a different value: w130 and w59, then w51, then w67.
        state.w162 = state.w75 | state.w51;
        state.w136 = state.w162 & (~ state.w27);
        state.w130 = state.w136 ^ state.w130;
        state.w59 = state.w136 ^ state.w59;
        state.w136 = state.w162 & (~ state.w27);
        state.w136 = state.w51 ^ state.w136;
        state.w152 = state.w136 ^ state.w152;
        state.w136 = state.w162 & (~ state.w27);
        state.w136 = state.w67 ^ state.w136;
        state.w136 = state.w121 | state.w136;
        state.w139 = state.w162 ^ state.w139;
        state.w136 = state.w139 ^ state.w136;
        state.w139 = state.w75 & (~ state.w27);
        state.w139 = state.w67 ^ state.w139;
        state.w139 = state.w121 | state.w139;
        state.w139 = state.w142 ^ state.w139;
        state.w108 = state.w75 ^ state.w108;
        state.w108 = state.w108 ^ state.w121;
        // w1 and w17 have not been written earlier in the method, so this step uses their entry
        // values; from here on w12, once it absorbs w80, drives the computation.
        state.w1 = state.w17 & (~ state.w1);
        state.w25 = state.w1 & (~ state.w25);
        state.w25 = state.w33 & (~ state.w25);
        state.w80 = state.w25 ^ state.w80;
        state.w80 |= state.w63;
        state.w80 = state.w103 ^ state.w80;
        state.w12 ^= state.w80;
        // w80 keeps the w12 lanes where both w101 and w36 are 0. It is completed later by XOR with
        // the w129 term built from w12 and w101.
        state.w80 = state.w12 & (~ state.w101);
        state.w80 &= (~ state.w36);
        state.w103 = state.w12 & state.w4;
        state.w103 = state.w20 ^ state.w103;
        state.w25 = state.w4 ^ state.w12;
        // (w12 & ~w112) ^ w112 equals w12 | w112: a lane with w112 = 1 gives 0 ^ 1 = 1, and one
        // with w112 = 0 gives w12.
        state.w33 = state.w12 & (~ state.w112);
        state.w33 ^= state.w112;
        state.w33 |= state.w36;
        state.w1 = state.w12 & state.w4;
        state.w1 = state.w70 ^ state.w1;
        state.w70 = state.w12 & (~ state.w146);
        state.w70 = state.w112 ^ state.w70;
        state.w17 = state.w70 | state.w36;
        state.w17 = state.w25 ^ state.w17;
        state.w70 |= state.w36;
        state.w70 = state.w1 ^ state.w70;
        // ORing w28 sets the w28 lanes of w70 before the w104 XOR, so those lanes end as ~w104.
        // w28 also masks w129 and w77, acting as a shared selector for these outputs.
        state.w70 |= state.w28;
        state.w1 = state.w12 & (~ state.w20);
        state.w1 = state.w98 ^ state.w1;
        state.w33 = state.w1 ^ state.w33;
        state.w104 = state.w12 & state.w104;
        state.w104 = state.w36 | state.w104;
        state.w1 = state.w12 & (~ state.w4);
        state.w1 = state.w146 ^ state.w1;
        state.w104 = state.w1 ^ state.w104;
        state.w70 = state.w104 ^ state.w70;
        state.w129 = state.w12 & (~ state.w129);
        state.w129 = state.w101 ^ state.w129;
        state.w80 = state.w129 ^ state.w80;
        state.w129 = state.w12 & (~ state.w146);
        state.w129 &= (~ state.w36);
        state.w129 = state.w103 ^ state.w129;
        state.w129 &= (~ state.w28);
        state.w129 = state.w17 ^ state.w129;
        // w146 is replaced only after all its earlier readers; the new (w12 & w146) ^ w112 goes
        // into w77 here and into w88 much later.
        state.w146 = state.w12 & state.w146;
        state.w146 = state.w112 ^ state.w146;
        state.w77 ^= state.w146;
        state.w77 |= state.w28;
        state.w77 = state.w33 ^ state.w77;
        // w33 combines w58 and w77 with w70 and then updates w63. The new w63, with w31, w39 and
        // w55, drives the following steps, whose results reach w48, w12, w30, w26, w40, w8, w60
        // and w10.
        state.w33 = state.w58 & (~ state.w77);
        state.w33 = state.w70 ^ state.w33;
        state.w63 ^= state.w33;
        state.w33 = state.w31 & (~ state.w63);
        state.w112 = state.w39 & (~ state.w33);
        state.w17 = state.w33 ^ state.w39;
        state.w17 &= (~ state.w55);
        state.w103 = state.w39 & state.w33;
        state.w103 &= (~ state.w55);
        state.w103 = state.w33 ^ state.w103;
        state.w101 = state.w31 & (~ state.w33);
        state.w104 = state.w39 & (~ state.w101);
        state.w104 = state.w101 ^ state.w104;
        state.w101 = state.w39 & (~ state.w101);
        state.w101 |= state.w55;
        state.w1 = state.w39 & (~ state.w33);
        // w98 = w63 ^ w31 is read by w25, w142, w67 and w112 before it becomes (w39 & ~w98) ^ w33
        // for w48; it is reset twice more afterwards.
        state.w98 = state.w63 ^ state.w31;
        state.w25 = state.w39 & state.w98;
        state.w25 = state.w33 ^ state.w25;
        state.w142 = state.w39 & state.w98;
        state.w67 = state.w98 ^ state.w39;
        state.w67 &= (~ state.w55);
        state.w112 = state.w98 ^ state.w112;
        state.w101 = state.w112 ^ state.w101;
        state.w98 = state.w39 & (~ state.w98);
        state.w98 = state.w33 ^ state.w98;
        state.w48 ^= state.w98;
        // w48 keeps only the w47 lanes where the updated w48 is 0. w47 gates w124, w64, w67, w125,
        // w112, w116 and w118 in the same way further down.
        state.w48 = state.w47 & (~ state.w48);
        state.w98 = state.w63 & state.w31;
        state.w98 = state.w39 & state.w98;
        state.w98 = state.w31 ^ state.w98;
        state.w98 |= state.w55;
        state.w33 = state.w39 & (~ state.w63);
        state.w98 = state.w33 ^ state.w98;
        state.w124 = state.w63 & (~ state.w124);
        state.w124 = state.w64 ^ state.w124;
        // w12 changes here after serving as the main input of the steps above; the later w12 & w4
        // sees the new value.
        state.w12 ^= state.w124;
        state.w164 = state.w164 & (~ state.w63);
        state.w164 = state.w86 ^ state.w164;
        // This is the second write to w30; the first was near the top. Every read of w30 below,
        // such as w30 | w60 and w60 & ~w30, sees this value.
        state.w30 ^= state.w164;
        state.w164 = state.w63 | state.w31;
        // w118 absorbs w63 | w31, is read once by w124 and is then ORed with w55, so its w55 lanes
        // are 1 when it is picked up again.
        state.w118 ^= state.w164;
        state.w124 = state.w55 & (~ state.w118);
        state.w124 = state.w104 ^ state.w124;
        state.w124 = state.w47 & (~ state.w124);
        state.w118 |= state.w55;
        state.w64 = state.w55 & (~ state.w164);
        state.w64 = state.w112 ^ state.w64;
        state.w64 = state.w47 & state.w64;
        state.w112 = state.w39 & state.w63;
        state.w111 = state.w63 & (~ state.w111);
        state.w111 = state.w86 ^ state.w111;
        state.w26 ^= state.w111;
        // The new w26 pairs with w34 and w50 to build w111, w86, w33, w162, w114, w160 and w92,
        // which the later steps combine with w2, w105 and w4.
        state.w111 = state.w50 & state.w26;
        state.w86 = state.w34 ^ state.w26;
        state.w33 = state.w34 & state.w26;
        state.w162 = state.w34 & (~ state.w26);
        // w26 | (w34 & ~w26) equals w26 | w34, the same value that w92 receives two steps later.
        state.w114 = state.w26 | state.w162;
        state.w160 = state.w26 & (~ state.w34);
        state.w92 = state.w26 | state.w34;
        state.w68 = state.w39 & (~ state.w63);
        // w63 ^ (w39 & ~w63) equals w63 | w39: a lane with w63 = 0 and w39 = 1 gives 0 ^ 1 = 1.
        state.w68 = state.w63 ^ state.w68;
        state.w116 = state.w68 & (~ state.w55);
        state.w158 = state.w63 & state.w158;
        state.w158 = state.w18 ^ state.w158;
        state.w40 ^= state.w158;
        // w123 gains w63 and passes it into both w91 and w67. w67 is then gated by w47 and
        // rejoined with w91 before w91 is reused as w63 & ~w31.
        state.w123 ^= state.w63;
        state.w91 ^= state.w123;
        state.w67 ^= state.w123;
        state.w67 = state.w47 & state.w67;
        state.w67 = state.w91 ^ state.w67;
        state.w91 = state.w63 & (~ state.w31);
        state.w142 = state.w91 ^ state.w142;
        state.w17 = state.w142 ^ state.w17;
        state.w48 = state.w17 ^ state.w48;
        state.w125 = state.w91 ^ state.w125;
        state.w125 &= (~ state.w55);
        state.w125 = state.w25 ^ state.w125;
        state.w125 = state.w47 & state.w125;
        state.w125 = state.w103 ^ state.w125;
        // ORing w89 sets every w89 lane of w125 before the XOR with w112, so in those lanes w8
        // flips wherever w112 is 0.
        state.w125 = state.w89 | state.w125;
        state.w112 = state.w91 ^ state.w112;
        state.w112 = state.w47 & (~ state.w112);
        state.w112 = state.w101 ^ state.w112;
        state.w125 = state.w112 ^ state.w125;
        state.w8 ^= state.w125;
        state.w125 = state.w39 & state.w91;
        state.w125 = state.w91 ^ state.w125;
        state.w125 &= (~ state.w55);
        state.w125 = state.w164 ^ state.w125;
        state.w124 = state.w125 ^ state.w124;
        // In lanes where w89 is 1 the w124 term is cleared, leaving only w48 ^ w58.
        state.w124 &= (~ state.w89);
        state.w124 = state.w48 ^ state.w124;
        state.w124 = state.w124 ^ state.w58;
        state.w1 = state.w91 ^ state.w1;
        state.w116 = state.w1 ^ state.w116;
        state.w64 = state.w116 ^ state.w64;
        state.w91 = state.w31 | state.w91;
        state.w116 = state.w91 ^ state.w39;
        state.w116 &= (~ state.w55);
        state.w116 = state.w68 ^ state.w116;
        state.w116 = state.w47 & (~ state.w116);
        state.w116 = state.w98 ^ state.w116;
        state.w116 = state.w89 | state.w116;
        state.w116 = state.w67 ^ state.w116;
        state.w60 ^= state.w116;
        // w60 was just updated. (w30 | w60) ^ w60 equals w30 & ~w60: a lane with w30 = 1 and w60 =
        // 0 gives 1 ^ 0 = 1.
        state.w116 = state.w30 | state.w60;
        state.w116 = state.w60 ^ state.w116;
        state.w67 = state.w60 & (~ state.w30);
        state.w98 = state.w60 & (~ state.w122);
        state.w68 = state.w60 & (~ state.w30);
        state.w1 = state.w30 | state.w60;
        state.w48 = state.w60 & (~ state.w30);
        state.w91 = state.w39 & state.w91;
        state.w91 = state.w164 ^ state.w91;
        state.w118 = state.w91 ^ state.w118;
        state.w118 = state.w47 & state.w118;
        state.w91 = state.w55 | state.w91;
        state.w91 = state.w104 ^ state.w91;
        state.w118 = state.w91 ^ state.w118;
        state.w118 &= (~ state.w89);
        state.w118 = state.w64 ^ state.w118;
        // The updated w10 is used afterwards as a mask for w164, w101, w112, w151, w162, w13, w150
        // and w33 in the w2 and w105 steps.
        state.w10 ^= state.w118;
        state.w77 &= (~ state.w58);
        state.w77 = state.w70 ^ state.w77;
        // w53 takes the finished w77 term and drives the next steps together with w29, w45, w110,
        // w37, w61 and w7; their results reach w2, w4, w16 and w22.
        state.w53 ^= state.w77;
        state.w77 = state.w29 ^ state.w53;
        state.w77 &= (~ state.w37);
        state.w70 = state.w53 & state.w110;
        state.w70 &= (~ state.w37);
        state.w118 = state.w53 & state.w145;
        state.w118 = state.w78 ^ state.w118;
        state.w118 &= (~ state.w37);
        state.w64 = state.w53 & state.w78;
        state.w64 = state.w78 ^ state.w64;
        state.w91 = state.w53 & (~ state.w29);
        state.w91 &= state.w37;
        state.w104 = state.w53 & (~ state.w45);
        state.w113 = state.w104 ^ state.w113;
        state.w113 = state.w61 & state.w113;
        state.w104 = state.w53 & (~ state.w45);
        state.w104 = state.w94 ^ state.w104;
        state.w118 = state.w104 ^ state.w118;
        state.w113 = state.w118 ^ state.w113;
        // ORing w7 sets the w7 lanes of w113, so in those lanes w2 changes by the complement of
        // the w104 term.
        state.w113 |= state.w7;
        state.w118 = state.w95 ^ state.w53;
        state.w118 ^= state.w37;
        state.w104 = state.w53 & (~ state.w29);
        state.w104 = state.w29 ^ state.w104;
        state.w164 = state.w104 & (~ state.w37);
        state.w164 = state.w78 ^ state.w164;
        state.w104 = state.w37 | state.w104;
        state.w104 = state.w53 ^ state.w104;
        state.w104 = state.w61 & state.w104;
        state.w104 = state.w164 ^ state.w104;
        state.w113 = state.w104 ^ state.w113;
        state.w2 ^= state.w113;
        // w113, w104 and the first w125 step all compute w2 & ~w149. w125 then becomes w2 ^ (w2 &
        // ~w149), which is w2 & w149.
        state.w113 = state.w2 & (~ state.w149);
        state.w104 = state.w2 & (~ state.w149);
        state.w164 = state.w162 & state.w2;
        state.w164 = state.w10 | state.w164;
        state.w125 = state.w2 & (~ state.w149);
        state.w125 = state.w2 ^ state.w125;
        state.w112 = state.w86 & (~ state.w2);
        state.w101 = state.w2 & (~ state.w160);
        state.w101 &= (~ state.w10);
        state.w103 = state.w53 & (~ state.w29);
        state.w103 = state.w110 ^ state.w103;
        state.w73 = state.w103 ^ state.w73;
        state.w73 = state.w61 & state.w73;
        state.w103 = state.w53 & state.w110;
        state.w103 = state.w78 ^ state.w103;
        state.w25 = state.w53 & state.w45;
        state.w91 = state.w25 ^ state.w91;
        state.w91 = state.w61 & state.w91;
        state.w91 = state.w70 ^ state.w91;
        state.w91 |= state.w7;
        state.w25 = state.w37 | state.w25;
        state.w25 = state.w64 ^ state.w25;
        state.w73 = state.w25 ^ state.w73;
        state.w95 = state.w53 & state.w95;
        state.w95 = state.w29 ^ state.w95;
        state.w69 = state.w95 ^ state.w69;
        state.w69 = state.w61 & (~ state.w69);
        state.w145 ^= state.w53;
        state.w95 = state.w53 & (~ state.w110);
        state.w95 = state.w143 ^ state.w95;
        state.w95 = state.w37 & (~ state.w95);
        state.w95 = state.w103 ^ state.w95;
        state.w87 ^= state.w95;
        state.w91 = state.w87 ^ state.w91;
        state.w4 ^= state.w91;
        // From the updated w4 the following steps derive their terms, using w26 and w50, before
        // w53 is read again for w154.
        state.w91 = state.w12 & state.w4;
        state.w87 = state.w4 & state.w26;
        state.w95 = state.w50 & state.w87;
        state.w111 = state.w87 ^ state.w111;
        // With w143 = w4 & ~w26, w4 & ~w143 is w4 & w26. w17, w142, w123 and w158 all start from
        // the same w50 & w143 value and then diverge.
        state.w143 = state.w4 & (~ state.w26);
        state.w25 = state.w4 & (~ state.w143);
        state.w64 = state.w50 & (~ state.w25);
        state.w70 = state.w50 & (~ state.w143);
        state.w17 = state.w50 & state.w143;
        state.w142 = state.w50 & state.w143;
        state.w123 = state.w50 & state.w143;
        state.w123 = state.w26 ^ state.w123;
        state.w95 = state.w143 ^ state.w95;
        state.w158 = state.w50 & state.w143;
        state.w143 = state.w50 & (~ state.w143);
        state.w143 = state.w26 ^ state.w143;
        // (w50 & ~w4) ^ w4 equals w50 | w4: with w4 = 1 the result is 0 ^ 1 = 1.
        state.w18 = state.w50 & (~ state.w4);
        state.w18 = state.w4 ^ state.w18;
        state.w140 = state.w26 ^ state.w4;
        state.w70 = state.w140 ^ state.w70;
        state.w120 = state.w50 & (~ state.w140);
        state.w120 = state.w87 ^ state.w120;
        state.w87 = state.w50 & state.w140;
        state.w87 = state.w25 ^ state.w87;
        state.w25 = state.w26 | state.w4;
        state.w158 = state.w25 ^ state.w158;
        state.w64 = state.w25 ^ state.w64;
        state.w141 = state.w50 & (~ state.w4);
        state.w141 = state.w140 ^ state.w141;
        state.w79 = state.w50 & (~ state.w4);
        state.w79 = state.w25 ^ state.w79;
        state.w25 = state.w26 & (~ state.w4);
        state.w147 = state.w50 & state.w25;
        state.w142 = state.w25 ^ state.w142;
        state.w137 = state.w25 | state.w4;
        state.w128 = state.w50 & state.w137;
        state.w128 = state.w140 ^ state.w128;
        state.w131 = state.w50 & state.w137;
        state.w131 = state.w26 ^ state.w131;
        state.w154 = state.w53 & (~ state.w94);
        state.w154 = state.w78 ^ state.w154;
        state.w154 = state.w37 | state.w154;
        state.w154 = state.w103 ^ state.w154;
        state.w69 = state.w154 ^ state.w69;
        state.w69 &= (~ state.w7);
        state.w69 = state.w73 ^ state.w69;
        state.w16 ^= state.w69;
        // (w16 & ~w32) ^ w32 equals w16 | w32. w73 and w154 from this pair are trimmed by the new
        // w0 further down.
        state.w69 = state.w16 & (~ state.w32);
        state.w69 = state.w32 ^ state.w69;
        state.w73 = state.w16 & (~ state.w32);
        state.w154 = state.w32 ^ state.w16;
        state.w103 = state.w16 & state.w32;
        // w94 still holds w29 & ~w110 from the w29 steps; this is its last use in that sense
        // before it is reused for w61 & ~w77.
        state.w94 = state.w53 & (~ state.w94);
        state.w94 = state.w110 ^ state.w94;
        state.w77 = state.w94 ^ state.w77;
        state.w94 = state.w61 & (~ state.w77);
        state.w94 = state.w118 ^ state.w94;
        state.w77 = state.w61 & state.w77;
        state.w118 = state.w45 ^ state.w53;
        state.w118 &= (~ state.w37);
        state.w118 = state.w145 ^ state.w118;
        state.w77 = state.w118 ^ state.w77;
        state.w77 &= (~ state.w7);
        state.w77 = state.w94 ^ state.w77;
        // The updated w22, with w60 and w30, yields w48, w94, w145, w110, w78, w132, w68, w82,
        // w81, w102, w56, w119 and w77.
        state.w22 ^= state.w77;
        state.w77 = state.w60 | state.w22;
        state.w48 = state.w77 ^ state.w48;
        state.w94 = state.w77 & (~ state.w60);
        state.w94 = state.w30 | state.w94;
        state.w118 = state.w22 & state.w60;
        state.w145 = state.w30 | state.w118;
        state.w145 = state.w77 ^ state.w145;
        state.w110 = state.w30 | state.w118;
        state.w78 = state.w60 & (~ state.w118);
        state.w132 = state.w78 ^ state.w30;
        state.w68 = state.w22 ^ state.w68;
        state.w82 = state.w22 ^ state.w60;
        state.w81 = state.w30 | state.w82;
        state.w81 = state.w118 ^ state.w81;
        state.w102 = state.w82 & (~ state.w30);
        state.w102 = state.w77 ^ state.w102;
        state.w77 = state.w22 & (~ state.w60);
        state.w110 = state.w77 ^ state.w110;
        state.w56 = state.w77 & (~ state.w30);
        state.w56 = state.w60 ^ state.w56;
        state.w119 = state.w77 & (~ state.w30);
        state.w77 &= (~ state.w30);
        state.w77 = state.w82 ^ state.w77;
        // w88 gains the w146 term from the w12 steps, is ORed with w28 and XORed with w80. w58
        // keeps its entry value until w88 is used again to replace it.
        state.w88 ^= state.w146;
        state.w88 |= state.w28;
        state.w88 = state.w80 ^ state.w88;
        state.w80 = state.w58 & (~ state.w88);
        state.w80 = state.w129 ^ state.w80;
        // The updated w49 acts as an OR or AND-NOT mask on w138, w72, w150, w144, w74, w155, w13
        // and w151, and several of these are then combined with w134.
        state.w49 ^= state.w80;
        state.w138 |= state.w49;
        state.w138 = state.w99 ^ state.w138;
        state.w138 |= state.w134;
        state.w72 |= state.w49;
        state.w72 = state.w127 ^ state.w72;
        state.w150 |= state.w49;
        state.w150 = state.w66 ^ state.w150;
        state.w150 &= (~ state.w134);
        state.w144 &= (~ state.w49);
        state.w144 = state.w100 ^ state.w144;
        state.w74 |= state.w49;
        state.w74 = state.w106 ^ state.w74;
        state.w74 |= state.w134;
        state.w74 = state.w144 ^ state.w74;
        // w14 was read earlier only as a gate and is written only here; the w14 | w30 and w1 &
        // ~w14 steps that follow see the new value.
        state.w14 ^= state.w74;
        state.w74 = state.w14 | state.w30;
        state.w144 = state.w1 & (~ state.w14);
        state.w155 |= state.w49;
        state.w155 = state.w163 ^ state.w155;
        state.w138 = state.w155 ^ state.w138;
        // w0 is written only here, after its many reads near the top. The w54 and w0 terms that
        // follow use this new w0 and the w54 set in the w61 steps.
        state.w0 ^= state.w138;
        state.w138 = state.w32 & (~ state.w0);
        state.w138 = state.w8 & (~ state.w138);
        // w54 & ~w0 is written into w155, w163, w66, w127 and w99. w127 is further gated by w30,
        // and w100 is w30 & ~(w54 & w0).
        state.w155 = state.w54 & (~ state.w0);
        state.w163 = state.w54 & (~ state.w0);
        state.w106 = state.w54 & state.w0;
        state.w100 = state.w54 & state.w0;
        state.w100 = state.w30 & (~ state.w100);
        state.w66 = state.w54 & (~ state.w0);
        state.w73 = state.w0 & state.w73;
        state.w154 = state.w154 & (~ state.w0);
        state.w127 = state.w54 & (~ state.w0);
        state.w127 = state.w127 & state.w30;
        state.w99 = state.w54 & (~ state.w0);
        state.w13 = state.w13 & (~ state.w49);
        state.w13 = state.w153 ^ state.w13;
        state.w13 |= state.w134;
        state.w13 = state.w72 ^ state.w13;
        // w36 is written only here, after its reads as a mask in the w12 steps.
        state.w36 ^= state.w13;
        state.w151 = state.w151 & (~ state.w49);
        state.w151 = state.w126 ^ state.w151;
        state.w150 = state.w151 ^ state.w150;
        // The updated w105, with w34, w26, w2 and w10, builds the values collected into w112, w13,
        // w151, w162, w101, w150, w33 and w164.
        state.w105 ^= state.w150;
        state.w150 = state.w105 & state.w160;
        state.w150 = state.w150 & (~ state.w2);
        state.w151 = state.w160 ^ state.w105;
        state.w151 = state.w2 | state.w151;
        state.w126 = state.w105 & state.w34;
        state.w126 = state.w33 ^ state.w126;
        state.w33 = state.w126 & (~ state.w2);
        state.w13 = state.w105 & state.w114;
        state.w13 = state.w2 | state.w13;
        state.w72 = state.w105 & (~ state.w92);
        state.w72 = state.w86 ^ state.w72;
        state.w112 = state.w72 ^ state.w112;
        state.w112 = state.w112 & (~ state.w10);
        state.w112 = state.w150 ^ state.w112;
        state.w150 = state.w105 & (~ state.w34);
        state.w150 = state.w86 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        // (w105 & w34) ^ w34 equals w34 & ~w105: with w34 = 1 and w105 = 1 the result is 1 ^ 1 =
        // 0. The value is then ORed with w2.
        state.w150 = state.w105 & state.w34;
        state.w150 = state.w34 ^ state.w150;
        state.w150 = state.w2 | state.w150;
        state.w162 = state.w105 & state.w162;
        state.w151 = state.w162 ^ state.w151;
        state.w151 |= state.w10;
        state.w162 = state.w105 & state.w34;
        state.w162 = state.w160 ^ state.w162;
        state.w162 = state.w162 & (~ state.w2);
        state.w162 = state.w126 ^ state.w162;
        state.w162 &= (~ state.w10);
        state.w162 = state.w13 ^ state.w162;
        // w13 is briefly reused as w10 & (w2 | w105), and later the w150 term is XORed into it.
        state.w13 = state.w2 | state.w105;
        state.w13 = state.w10 & state.w13;
        state.w126 = state.w105 & (~ state.w86);
        state.w126 = state.w34 ^ state.w126;
        state.w153 = state.w2 | state.w126;
        state.w80 = state.w105 & (~ state.w34);
        state.w80 = state.w2 | state.w80;
        state.w80 = state.w126 ^ state.w80;
        state.w92 = state.w105 & (~ state.w92);
        state.w92 = state.w160 ^ state.w92;
        state.w126 = state.w105 & state.w160;
        state.w126 = state.w26 ^ state.w126;
        state.w126 = state.w2 | state.w126;
        state.w126 = state.w72 ^ state.w126;
        state.w101 = state.w126 ^ state.w101;
        state.w126 = state.w105 & (~ state.w26);
        state.w126 = state.w86 ^ state.w126;
        state.w150 = state.w126 ^ state.w150;
        state.w13 = state.w150 ^ state.w13;
        state.w150 = state.w10 | state.w150;
        state.w150 = state.w80 ^ state.w150;
        state.w33 = state.w126 ^ state.w33;
        state.w33 |= state.w10;
        state.w33 = state.w92 ^ state.w33;
        state.w92 = state.w105 & (~ state.w160);
        state.w92 = state.w34 ^ state.w92;
        state.w92 &= (~ state.w2);
        state.w151 = state.w92 ^ state.w151;
        state.w114 = state.w105 & state.w114;
        state.w114 = state.w160 ^ state.w114;
        state.w153 = state.w114 ^ state.w153;
        state.w164 = state.w153 ^ state.w164;
        // This step reads the entry value of w58 for the last time, replacing it with w88 & ~w58
        // before the XOR with w129 that updates w35.
        state.w58 = state.w88 & (~ state.w58);
        state.w58 = state.w129 ^ state.w58;
        state.w35 ^= state.w58;
        // The updated w35 selects for the last steps: w161, w65, w75, w157, w130 and w76 are ORed
        // with it or cleared by it, while w19, w27, w57 and w3 build the remaining terms.
        state.w161 |= state.w35;
        state.w161 = state.w133 ^ state.w161;
        state.w161 &= state.w43;
        state.w65 &= (~ state.w35);
        state.w65 = state.w108 ^ state.w65;
        state.w75 |= state.w35;
        state.w75 = state.w97 ^ state.w75;
        // With w97 = w19 & ~w35, w19 & ~w97 is w19 & w35; it is copied into both w58 and a new
        // w108, each ORed with w27.
        state.w97 = state.w19 & (~ state.w35);
        state.w108 = state.w19 & (~ state.w97);
        state.w133 = state.w3 | state.w108;
        state.w58 = state.w27 | state.w108;
        state.w108 = state.w27 | state.w108;
        state.w108 = state.w57 & state.w108;
        // (w97 & ~w27) ^ w97 equals w97 & w27, which w57 then gates: a lane with w19 = 1, w35 = 0,
        // w27 = 1 and w57 = 1 gives 1.
        state.w129 = state.w97 & (~ state.w27);
        state.w129 = state.w97 ^ state.w129;
        state.w129 = state.w57 & state.w129;
        state.w157 &= (~ state.w35);
        state.w157 = state.w152 ^ state.w157;
        state.w161 = state.w157 ^ state.w161;
        // w6 is written only here, after its use as a mask in the early steps. w6 | w122 is formed
        // twice: once turned into (w6 | w122) ^ w122, which is w6 & ~w122, and once ORed with w60.
        state.w6 ^= state.w161;
        state.w161 = state.w6 | state.w122;
        state.w161 = state.w122 ^ state.w161;
        state.w157 = state.w161 & state.w60;
        state.w161 = state.w161 & state.w60;
        state.w152 = state.w60 & (~ state.w6);
        state.w152 = state.w52 & (~ state.w152);
        state.w88 = state.w6 | state.w122;
        state.w153 = state.w88 & (~ state.w60);
        state.w88 = state.w60 | state.w88;
        state.w114 = state.w35 ^ state.w27;
        state.w114 = state.w57 & state.w114;
        state.w160 = state.w35 & (~ state.w27);
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w57 & (~ state.w160);
        state.w160 = state.w19 ^ state.w160;
        state.w160 = state.w3 | state.w160;
        state.w160 = state.w129 ^ state.w160;
        // Lanes where w11 is set are cleared in w160; w11 was updated by the w114 step much
        // earlier.
        state.w160 &= (~ state.w11);
        state.w130 = state.w35 | state.w130;
        state.w130 = state.w59 ^ state.w130;
        state.w130 = state.w43 & (~ state.w130);
        state.w130 = state.w65 ^ state.w130;
        // The updated w135 masks the w2 and w105 results: w151, w101, w112, w33 and w125 are each
        // cleared or set in w135 lanes before they reach w39, w45, w134 and w33.
        state.w135 ^= state.w130;
        state.w151 = state.w151 & (~ state.w135);
        state.w151 = state.w13 ^ state.w151;
        state.w39 ^= state.w151;
        state.w101 &= (~ state.w135);
        state.w101 = state.w164 ^ state.w101;
        state.w45 ^= state.w101;
        state.w101 = state.w2 & (~ state.w135);
        state.w112 |= state.w135;
        state.w112 = state.w162 ^ state.w112;
        state.w134 ^= state.w112;
        state.w33 |= state.w135;
        state.w33 = state.w150 ^ state.w33;
        state.w33 ^= state.w43;
        state.w125 = state.w125 & (~ state.w135);
        state.w76 |= state.w35;
        state.w76 = state.w107 ^ state.w76;
        state.w76 &= state.w43;
        // w35 ^ w19 updates w159, which then gives w150 = w159 ^ w57 and a new w159 = w57 | w159.
        // w112 = w35 & ~w19 feeds w162, w93, w164, w151 and w58.
        state.w107 = state.w35 ^ state.w19;
        state.w159 = state.w107 ^ state.w159;
        state.w150 = state.w159 ^ state.w57;
        state.w159 = state.w57 | state.w159;
        state.w112 = state.w35 & (~ state.w19);
        state.w162 = state.w112 ^ state.w27;
        state.w162 = state.w162 ^ state.w57;
        state.w93 = state.w112 ^ state.w93;
        state.w108 = state.w93 ^ state.w108;
        state.w108 = state.w108 & (~ state.w3);
        state.w164 = state.w112 & (~ state.w27);
        state.w151 = state.w112 & (~ state.w27);
        state.w151 = state.w97 ^ state.w151;
        state.w58 = state.w112 ^ state.w58;
        state.w13 = state.w57 & (~ state.w58);
        state.w13 = state.w151 ^ state.w13;
        state.w108 = state.w13 ^ state.w108;
        state.w58 = state.w57 & state.w58;
        // w35 & ~w27 is computed into w13 twice because the first copy is XORed with w97 for w114,
        // while the second is complemented under w57.
        state.w13 = state.w35 & (~ state.w27);
        state.w13 = state.w97 ^ state.w13;
        state.w114 = state.w13 ^ state.w114;
        state.w114 = state.w114 & (~ state.w3);
        state.w13 = state.w35 & (~ state.w27);
        state.w13 = state.w57 & (~ state.w13);
        // Like every field written above, w151 and w130 keep their final values in the state for
        // whatever reads it next.
        state.w151 = state.w27 | state.w35;
        state.w151 = state.w97 ^ state.w151;
        state.w130 = state.w151 | state.w57;
    }
}
