/*
 * Applies one fixed, branch-free boolean round to a CipherState held by reference, rewriting many
 * of its numbered words in place with AND, AND-NOT, OR, XOR and NOT. The constructor only stores
 * the state. transform then reads and writes its fields in one straight-line sequence. In that
 * sequence scratch words are reused, several words are updated by XOR with a freshly mixed value,
 * and later steps read those updated values. Because each word is overwritten once its earlier
 * value has been consumed, the order of statements is part of the result, and repeated calls keep
 * evolving the same state.
 */
package unnamed;

/**
 * Final and package-private, so it can only be built inside this package. Apart from the reference
 * to the shared CipherState, it keeps no data of its own.
 */
final class StateTransform implements Permutation {
    /**
     * Every write in transform lands in this object, so any other holder of the same CipherState
     * sees the changes. The reference itself never changes after construction.
     */
    final CipherState state;
    
    /**
     * Stores the given reference without checking it, and a Java reference assignment shares the
     * object rather than copying it. A null state is accepted here and only fails with a
     * NullPointerException at the first field access inside transform.
     */
    StateTransform(CipherState cipherState) {
        this.state = cipherState;
    }

    // Bitsliced boolean round over the shared state words; the byte arrays are not read or written here.
    @Override
    public void transform(byte[] input, byte[] output) {
        // input and output are never dereferenced, so either may be null without failing. Every
        // call runs the same operations whatever the word values, since there are no branches or
        // loops. The first three steps give w91 = w28 ^ ((w95 ^ w91) & ~w121). For a bit with w95
        // = 1, w91 = 0 and w121 = 0, the result is the complement of the w28 bit, and any bit
        // where w121 is 1 simply takes w28.
        state.w91 = state.w95 ^ state.w91;
        state.w91 = state.w91 & (~ state.w121);
        state.w91 = state.w28 ^ state.w91;
        // The new w91 is folded into the previous w66, then w123 masks its complement and w177 is
        // XORed on, so w66 = w177 ^ (w123 & ~(w91 ^ w66)). w46 then absorbs the result and becomes
        // the main input of the next block.
        state.w66 = state.w91 ^ state.w66;
        state.w66 = state.w123 & (~ state.w66);
        state.w66 = state.w177 ^ state.w66;
        state.w46 = state.w66 ^ state.w46;
        // From here w177, w123, w91, w28 and w95 are reused as scratch. This is correct only
        // because their previous values were all read in the six steps above. Moving any of these
        // assignments earlier would feed scratch values into w91 and w66.
        state.w66 = state.w46 & (~ state.w164);
        state.w177 = state.w38 & state.w66;
        state.w123 = state.w38 & (~ state.w46);
        state.w91 = state.w38 & state.w46;
        state.w28 = state.w46 & state.w164;
        // Since w28 is now w46 & w164, w95 works out to w164 & ~w46. A bit with w164 = 1 and w46 =
        // 0 gives 1, and one with both at 1 gives 0.
        state.w95 = state.w164 & (~ state.w28);
        // w131 here, and w173, w58 and w6 below, are combined with their own earlier values before
        // being reused. Those earlier values enter the round at these points and are not read
        // anywhere else.
        state.w131 = state.w28 ^ state.w131;
        state.w91 = state.w28 ^ state.w91;
        // w33 captures w76 & w91 before w91 is widened by the OR on the next step. w33 is then
        // left untouched until it is combined with the rebuilt w46 much further down.
        state.w33 = state.w76 & state.w91;
        state.w91 = state.w91 | state.w76;
        state.w185 = state.w38 & state.w28;
        state.w185 = state.w46 ^ state.w185;
        state.w185 = state.w185 | state.w76;
        state.w173 = state.w28 ^ state.w173;
        state.w74 = state.w76 & state.w173;
        state.w74 = state.w131 ^ state.w74;
        state.w85 = state.w173 | state.w76;
        state.w85 = state.w131 ^ state.w85;
        state.w58 = state.w46 ^ state.w58;
        state.w58 = state.w76 & state.w58;
        state.w58 = state.w173 ^ state.w58;
        // Several partial results in this block are masked with ~w30 or OR'ed with w30, and later
        // filtered by w54, so w30 and w54 act as per-bit selectors here. Both keep their incoming
        // values until they are themselves updated further down.
        state.w58 = state.w58 & (~ state.w30);
        // w173 switches meaning here from the folded input to w46 | w164. Its folded value was
        // last read just above.
        state.w173 = state.w46 | state.w164;
        state.w131 = state.w38 & (~ state.w173);
        state.w131 = state.w164 ^ state.w131;
        state.w131 = state.w76 & state.w131;
        state.w187 = state.w38 & state.w173;
        state.w187 = state.w95 ^ state.w187;
        state.w94 = state.w76 | state.w187;
        state.w94 = state.w119 ^ state.w94;
        state.w131 = state.w187 ^ state.w131;
        state.w131 = state.w131 & (~ state.w30);
        state.w187 = state.w38 & state.w173;
        // Removing w164 from w46 | w164 leaves w46 & ~w164. For w46 = 1 and w164 = 1 the bit is 0;
        // for w46 = 1 and w164 = 0 it is 1.
        state.w173 = state.w173 & (~ state.w164);
        state.w187 = state.w173 ^ state.w187;
        state.w187 = state.w76 | state.w187;
        state.w119 = state.w38 & (~ state.w173);
        state.w119 = state.w66 ^ state.w119;
        state.w119 = state.w119 & (~ state.w76);
        // w99 is the mirror case, w164 & ~w46. It is kept and read again when w173 is rebuilt from
        // w38 further down.
        state.w99 = state.w164 & (~ state.w46);
        state.w6 = state.w99 ^ state.w6;
        state.w73 = state.w6 & (~ state.w76);
        state.w73 = state.w123 ^ state.w73;
        state.w73 = state.w30 | state.w73;
        state.w73 = state.w94 ^ state.w73;
        state.w94 = state.w6 & (~ state.w76);
        state.w94 = state.w46 ^ state.w94;
        state.w94 = state.w30 | state.w94;
        state.w123 = state.w38 & state.w99;
        state.w123 = state.w173 ^ state.w123;
        state.w119 = state.w123 ^ state.w119;
        state.w119 = state.w30 | state.w119;
        // w173 becomes w46 ^ w164 and keeps that value through many later steps until it is
        // narrowed by w38 again. Every reader in between sees this XOR rather than the earlier
        // unions.
        state.w173 = state.w46 ^ state.w164;
        state.w177 = state.w173 ^ state.w177;
        state.w185 = state.w177 ^ state.w185;
        state.w58 = state.w185 ^ state.w58;
        state.w185 = state.w38 & (~ state.w173);
        state.w185 = state.w95 ^ state.w185;
        state.w187 = state.w185 ^ state.w187;
        state.w119 = state.w187 ^ state.w119;
        state.w187 = state.w38 & (~ state.w173);
        state.w187 = state.w66 ^ state.w187;
        state.w187 = state.w76 & state.w187;
        state.w187 = state.w6 ^ state.w187;
        state.w187 = state.w187 & (~ state.w30);
        state.w187 = state.w74 ^ state.w187;
        // This AND-NOT against w54 leaves w187 parked as the bits where w54 is 1 and its own term
        // is 0. Nothing writes w187 again until it is combined with the rebuilt w131 just before
        // w121 is updated, so the steps in between must not reuse it.
        state.w187 = state.w54 & (~ state.w187);
        state.w74 = state.w38 & state.w173;
        state.w74 = state.w66 ^ state.w74;
        state.w74 = state.w74 & (~ state.w76);
        state.w74 = state.w28 ^ state.w74;
        state.w74 = state.w74 & (~ state.w30);
        state.w74 = state.w85 ^ state.w74;
        // Only bits where w54 is 1 keep this term, which is then XORed with w119 and into w129.
        state.w74 = state.w74 & state.w54;
        state.w74 = state.w119 ^ state.w74;
        // w129 is updated by XOR with the value built above, and the next block immediately reads
        // this new w129 as its selector. w129 is XORed a second time, and complemented, near the
        // end of the method.
        state.w129 = state.w74 ^ state.w129;
        // w143 is rebuilt from its own value and the old w52 before w52 is overwritten on the
        // following step. Swapping those two statements would feed the new w52 into w143.
        state.w143 = state.w143 & state.w129;
        state.w143 = state.w52 ^ state.w143;
        state.w52 = state.w129 & state.w126;
        state.w52 = state.w90 ^ state.w52;
        // These steps rebuild w49 from its previous value and from w8, w161, w60 and w126. They
        // read w8, w60 and w126 before the block below reuses them. The last step XORs in w38,
        // which still holds its incoming value here.
        state.w49 = state.w129 & state.w49;
        state.w49 = state.w8 ^ state.w49;
        state.w49 = state.w161 & state.w49;
        state.w60 = state.w129 | state.w60;
        state.w60 = state.w126 ^ state.w60;
        state.w49 = state.w60 ^ state.w49;
        state.w49 = state.w49 ^ state.w38;
        // With w49 settled, w60, w126, w8, w90, w74, w119 and w85 become single-gate combinations
        // of w49, w64 and w14. w126 works out to w64 & ~w49, because w60 is w49 & w64.
        state.w60 = state.w49 & state.w64;
        state.w126 = state.w64 & (~ state.w60);
        state.w8 = state.w49 & (~ state.w64);
        state.w90 = state.w14 & state.w49;
        state.w74 = state.w49 ^ state.w64;
        state.w119 = state.w64 | state.w49;
        state.w85 = state.w64 & (~ state.w49);
        // Same shape as the w49 rebuild. The complement of the old w128 is masked by w129, XORed
        // with w3, passed through an AND-NOT with w161 and XORed with w143, then folded into w24.
        // w3 is read here before it is reused below.
        state.w128 = state.w129 & (~ state.w128);
        state.w128 = state.w3 ^ state.w128;
        state.w128 = state.w161 & (~ state.w128);
        state.w128 = state.w143 ^ state.w128;
        state.w24 = state.w128 ^ state.w24;
        // (w24 | w86) ^ w86 reduces to w24 & ~w86. With w24 = 1 and w86 = 0 the OR is 1 and the
        // XOR gives 1; with both at 1 it gives 1 ^ 1 = 0. The result is then cleared wherever w44
        // is set.
        state.w128 = state.w24 | state.w86;
        state.w128 = state.w86 ^ state.w128;
        state.w128 = state.w128 & (~ state.w44);
        // w143 is overwritten with the complement of w24 right after w24 absorbed it. w3, w66, w6
        // and w185 then become further two-input mixes of w24, w86 and w44.
        state.w143 = ~ state.w24;
        state.w3 = state.w86 & (~ state.w24);
        state.w3 = state.w44 | state.w3;
        state.w66 = state.w86 ^ state.w24;
        state.w6 = state.w66 & state.w44;
        state.w185 = state.w24 | state.w86;
        // w150, w65 and w93 repeat the same mask-XOR-gate pattern with w129 and w161, ending in an
        // XOR into w93. The new w93 is then reduced to w93 & ~w122.
        state.w150 = state.w150 & state.w129;
        state.w150 = state.w168 ^ state.w150;
        state.w150 = state.w161 & (~ state.w150);
        state.w65 = state.w129 & (~ state.w65);
        state.w65 = state.w17 ^ state.w65;
        state.w150 = state.w65 ^ state.w150;
        state.w93 = state.w150 ^ state.w93;
        state.w150 = state.w93 & (~ state.w122);
        state.w65 = state.w93 & (~ state.w122);
        // w146 follows the pattern once more and is folded into w42 together with the w52 produced
        // earlier. The new w42 therefore depends on w52 having been rebuilt above.
        state.w146 = state.w146 & state.w129;
        state.w146 = state.w165 ^ state.w146;
        state.w146 = state.w161 & (~ state.w146);
        state.w146 = state.w52 ^ state.w146;
        state.w42 = state.w146 ^ state.w42;
        state.w146 = state.w124 & (~ state.w42);
        state.w52 = ~ state.w42;
        // This rebuild of w131 and w187 still sees the incoming w38, w76 and w164 and the XOR held
        // in w173. Its result is XORed into w121, and every following step up to the w34 block
        // reads w121 in that new form.
        state.w165 = state.w38 & (~ state.w173);
        state.w165 = state.w164 ^ state.w165;
        state.w165 = state.w165 | state.w76;
        state.w165 = state.w123 ^ state.w165;
        state.w131 = state.w165 ^ state.w131;
        state.w187 = state.w131 ^ state.w187;
        state.w121 = state.w187 ^ state.w121;
        // Each group here mixes one stored word with the new w121, XORs it with a partner word,
        // and gates the result with w97 and w83. w183 and w96 are produced here but consumed only
        // later.
        state.w183 = state.w183 & (~ state.w121);
        state.w183 = state.w179 ^ state.w183;
        state.w179 = state.w121 | state.w88;
        state.w179 = state.w125 ^ state.w179;
        state.w179 = state.w97 & (~ state.w179);
        state.w179 = state.w0 ^ state.w179;
        state.w179 = state.w179 | state.w83;
        state.w96 = state.w96 & (~ state.w121);
        state.w96 = state.w138 ^ state.w96;
        state.w96 = state.w97 & (~ state.w96);
        state.w142 = state.w121 & (~ state.w142);
        state.w142 = state.w163 ^ state.w142;
        state.w138 = state.w88 & (~ state.w121);
        state.w138 = state.w163 ^ state.w138;
        state.w92 = state.w121 | state.w92;
        state.w92 = state.w180 ^ state.w92;
        state.w92 = state.w97 & (~ state.w92);
        state.w92 = state.w142 ^ state.w92;
        state.w48 = state.w121 | state.w48;
        state.w48 = state.w43 ^ state.w48;
        state.w48 = state.w48 & state.w97;
        state.w48 = state.w138 ^ state.w48;
        state.w48 = state.w48 | state.w83;
        state.w48 = state.w92 ^ state.w48;
        // w132 absorbs the combined value and becomes the selector for the next long block, where
        // it is paired with w49, w60, w64, w119 and w14. w60 there still means w49 & w64.
        state.w132 = state.w48 ^ state.w132;
        state.w48 = state.w132 & (~ state.w49);
        state.w48 = state.w85 ^ state.w48;
        state.w48 = state.w14 & state.w48;
        state.w92 = state.w132 & (~ state.w49);
        state.w92 = state.w49 ^ state.w92;
        state.w48 = state.w92 ^ state.w48;
        state.w138 = state.w132 & state.w60;
        state.w138 = state.w74 ^ state.w138;
        state.w90 = state.w138 ^ state.w90;
        state.w43 = state.w132 & (~ state.w60);
        state.w142 = state.w43 & (~ state.w14);
        state.w142 = state.w138 ^ state.w142;
        state.w43 = state.w14 | state.w43;
        state.w43 = state.w92 ^ state.w43;
        state.w92 = state.w132 & (~ state.w119);
        // w119 ^ (w132 & ~w119) equals w119 | w132. A bit where w119 = 1 stays 1, and one where
        // w119 = 0 takes w132.
        state.w92 = state.w119 ^ state.w92;
        state.w92 = state.w92 | state.w14;
        state.w138 = state.w132 & state.w119;
        state.w138 = state.w8 ^ state.w138;
        state.w180 = state.w132 & state.w49;
        state.w180 = state.w74 ^ state.w180;
        state.w74 = state.w132 & (~ state.w64);
        // The same identity gives w64 | w132 here. w74 is then overwritten twice more, so each use
        // of w74 below reads whichever assignment precedes it.
        state.w74 = state.w64 ^ state.w74;
        state.w163 = state.w132 & (~ state.w64);
        state.w163 = state.w163 & (~ state.w14);
        state.w163 = state.w74 ^ state.w163;
        state.w74 = state.w132 & state.w60;
        state.w0 = state.w132 & state.w85;
        state.w0 = state.w64 ^ state.w0;
        state.w125 = state.w132 & (~ state.w60);
        state.w125 = state.w85 ^ state.w125;
        state.w187 = state.w132 & state.w8;
        state.w131 = state.w132 & state.w64;
        state.w131 = state.w8 ^ state.w131;
        state.w131 = state.w131 & (~ state.w14);
        state.w131 = state.w180 ^ state.w131;
        // w180 is rebuilt as the three-way XOR w49 ^ w132 ^ w14. The value computed a few steps
        // earlier is discarded after its only read.
        state.w180 = state.w49 ^ state.w132;
        state.w180 = state.w180 ^ state.w14;
        state.w126 = state.w126 ^ state.w132;
        state.w126 = state.w14 & (~ state.w126);
        state.w126 = state.w74 ^ state.w126;
        state.w119 = state.w132 & (~ state.w119);
        state.w119 = state.w14 | state.w119;
        state.w119 = state.w0 ^ state.w119;
        state.w60 = state.w132 & state.w60;
        state.w60 = state.w64 ^ state.w60;
        state.w60 = state.w14 & state.w60;
        state.w60 = state.w74 ^ state.w60;
        // w88 is combined with w121 here, and w96 takes the result. w88 is then reused twice as
        // scratch: first for a term folded into w141, then for a term folded into w164.
        state.w88 = state.w88 ^ state.w121;
        state.w96 = state.w88 ^ state.w96;
        state.w88 = state.w121 | state.w181;
        state.w88 = state.w18 ^ state.w88;
        state.w141 = state.w88 ^ state.w141;
        state.w141 = state.w141 & (~ state.w83);
        state.w88 = state.w182 & (~ state.w121);
        state.w88 = state.w184 ^ state.w88;
        // w164 is XORed here, so only statements after this point see its new value. The earlier
        // uses of w164, including w99 = w164 & ~w46, all read the incoming value.
        state.w164 = state.w88 ^ state.w164;
        // w88 now holds the complement of the updated w164. w18 is rebuilt from w87 and w57 before
        // w87 itself is folded into w149 further down.
        state.w88 = ~ state.w164;
        state.w18 = state.w87 & state.w121;
        state.w18 = state.w57 ^ state.w18;
        state.w34 = state.w18 ^ state.w34;
        // After w34 is updated, w18, w0, w8, w165, w123, w95 and w177 become fixed two-input mixes
        // of w34 and w124. For instance w177 = (w34 | w124) & ~w124, which is 1 only where w34 = 1
        // and w124 = 0.
        state.w18 = state.w34 & (~ state.w124);
        state.w0 = state.w124 & (~ state.w34);
        state.w8 = state.w34 & state.w124;
        state.w165 = state.w124 & (~ state.w8);
        state.w123 = state.w34 ^ state.w124;
        state.w17 = state.w123 & state.w42;
        state.w168 = ~ state.w34;
        state.w95 = state.w34 | state.w124;
        state.w177 = state.w95 & (~ state.w124);
        // w157 is formed here and held untouched until it is combined with the w162 chain just
        // before w179 is updated.
        state.w157 = state.w121 | state.w157;
        state.w157 = state.w114 ^ state.w157;
        state.w157 = state.w157 & state.w97;
        state.w182 = state.w121 & (~ state.w182);
        state.w182 = state.w184 ^ state.w182;
        state.w108 = state.w182 ^ state.w108;
        // w182 and w184 capture the new w108 against w122 and w93. w184 is not touched again until
        // the closing block, where it is XORed with a term built from w93, w140 and w122.
        state.w182 = state.w108 & state.w122;
        state.w184 = state.w108 & (~ state.w93);
        state.w166 = state.w121 | state.w166;
        state.w166 = state.w162 ^ state.w166;
        state.w144 = state.w166 ^ state.w144;
        state.w141 = state.w144 ^ state.w141;
        // w20 absorbs the combination of the w166 and w141 paths. The w141 term was masked by ~w83
        // earlier, before w83 is itself updated near the end.
        state.w20 = state.w141 ^ state.w20;
        state.w19 = state.w19 & state.w121;
        state.w19 = state.w181 ^ state.w19;
        state.w19 = state.w97 & (~ state.w19);
        state.w19 = state.w183 ^ state.w19;
        state.w19 = state.w19 & (~ state.w83);
        state.w19 = state.w96 ^ state.w19;
        // After w135 is updated, w19 keeps w135 & w24 for the w2 block, where it is read once and
        // then reused as scratch.
        state.w135 = state.w19 ^ state.w135;
        state.w19 = state.w135 & state.w24;
        state.w162 = state.w162 & (~ state.w121);
        state.w162 = state.w70 ^ state.w162;
        state.w157 = state.w162 ^ state.w157;
        state.w179 = state.w157 ^ state.w179;
        // The XOR with w46 here still uses the w46 formed at the start of the method. That word is
        // replaced a few steps below, so moving this line after that point would change w179.
        state.w179 = state.w179 ^ state.w46;
        state.w157 = state.w179 | state.w44;
        state.w162 = state.w179 & state.w44;
        state.w70 = ~ state.w179;
        state.w87 = state.w121 | state.w87;
        state.w87 = state.w57 ^ state.w87;
        state.w149 = state.w87 ^ state.w149;
        state.w87 = ~ state.w149;
        // This block returns to the first-stage words. w173 is still w46 ^ w164, w28 is still w46
        // & w164, w33 is the saved w76 & w91, and w58 is the combination built before w129 was
        // updated.
        state.w173 = state.w38 & state.w173;
        state.w173 = state.w99 ^ state.w173;
        state.w173 = state.w76 & state.w173;
        // w46 is overwritten with w38 & ~w46 and then XORed with w28, which ends its first-stage
        // meaning. The later fold into w91 reads this new value.
        state.w46 = state.w38 & (~ state.w46);
        state.w46 = state.w28 ^ state.w46;
        state.w173 = state.w46 ^ state.w173;
        state.w173 = state.w30 | state.w173;
        state.w33 = state.w46 ^ state.w33;
        state.w173 = state.w33 ^ state.w173;
        state.w173 = state.w54 & (~ state.w173);
        state.w173 = state.w58 ^ state.w173;
        // w9 is updated here and, with w89, w115, w112 and w134, drives the block that ends in the
        // update of w26. w9 is XORed a second time later, from the w54 block.
        state.w9 = state.w173 ^ state.w9;
        state.w173 = state.w9 | state.w89;
        state.w58 = state.w115 | state.w173;
        state.w58 = state.w9 ^ state.w58;
        state.w33 = state.w173 & state.w112;
        state.w173 = state.w112 & (~ state.w173);
        state.w173 = state.w58 ^ state.w173;
        state.w58 = state.w89 & (~ state.w9);
        state.w28 = state.w89 & (~ state.w58);
        state.w133 = state.w58 ^ state.w133;
        state.w133 = state.w133 & (~ state.w112);
        state.w133 = state.w158 ^ state.w133;
        state.w118 = state.w58 ^ state.w118;
        // w38 and w76 serve only as scratch from here on, after every read of their incoming
        // values. Any new reference to the incoming w38 or w76 must be placed above this point.
        state.w38 = state.w9 & (~ state.w89);
        state.w76 = state.w112 & (~ state.w38);
        state.w76 = state.w118 ^ state.w76;
        state.w35 = state.w76 ^ state.w35;
        state.w153 = state.w38 ^ state.w153;
        state.w153 = state.w112 & (~ state.w153);
        state.w153 = state.w28 ^ state.w153;
        state.w153 = state.w134 & (~ state.w153);
        state.w28 = state.w89 | state.w38;
        state.w76 = state.w9 ^ state.w89;
        state.w118 = state.w76 & (~ state.w115);
        // w76 ^ (w76 & ~w115) reduces to w76 & w115. With w76 = 1 and w115 = 1 the AND-NOT is 0
        // and the bit stays 1; with w115 = 0 it becomes 1 ^ 1 = 0.
        state.w118 = state.w76 ^ state.w118;
        state.w118 = state.w118 & state.w112;
        state.w118 = state.w158 ^ state.w118;
        state.w118 = state.w134 & (~ state.w118);
        state.w118 = state.w173 ^ state.w118;
        state.w118 = state.w63 | state.w118;
        state.w109 = state.w76 ^ state.w109;
        state.w173 = state.w109 & (~ state.w112);
        // The same reduction gives w109 & w112 here, before w109 is rebuilt from w112 & ~w109 and
        // w58.
        state.w173 = state.w109 ^ state.w173;
        state.w158 = state.w109 & state.w112;
        state.w109 = state.w112 & (~ state.w109);
        state.w109 = state.w58 ^ state.w109;
        state.w58 = state.w115 | state.w76;
        state.w58 = state.w38 ^ state.w58;
        state.w58 = state.w112 & (~ state.w58);
        state.w38 = state.w76 ^ state.w115;
        state.w33 = state.w38 ^ state.w33;
        state.w153 = state.w33 ^ state.w153;
        state.w118 = state.w153 ^ state.w118;
        // w26 is updated and then paired with w135, w34, w124, w42 and w95 in the long block
        // below. The values held in w18, w0, w8, w165, w123, w95 and w177 there are still the w34
        // and w124 mixes built earlier.
        state.w26 = state.w118 ^ state.w26;
        state.w118 = state.w135 & (~ state.w26);
        state.w33 = state.w26 & state.w95;
        state.w38 = state.w26 & state.w18;
        state.w38 = state.w177 ^ state.w38;
        state.w99 = state.w26 & state.w34;
        state.w99 = state.w123 ^ state.w99;
        state.w99 = state.w99 & state.w42;
        state.w57 = state.w26 ^ state.w135;
        state.w96 = state.w26 & state.w124;
        state.w96 = state.w34 ^ state.w96;
        state.w183 = state.w96 & (~ state.w42);
        state.w181 = state.w26 & (~ state.w34);
        state.w181 = state.w18 ^ state.w181;
        state.w181 = state.w181 & (~ state.w42);
        state.w177 = state.w26 & (~ state.w177);
        state.w177 = state.w0 ^ state.w177;
        state.w177 = state.w177 & (~ state.w42);
        state.w18 = state.w26 & (~ state.w8);
        state.w18 = state.w95 ^ state.w18;
        state.w141 = state.w26 & state.w124;
        state.w183 = state.w141 ^ state.w183;
        state.w141 = state.w26 & (~ state.w165);
        state.w141 = state.w123 ^ state.w141;
        state.w144 = state.w42 | state.w141;
        state.w166 = state.w26 & (~ state.w34);
        state.w166 = state.w124 ^ state.w166;
        state.w114 = state.w42 | state.w166;
        state.w166 = state.w42 | state.w166;
        state.w0 = state.w26 & state.w0;
        state.w0 = state.w42 | state.w0;
        // These single-gate mixes of w26 and w135 are stored for the w2 block. w71 is w135 & ~w26
        // because w175 is w26 & w135, w127 is the union, and w101 and w139 both reduce to w26 &
        // ~w135.
        state.w175 = state.w26 & state.w135;
        state.w71 = state.w135 & (~ state.w175);
        state.w104 = state.w105 & state.w175;
        state.w127 = state.w26 | state.w135;
        state.w101 = state.w127 & (~ state.w135);
        state.w139 = state.w26 & (~ state.w135);
        state.w147 = state.w105 & state.w139;
        state.w154 = state.w105 & state.w139;
        state.w156 = state.w26 & (~ state.w165);
        state.w156 = state.w95 ^ state.w156;
        state.w0 = state.w156 ^ state.w0;
        state.w144 = state.w156 ^ state.w144;
        state.w156 = state.w26 & (~ state.w95);
        // w95 ^ (w26 & ~w95) equals w95 | w26. With w95 = 0 and w26 = 1 the bit becomes 1, and any
        // bit where w95 = 1 stays 1.
        state.w156 = state.w95 ^ state.w156;
        state.w156 = state.w42 | state.w156;
        state.w156 = state.w33 ^ state.w156;
        state.w33 = state.w26 & (~ state.w165);
        state.w72 = state.w42 | state.w33;
        state.w72 = state.w141 ^ state.w72;
        state.w114 = state.w33 ^ state.w114;
        state.w33 = state.w26 & (~ state.w123);
        state.w141 = state.w33 & (~ state.w42);
        state.w141 = state.w18 ^ state.w141;
        state.w17 = state.w33 ^ state.w17;
        state.w33 = state.w26 & (~ state.w124);
        state.w33 = state.w124 ^ state.w33;
        state.w33 = state.w33 & (~ state.w42);
        state.w33 = state.w96 ^ state.w33;
        state.w96 = state.w26 & (~ state.w34);
        state.w96 = state.w123 ^ state.w96;
        state.w166 = state.w96 ^ state.w166;
        // w42 is overwritten here, and every read of its updated value lies above. Its new value,
        // w38 ^ (w96 & ~w42), is later combined into w17 in the w4 block.
        state.w42 = state.w96 & (~ state.w42);
        state.w42 = state.w38 ^ state.w42;
        state.w177 = state.w96 ^ state.w177;
        state.w95 = state.w26 & state.w95;
        state.w95 = state.w8 ^ state.w95;
        state.w146 = state.w95 ^ state.w146;
        // This block rebuilds w8, w36 and w58 from w9, w115, w89, w112, w134 and w63. Its last
        // step XORs the result into w30, whose incoming value gated the first block.
        state.w95 = state.w9 & (~ state.w115);
        state.w8 = state.w95 & state.w112;
        state.w8 = state.w134 & state.w8;
        state.w8 = state.w173 ^ state.w8;
        state.w8 = state.w63 | state.w8;
        state.w173 = state.w9 & state.w89;
        state.w36 = state.w173 ^ state.w36;
        state.w36 = state.w36 & state.w112;
        state.w173 = state.w9 & (~ state.w115);
        state.w173 = state.w76 ^ state.w173;
        state.w58 = state.w173 ^ state.w58;
        state.w58 = state.w134 & (~ state.w58);
        state.w58 = state.w109 ^ state.w58;
        state.w58 = state.w63 & state.w58;
        state.w58 = state.w153 ^ state.w58;
        state.w30 = state.w58 ^ state.w30;
        // With w30 updated, w58, w153, w109, w76, w96, w18 and w111 become mixes of w30 and w44,
        // several further masked by ~w179. Most are not read again until after w54 changes near
        // the end.
        state.w58 = state.w44 ^ state.w30;
        state.w153 = state.w44 & state.w30;
        state.w109 = state.w44 & (~ state.w30);
        state.w173 = state.w30 | state.w109;
        state.w173 = state.w173 & (~ state.w179);
        state.w76 = state.w30 & (~ state.w44);
        state.w96 = state.w30 & (~ state.w76);
        state.w38 = state.w96 & (~ state.w179);
        state.w123 = state.w179 | state.w96;
        state.w18 = state.w44 | state.w30;
        state.w111 = ~ state.w30;
        // w69 and w28 are rebuilt from w115, w9 and the earlier w28 = w89 | w38. The chain ends by
        // XORing into w40, whose complement is then kept in w8.
        state.w69 = state.w115 | state.w9;
        state.w69 = state.w28 ^ state.w69;
        state.w28 = state.w112 | state.w69;
        state.w28 = state.w95 ^ state.w28;
        state.w28 = state.w134 & state.w28;
        state.w28 = state.w133 ^ state.w28;
        state.w8 = state.w28 ^ state.w8;
        state.w40 = state.w8 ^ state.w40;
        state.w8 = ~ state.w40;
        state.w36 = state.w69 ^ state.w36;
        state.w36 = state.w134 & state.w36;
        state.w158 = state.w69 ^ state.w158;
        state.w36 = state.w158 ^ state.w36;
        state.w36 = state.w36 & (~ state.w63);
        state.w36 = state.w35 ^ state.w36;
        // w12 is updated, then combined with w20 and w122 into w36, w35, w158, w69, w28, w133 and
        // w95. Most of these wait for the closing block that starts once w140 is updated.
        state.w12 = state.w36 ^ state.w12;
        state.w36 = state.w20 & (~ state.w12);
        state.w35 = state.w36 & (~ state.w122);
        state.w158 = state.w12 ^ state.w20;
        state.w69 = state.w12 & (~ state.w20);
        state.w28 = state.w69 | state.w20;
        state.w133 = ~ state.w12;
        state.w95 = state.w20 & state.w12;
        // w91 here combines the scratch w46 with the w91 left by the first block. w94 and w73 are
        // then folded in under w54, still its incoming value, to update w61.
        state.w91 = state.w46 ^ state.w91;
        state.w94 = state.w91 ^ state.w94;
        state.w94 = state.w54 & state.w94;
        state.w94 = state.w73 ^ state.w94;
        state.w61 = state.w94 ^ state.w61;
        // w61 now selects among w100, w136, w39, w171, w186, w1, w7 and w155. The old value of
        // each is read before that word is overwritten later in the method.
        state.w94 = state.w61 & (~ state.w100);
        state.w94 = state.w136 ^ state.w94;
        state.w73 = state.w61 & (~ state.w39);
        state.w73 = state.w1 ^ state.w73;
        state.w73 = state.w73 & (~ state.w15);
        state.w73 = state.w81 ^ state.w73;
        state.w91 = state.w61 & (~ state.w39);
        state.w91 = state.w39 ^ state.w91;
        state.w91 = state.w31 | state.w91;
        state.w46 = state.w61 & state.w136;
        state.w46 = state.w39 ^ state.w46;
        state.w98 = state.w61 & state.w171;
        state.w98 = state.w155 ^ state.w98;
        state.w113 = state.w98 ^ state.w113;
        state.w98 = state.w61 & (~ state.w136);
        state.w98 = state.w1 ^ state.w98;
        state.w68 = state.w61 & state.w171;
        state.w91 = state.w68 ^ state.w91;
        state.w91 = state.w23 & state.w91;
        state.w68 = state.w61 & (~ state.w186);
        state.w68 = state.w15 | state.w68;
        state.w68 = state.w46 ^ state.w68;
        state.w46 = state.w61 & (~ state.w100);
        state.w46 = state.w155 ^ state.w46;
        state.w13 = state.w61 & state.w171;
        state.w13 = state.w100 ^ state.w13;
        state.w13 = state.w31 | state.w13;
        state.w151 = state.w61 & (~ state.w151);
        state.w151 = state.w130 ^ state.w151;
        // w159 is updated and then mixed with w86, w24 and w44. w24 here is still the value XORed
        // in after the w49 block, because it is not reused as scratch until the w2 block.
        state.w159 = state.w151 ^ state.w159;
        state.w151 = state.w159 & state.w86;
        state.w151 = state.w151 & (~ state.w24);
        state.w151 = state.w86 ^ state.w151;
        state.w6 = state.w151 ^ state.w6;
        state.w130 = state.w86 & (~ state.w159);
        state.w130 = state.w130 & (~ state.w24);
        state.w130 = state.w86 ^ state.w130;
        state.w137 = state.w159 & (~ state.w86);
        state.w116 = state.w137 & (~ state.w24);
        // w137 ^ (w137 & ~w24) reduces to w137 & w24. A bit with w137 = 1 and w24 = 1 gives 1 ^ 0
        // = 1, and with w24 = 0 it gives 1 ^ 1 = 0.
        state.w116 = state.w137 ^ state.w116;
        state.w128 = state.w116 ^ state.w128;
        state.w116 = state.w24 | state.w137;
        state.w116 = state.w86 ^ state.w116;
        state.w137 = state.w24 | state.w137;
        state.w79 = state.w159 | state.w86;
        state.w79 = state.w79 ^ state.w24;
        state.w79 = state.w79 & state.w44;
        state.w106 = state.w159 & (~ state.w24);
        state.w106 = state.w86 ^ state.w106;
        state.w152 = state.w44 | state.w106;
        state.w152 = state.w151 ^ state.w152;
        state.w151 = state.w106 & (~ state.w44);
        state.w151 = state.w86 ^ state.w151;
        state.w79 = state.w106 ^ state.w79;
        state.w106 = ~ state.w159;
        state.w80 = state.w159 ^ state.w86;
        // w185 still holds w24 | w86 from the w24 block, so this XOR mixes that union with w159 ^
        // w86.
        state.w185 = state.w80 ^ state.w185;
        state.w59 = state.w44 | state.w185;
        state.w59 = state.w137 ^ state.w59;
        state.w185 = state.w185 & (~ state.w44);
        state.w137 = state.w24 | state.w80;
        state.w137 = state.w159 ^ state.w137;
        state.w16 = state.w44 | state.w137;
        state.w16 = state.w86 ^ state.w16;
        state.w137 = state.w44 | state.w137;
        state.w137 = state.w116 ^ state.w137;
        state.w116 = state.w24 | state.w80;
        state.w116 = state.w86 ^ state.w116;
        // w86 is replaced here after its last read as an incoming value. (w116 & ~w44) ^ w116
        // leaves w116 & w44; for example, w116 = 1 and w44 = 1 gives 0 ^ 1 = 1.
        state.w86 = state.w116 & (~ state.w44);
        state.w86 = state.w116 ^ state.w86;
        state.w116 = state.w80 ^ state.w24;
        state.w3 = state.w116 ^ state.w3;
        state.w116 = state.w80 & (~ state.w24);
        state.w116 = state.w159 ^ state.w116;
        state.w185 = state.w116 ^ state.w185;
        state.w80 = state.w80 & state.w44;
        state.w80 = state.w66 ^ state.w80;
        state.w159 = state.w159 & (~ state.w44);
        state.w159 = state.w130 ^ state.w159;
        state.w148 = state.w61 & (~ state.w148);
        state.w148 = state.w172 ^ state.w148;
        // w2 is updated and becomes the main selector of the next block, together with w135, w24,
        // w105, w149, w10 and w40. w149 there is the value updated from w87 earlier.
        state.w2 = state.w148 ^ state.w2;
        state.w148 = state.w105 & state.w2;
        state.w148 = state.w57 ^ state.w148;
        state.w172 = state.w135 & state.w2;
        state.w101 = state.w2 | state.w101;
        state.w101 = state.w118 ^ state.w101;
        state.w130 = state.w2 & (~ state.w24);
        state.w66 = state.w130 ^ state.w135;
        state.w116 = state.w135 & state.w130;
        // w130 ^ (w135 & w130) reduces to w130 & ~w135. Since w130 is w2 & ~w24, w116 becomes w2 &
        // ~w24 & ~w135, restricted to w149.
        state.w116 = state.w130 ^ state.w116;
        state.w116 = state.w116 & state.w149;
        state.w130 = state.w127 & (~ state.w2);
        state.w130 = state.w139 ^ state.w130;
        state.w75 = state.w2 | state.w71;
        state.w75 = state.w10 & (~ state.w75);
        state.w175 = state.w175 ^ state.w2;
        state.w104 = state.w175 ^ state.w104;
        state.w104 = state.w10 & (~ state.w104);
        state.w104 = state.w148 ^ state.w104;
        state.w148 = state.w2 | state.w127;
        state.w148 = state.w127 ^ state.w148;
        state.w147 = state.w148 ^ state.w147;
        state.w147 = state.w10 & state.w147;
        state.w175 = state.w2 | state.w24;
        state.w169 = state.w135 & (~ state.w175);
        // w175 ^ (w135 & ~w175) equals w175 | w135. With w175 = w2 | w24, a bit where only w135 is
        // 1 still yields 1.
        state.w169 = state.w175 ^ state.w169;
        state.w169 = state.w149 | state.w169;
        state.w116 = state.w175 ^ state.w116;
        state.w120 = state.w135 & state.w175;
        state.w103 = state.w149 | state.w175;
        state.w25 = state.w135 & state.w175;
        state.w25 = state.w24 ^ state.w25;
        state.w169 = state.w25 ^ state.w169;
        state.w169 = state.w169 & (~ state.w40);
        state.w175 = state.w175 & (~ state.w24);
        state.w25 = state.w118 & (~ state.w2);
        state.w25 = state.w57 ^ state.w25;
        state.w145 = state.w105 & (~ state.w25);
        state.w77 = state.w105 & state.w25;
        state.w107 = ~ state.w2;
        state.w188 = state.w2 | state.w127;
        state.w188 = state.w71 ^ state.w188;
        state.w188 = state.w105 & state.w188;
        state.w188 = state.w101 ^ state.w188;
        state.w101 = state.w2 | state.w135;
        state.w101 = state.w127 ^ state.w101;
        state.w170 = state.w105 & (~ state.w101);
        state.w62 = state.w24 & (~ state.w2);
        state.w189 = state.w135 & state.w62;
        state.w189 = state.w189 & (~ state.w149);
        state.w190 = state.w149 | state.w62;
        state.w190 = state.w66 ^ state.w190;
        state.w66 = state.w135 & state.w62;
        state.w62 = state.w62 & state.w149;
        state.w191 = state.w139 & (~ state.w2);
        state.w191 = state.w10 & (~ state.w191);
        // w192 = w2 ^ w24 is kept and read several times below, both directly and through w193,
        // w194 and w66.
        state.w192 = state.w2 ^ state.w24;
        state.w193 = state.w192 & (~ state.w149);
        state.w194 = state.w135 & (~ state.w192);
        state.w194 = state.w24 ^ state.w194;
        state.w62 = state.w194 ^ state.w62;
        state.w62 = state.w40 | state.w62;
        state.w62 = state.w116 ^ state.w62;
        state.w66 = state.w192 ^ state.w66;
        state.w193 = state.w66 ^ state.w193;
        state.w193 = state.w193 & (~ state.w40);
        state.w66 = state.w127 & (~ state.w2);
        state.w66 = state.w57 ^ state.w66;
        state.w66 = state.w105 & state.w66;
        state.w66 = state.w25 ^ state.w66;
        state.w75 = state.w66 ^ state.w75;
        state.w75 = state.w34 | state.w75;
        // w57 is narrowed in place to w57 & ~w2. Later uses of w57 see this restricted value
        // rather than w26 ^ w135.
        state.w57 = state.w57 & (~ state.w2);
        state.w77 = state.w57 ^ state.w77;
        state.w71 = state.w2 | state.w71;
        state.w71 = state.w135 ^ state.w71;
        state.w66 = state.w71 | state.w105;
        state.w66 = state.w25 ^ state.w66;
        state.w191 = state.w66 ^ state.w191;
        state.w75 = state.w191 ^ state.w75;
        state.w45 = state.w75 ^ state.w45;
        state.w145 = state.w71 ^ state.w145;
        state.w127 = state.w127 & (~ state.w2);
        state.w127 = state.w135 ^ state.w127;
        state.w170 = state.w127 ^ state.w170;
        state.w127 = state.w127 & (~ state.w105);
        state.w127 = state.w101 ^ state.w127;
        state.w147 = state.w127 ^ state.w147;
        state.w147 = state.w34 | state.w147;
        state.w127 = state.w2 & state.w24;
        state.w101 = state.w149 | state.w127;
        state.w101 = state.w19 ^ state.w101;
        state.w101 = state.w40 | state.w101;
        state.w120 = state.w127 ^ state.w120;
        state.w19 = state.w135 & state.w127;
        state.w71 = state.w40 | state.w19;
        state.w101 = state.w19 ^ state.w101;
        state.w19 = state.w135 & (~ state.w127);
        state.w19 = state.w2 ^ state.w19;
        state.w19 = state.w19 & (~ state.w149);
        state.w19 = state.w120 ^ state.w19;
        state.w120 = state.w135 & (~ state.w127);
        state.w120 = state.w149 | state.w120;
        state.w120 = state.w192 ^ state.w120;
        state.w71 = state.w120 ^ state.w71;
        state.w172 = state.w127 ^ state.w172;
        state.w120 = state.w135 & (~ state.w127);
        state.w120 = state.w24 ^ state.w120;
        state.w189 = state.w120 ^ state.w189;
        state.w189 = state.w189 & (~ state.w40);
        state.w189 = state.w190 ^ state.w189;
        state.w127 = state.w24 & (~ state.w127);
        state.w127 = state.w135 & (~ state.w127);
        state.w127 = state.w175 ^ state.w127;
        state.w127 = state.w149 & (~ state.w127);
        state.w175 = state.w135 & state.w2;
        // w2 ^ (w135 & w2) reduces to w2 & ~w135. Two steps later, w135 ^ (w135 & ~w2) likewise
        // rebuilds w172 as w135 & w2.
        state.w175 = state.w2 ^ state.w175;
        state.w175 = state.w175 & (~ state.w149);
        state.w175 = state.w172 ^ state.w175;
        state.w172 = state.w135 & (~ state.w2);
        state.w172 = state.w135 ^ state.w172;
        // w24 is reused as scratch from here on, and every read of its updated value lies above.
        // The chain XORs w39, still its incoming value, into w147 before w39 is itself
        // overwritten.
        state.w24 = state.w172 & (~ state.w105);
        state.w24 = state.w148 ^ state.w24;
        state.w24 = state.w10 & (~ state.w24);
        state.w24 = state.w188 ^ state.w24;
        state.w147 = state.w24 ^ state.w147;
        state.w147 = state.w147 ^ state.w39;
        state.w172 = state.w105 & state.w172;
        state.w172 = state.w130 ^ state.w172;
        state.w172 = state.w10 & state.w172;
        state.w172 = state.w170 ^ state.w172;
        state.w172 = state.w172 & (~ state.w34);
        state.w172 = state.w104 ^ state.w172;
        // w56 is updated and complemented in one pass. Where the combined value and the old w56
        // agree the bit ends as 1; where they differ it ends as 0.
        state.w56 = state.w172 ^ state.w56;
        state.w56 = ~ state.w56;
        state.w118 = state.w118 & (~ state.w2);
        state.w118 = state.w26 ^ state.w118;
        state.w154 = state.w118 ^ state.w154;
        state.w154 = state.w10 & (~ state.w154);
        state.w154 = state.w145 ^ state.w154;
        state.w145 = state.w135 & state.w2;
        state.w145 = state.w192 ^ state.w145;
        state.w127 = state.w145 ^ state.w127;
        state.w169 = state.w127 ^ state.w169;
        state.w103 = state.w145 ^ state.w103;
        state.w103 = state.w103 & (~ state.w40);
        state.w103 = state.w175 ^ state.w103;
        state.w149 = state.w145 & (~ state.w149);
        state.w149 = state.w194 ^ state.w149;
        state.w149 = state.w40 | state.w149;
        state.w149 = state.w19 ^ state.w149;
        // w2 is reused as scratch after its last read as a selector. The chain gated by w105, w10
        // and w34 is XORed with the w154 term and into w134.
        state.w2 = state.w139 ^ state.w2;
        state.w2 = state.w105 & (~ state.w2);
        state.w2 = state.w57 ^ state.w2;
        state.w2 = state.w10 & state.w2;
        state.w2 = state.w77 ^ state.w2;
        state.w2 = state.w34 | state.w2;
        state.w2 = state.w154 ^ state.w2;
        state.w134 = state.w2 ^ state.w134;
        // w136, w81, w98, w2, w13, w1 and w39 are rebuilt from w61 together with w7, w15, w31 and
        // w23. Their combination is XORed into w50, and w81 then keeps the complement of the new
        // w50.
        state.w136 = state.w61 & (~ state.w136);
        state.w81 = state.w61 & (~ state.w81);
        state.w81 = state.w7 ^ state.w81;
        state.w81 = state.w31 | state.w81;
        state.w81 = state.w98 ^ state.w81;
        state.w81 = state.w23 & (~ state.w81);
        state.w98 = state.w61 & (~ state.w7);
        state.w2 = state.w98 & (~ state.w15);
        state.w2 = state.w61 ^ state.w2;
        state.w13 = state.w2 ^ state.w13;
        state.w13 = state.w23 & (~ state.w13);
        state.w98 = state.w15 | state.w98;
        state.w1 = state.w61 & state.w1;
        state.w1 = state.w39 ^ state.w1;
        state.w1 = state.w1 & state.w15;
        state.w39 = state.w61 & (~ state.w155);
        state.w39 = state.w7 ^ state.w39;
        state.w39 = state.w15 | state.w39;
        state.w39 = state.w94 ^ state.w39;
        state.w39 = state.w31 | state.w39;
        state.w39 = state.w68 ^ state.w39;
        state.w81 = state.w39 ^ state.w81;
        state.w50 = state.w81 ^ state.w50;
        state.w81 = ~ state.w50;
        state.w155 = state.w155 ^ state.w61;
        state.w98 = state.w155 ^ state.w98;
        state.w110 = state.w61 & (~ state.w110);
        state.w110 = state.w78 ^ state.w110;
        // w22 is updated and then gates values built earlier from w132, w49 and w64. w30 in this
        // block is the updated value. The results are XORed into w55, w29, w112 and w51, and w55
        // and w51 are complemented.
        state.w22 = state.w110 ^ state.w22;
        state.w187 = state.w22 & (~ state.w187);
        state.w187 = state.w142 ^ state.w187;
        state.w90 = state.w22 & (~ state.w90);
        state.w90 = state.w92 ^ state.w90;
        state.w90 = state.w30 & state.w90;
        state.w48 = state.w22 & state.w48;
        state.w48 = state.w126 ^ state.w48;
        state.w90 = state.w48 ^ state.w90;
        state.w55 = state.w90 ^ state.w55;
        state.w55 = ~ state.w55;
        state.w125 = state.w22 & state.w125;
        state.w125 = state.w119 ^ state.w125;
        state.w85 = state.w22 & state.w85;
        state.w85 = state.w43 ^ state.w85;
        state.w85 = state.w30 & (~ state.w85);
        state.w85 = state.w187 ^ state.w85;
        state.w29 = state.w85 ^ state.w29;
        state.w163 = state.w22 & (~ state.w163);
        state.w163 = state.w180 ^ state.w163;
        state.w74 = state.w22 & (~ state.w74);
        state.w74 = state.w60 ^ state.w74;
        state.w74 = state.w74 & state.w30;
        state.w74 = state.w163 ^ state.w74;
        state.w112 = state.w74 ^ state.w112;
        state.w138 = state.w22 & state.w138;
        state.w138 = state.w131 ^ state.w138;
        state.w138 = state.w30 & (~ state.w138);
        state.w138 = state.w125 ^ state.w138;
        state.w51 = state.w138 ^ state.w51;
        state.w51 = ~ state.w51;
        state.w102 = state.w61 & state.w102;
        state.w102 = state.w27 ^ state.w102;
        // w4 is updated and gates the w26-block values, with the new w50 folded in through AND-NOT
        // and OR. Results go into w7 and w161, both complemented, and into w47 and w21.
        state.w4 = state.w102 ^ state.w4;
        state.w156 = state.w4 & (~ state.w156);
        state.w156 = state.w72 ^ state.w156;
        state.w17 = state.w4 & state.w17;
        state.w17 = state.w42 ^ state.w17;
        state.w17 = state.w50 | state.w17;
        state.w114 = state.w4 & (~ state.w114);
        state.w114 = state.w146 ^ state.w114;
        state.w114 = state.w114 & (~ state.w50);
        state.w144 = state.w4 & (~ state.w144);
        state.w144 = state.w177 ^ state.w144;
        state.w17 = state.w144 ^ state.w17;
        state.w7 = state.w17 ^ state.w7;
        state.w7 = ~ state.w7;
        state.w99 = state.w4 & (~ state.w99);
        state.w99 = state.w33 ^ state.w99;
        state.w141 = state.w4 & state.w141;
        state.w141 = state.w165 ^ state.w141;
        state.w141 = state.w50 | state.w141;
        state.w141 = state.w156 ^ state.w141;
        state.w161 = state.w141 ^ state.w161;
        state.w161 = ~ state.w161;
        state.w181 = state.w4 & (~ state.w181);
        state.w181 = state.w0 ^ state.w181;
        state.w114 = state.w181 ^ state.w114;
        state.w47 = state.w114 ^ state.w47;
        state.w183 = state.w4 & state.w183;
        state.w183 = state.w166 ^ state.w183;
        state.w183 = state.w50 | state.w183;
        state.w183 = state.w99 ^ state.w183;
        state.w21 = state.w183 ^ state.w21;
        // (w61 & ~w100) ^ w100 equals w61 | w100. With w61 = 1 and w100 = 0 the AND-NOT gives 1
        // and the XOR keeps it. This w183 is held and read again when w32 is updated.
        state.w183 = state.w61 & (~ state.w100);
        state.w183 = state.w100 ^ state.w183;
        state.w176 = state.w183 ^ state.w176;
        state.w176 = state.w176 & (~ state.w31);
        state.w176 = state.w73 ^ state.w176;
        state.w176 = state.w23 & (~ state.w176);
        state.w1 = state.w183 ^ state.w1;
        state.w1 = state.w31 | state.w1;
        state.w1 = state.w113 ^ state.w1;
        state.w176 = state.w1 ^ state.w176;
        state.w54 = state.w176 ^ state.w54;
        // From here the updated w54 is paired with w44, w30, w18, w58, w76, w109, w153 and w179,
        // with w164 and w49 as outer gates. The results are XORed into w157, w9, w121 and w129,
        // and w157 and w129 are then complemented.
        state.w176 = state.w44 ^ state.w54;
        state.w1 = state.w54 | state.w18;
        state.w1 = state.w58 ^ state.w1;
        state.w1 = state.w179 | state.w1;
        state.w113 = state.w54 | state.w30;
        state.w113 = state.w58 ^ state.w113;
        state.w38 = state.w113 ^ state.w38;
        state.w113 = state.w76 & (~ state.w54);
        state.w173 = state.w113 ^ state.w173;
        state.w173 = state.w164 | state.w173;
        state.w73 = state.w54 | state.w76;
        state.w73 = state.w30 ^ state.w73;
        state.w100 = state.w58 & (~ state.w54);
        state.w18 = state.w54 | state.w18;
        state.w18 = state.w44 ^ state.w18;
        state.w99 = state.w179 | state.w18;
        state.w157 = state.w18 ^ state.w157;
        state.w157 = state.w164 | state.w157;
        state.w50 = state.w153 & (~ state.w54);
        state.w50 = state.w50 & (~ state.w179);
        state.w50 = state.w164 | state.w50;
        state.w166 = state.w54 | state.w30;
        state.w166 = state.w96 ^ state.w166;
        state.w96 = state.w76 & (~ state.w54);
        state.w96 = state.w76 ^ state.w96;
        state.w96 = state.w179 | state.w96;
        state.w114 = state.w30 & (~ state.w54);
        state.w96 = state.w114 ^ state.w96;
        state.w114 = state.w54 | state.w30;
        // (w54 | w30) ^ w30 reduces to w54 & ~w30. With w54 = 1 and w30 = 0 the bit is 1; with
        // both set it is 1 ^ 1 = 0.
        state.w114 = state.w30 ^ state.w114;
        state.w114 = state.w114 & (~ state.w179);
        state.w114 = state.w100 ^ state.w114;
        state.w100 = state.w109 & (~ state.w54);
        // w109 ^ (w109 & ~w54) reduces to w109 & w54. A bit with w109 = 1 and w54 = 0 gives 1 ^ 1
        // = 0.
        state.w100 = state.w109 ^ state.w100;
        state.w181 = state.w179 | state.w100;
        state.w181 = state.w176 ^ state.w181;
        state.w176 = state.w44 & (~ state.w54);
        state.w176 = state.w30 ^ state.w176;
        state.w1 = state.w176 ^ state.w1;
        state.w50 = state.w1 ^ state.w50;
        state.w176 = state.w179 & state.w176;
        state.w176 = state.w113 ^ state.w176;
        state.w157 = state.w176 ^ state.w157;
        state.w157 = state.w157 & (~ state.w49);
        state.w44 = state.w54 | state.w44;
        state.w44 = state.w76 ^ state.w44;
        state.w99 = state.w44 ^ state.w99;
        state.w44 = state.w54 | state.w76;
        state.w44 = state.w44 & (~ state.w179);
        state.w44 = state.w18 ^ state.w44;
        state.w44 = state.w164 | state.w44;
        state.w44 = state.w114 ^ state.w44;
        state.w157 = state.w44 ^ state.w157;
        state.w157 = state.w157 ^ state.w61;
        state.w157 = ~ state.w157;
        // w44 is replaced by the complement of the new w54 only after its last read as an input in
        // the steps above.
        state.w44 = ~ state.w54;
        state.w114 = state.w76 & (~ state.w54);
        state.w114 = state.w153 ^ state.w114;
        state.w153 = state.w179 | state.w114;
        state.w153 = state.w100 ^ state.w153;
        state.w153 = state.w153 & (~ state.w164);
        state.w153 = state.w38 ^ state.w153;
        state.w114 = state.w114 & (~ state.w179);
        state.w114 = state.w166 ^ state.w114;
        state.w114 = state.w114 & (~ state.w164);
        state.w114 = state.w181 ^ state.w114;
        state.w181 = state.w109 & (~ state.w54);
        state.w181 = state.w58 ^ state.w181;
        state.w162 = state.w181 ^ state.w162;
        state.w162 = state.w164 | state.w162;
        state.w162 = state.w96 ^ state.w162;
        state.w162 = state.w49 | state.w162;
        state.w162 = state.w153 ^ state.w162;
        state.w9 = state.w162 ^ state.w9;
        state.w179 = state.w181 & (~ state.w179);
        state.w179 = state.w73 ^ state.w179;
        state.w173 = state.w179 ^ state.w173;
        state.w173 = state.w173 & (~ state.w49);
        state.w173 = state.w114 ^ state.w173;
        // w121 receives its second XOR here. The first update fed every step between the w121 and
        // w34 blocks, and this one builds on values derived from it.
        state.w121 = state.w173 ^ state.w121;
        state.w76 = state.w54 | state.w76;
        state.w76 = state.w109 ^ state.w76;
        state.w123 = state.w76 ^ state.w123;
        state.w123 = state.w123 & (~ state.w164);
        state.w123 = state.w99 ^ state.w123;
        state.w123 = state.w49 | state.w123;
        state.w123 = state.w50 ^ state.w123;
        state.w129 = state.w123 ^ state.w129;
        state.w129 = ~ state.w129;
        // w183 still holds w61 | w100. It is widened by w15, masked by ~w31 and mixed with w98 and
        // w13 to update w32.
        state.w183 = state.w15 | state.w183;
        state.w183 = state.w183 & (~ state.w31);
        state.w183 = state.w98 ^ state.w183;
        state.w13 = state.w183 ^ state.w13;
        state.w32 = state.w13 ^ state.w32;
        // The updated w32 gates the w2-block and w159-block values, which are XORed into w37, w89,
        // w83, w137, w41, w67, w84 and w101. w83, w137 and w101 are complemented, and w137 and
        // w101 first take in w31 and w15.
        state.w193 = state.w32 | state.w193;
        state.w193 = state.w149 ^ state.w193;
        state.w37 = state.w193 ^ state.w37;
        state.w137 = state.w32 & (~ state.w137);
        state.w137 = state.w6 ^ state.w137;
        state.w137 = state.w164 & (~ state.w137);
        state.w152 = state.w32 & state.w152;
        state.w152 = state.w79 ^ state.w152;
        state.w152 = state.w152 & (~ state.w164);
        state.w159 = state.w32 & state.w159;
        state.w159 = state.w164 | state.w159;
        state.w103 = state.w103 | state.w32;
        state.w103 = state.w169 ^ state.w103;
        state.w89 = state.w103 ^ state.w89;
        state.w86 = state.w32 & (~ state.w86);
        state.w86 = state.w3 ^ state.w86;
        state.w152 = state.w86 ^ state.w152;
        state.w83 = state.w152 ^ state.w83;
        state.w83 = ~ state.w83;
        state.w137 = state.w86 ^ state.w137;
        state.w137 = state.w137 ^ state.w31;
        state.w137 = ~ state.w137;
        state.w59 = state.w32 & state.w59;
        state.w59 = state.w185 ^ state.w59;
        state.w159 = state.w59 ^ state.w159;
        state.w41 = state.w159 ^ state.w41;
        state.w62 = state.w62 & (~ state.w32);
        state.w62 = state.w189 ^ state.w62;
        state.w67 = state.w62 ^ state.w67;
        state.w16 = state.w32 & (~ state.w16);
        state.w16 = state.w128 ^ state.w16;
        // w164 is masked out of w16 here, and the word is then reused to carry the term XORed into
        // w84. Later readers of w164 see this term or the scratch values of the closing block.
        state.w164 = state.w16 & (~ state.w164);
        state.w151 = state.w32 & (~ state.w151);
        state.w151 = state.w80 ^ state.w151;
        state.w164 = state.w151 ^ state.w164;
        state.w84 = state.w164 ^ state.w84;
        state.w101 = state.w101 & (~ state.w32);
        state.w101 = state.w71 ^ state.w101;
        state.w101 = state.w101 ^ state.w15;
        state.w101 = ~ state.w101;
        // w171 and w186 are rebuilt from w61 one last time, combined with w15, w136, w46 and w31,
        // and XORed through w91 into w140. w31 is overwritten on the way, after its final read as
        // a gate.
        state.w171 = state.w61 & state.w171;
        state.w171 = state.w186 ^ state.w171;
        state.w186 = state.w171 & (~ state.w15);
        state.w186 = state.w136 ^ state.w186;
        state.w31 = state.w186 & (~ state.w31);
        state.w171 = state.w15 | state.w171;
        state.w171 = state.w46 ^ state.w171;
        state.w31 = state.w171 ^ state.w31;
        state.w91 = state.w31 ^ state.w91;
        state.w140 = state.w91 ^ state.w140;
        // With w140 updated, the closing block mixes it with w108, w93, w122, w20, w12 and the w12
        // and w20 mixes kept since the w12 update. w4 and w124 gate the final terms that go into
        // w11 and w97.
        state.w91 = state.w108 & (~ state.w140);
        state.w95 = state.w95 & (~ state.w140);
        state.w95 = state.w20 ^ state.w95;
        state.w95 = state.w95 & state.w122;
        state.w31 = state.w93 & state.w140;
        state.w171 = state.w31 & (~ state.w122);
        state.w171 = state.w108 & state.w171;
        state.w171 = state.w132 & (~ state.w171);
        state.w46 = state.w28 & (~ state.w140);
        state.w46 = state.w20 ^ state.w46;
        state.w15 = state.w122 | state.w140;
        state.w186 = state.w15 & (~ state.w108);
        state.w15 = state.w15 | state.w108;
        state.w136 = state.w20 & (~ state.w140);
        state.w136 = state.w69 ^ state.w136;
        state.w136 = state.w122 & (~ state.w136);
        // w61 is reused as scratch here. Every read of its updated value, including the fold into
        // w157, lies above.
        state.w61 = state.w12 & (~ state.w140);
        state.w61 = state.w20 ^ state.w61;
        state.w61 = state.w122 | state.w61;
        state.w61 = state.w158 ^ state.w61;
        state.w61 = state.w4 & (~ state.w61);
        state.w71 = state.w140 | state.w20;
        state.w71 = state.w158 ^ state.w71;
        state.w164 = state.w71 & (~ state.w122);
        state.w164 = state.w46 ^ state.w164;
        state.w95 = state.w71 ^ state.w95;
        state.w61 = state.w95 ^ state.w61;
        state.w95 = state.w93 & (~ state.w140);
        state.w71 = state.w95 & (~ state.w122);
        state.w71 = state.w31 ^ state.w71;
        state.w91 = state.w71 ^ state.w91;
        state.w71 = state.w108 & state.w95;
        state.w46 = state.w95 & (~ state.w122);
        state.w184 = state.w46 ^ state.w184;
        state.w184 = state.w132 & state.w184;
        state.w184 = state.w186 ^ state.w184;
        state.w184 = state.w184 & (~ state.w64);
        state.w95 = state.w95 ^ state.w122;
        state.w95 = state.w95 ^ state.w108;
        state.w186 = state.w140 | state.w158;
        state.w186 = state.w20 ^ state.w186;
        state.w46 = state.w140 | state.w20;
        state.w46 = state.w36 ^ state.w46;
        state.w46 = state.w46 & (~ state.w122);
        state.w151 = state.w140 | state.w12;
        state.w151 = state.w20 ^ state.w151;
        state.w151 = state.w122 & (~ state.w151);
        state.w151 = state.w158 ^ state.w151;
        state.w151 = state.w4 & state.w151;
        state.w80 = state.w140 & (~ state.w122);
        state.w80 = state.w31 ^ state.w80;
        state.w36 = state.w36 & (~ state.w140);
        state.w36 = state.w122 | state.w36;
        state.w36 = state.w186 ^ state.w36;
        state.w151 = state.w36 ^ state.w151;
        state.w158 = state.w140 | state.w158;
        state.w158 = state.w12 ^ state.w158;
        state.w46 = state.w158 ^ state.w46;
        state.w46 = state.w4 & state.w46;
        state.w46 = state.w164 ^ state.w46;
        // The same w46 is split by w124: w46 & w124 feeds w11 and w124 | w46 feeds w97, each after
        // an XOR with w61.
        state.w164 = state.w46 & state.w124;
        state.w164 = state.w61 ^ state.w164;
        state.w11 = state.w164 ^ state.w11;
        state.w46 = state.w124 | state.w46;
        state.w46 = state.w61 ^ state.w46;
        state.w97 = state.w46 ^ state.w97;
        // These last assignments come after the final folds into w11 and w97, so they change only
        // w136, w158 and w46. A later call on the same state reads all three before overwriting
        // them.
        state.w136 = state.w158 ^ state.w136;
        state.w136 = state.w4 & (~ state.w136);
        state.w158 = state.w122 | state.w140;
        // w46 ends as the complement of the updated w140. The next call reads it when it first
        // forms w46 from w66.
        state.w46 = ~ state.w140;
    }
}
