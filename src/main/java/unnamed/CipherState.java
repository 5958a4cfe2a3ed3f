package unnamed;

/**
 * The shared state the bitsliced rounds (BitslicedRound, PermutationRound, StatePermutation,
 * BlockRoundTransform, StateTransform) rewrite in place. It holds only the numbered words each
 * round reads and writes; every round keeps a reference to one instance, so all holders see the
 * same words. Each word is a long: the rounds use only AND, OR, XOR and NOT, so every one of its
 * 64 bit lanes runs the circuit on its own. A new state starts with every word at zero.
 */
final class CipherState {
    // Words of BitslicedRound, StatePermutation, BlockRoundTransform and StateTransform.
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11;
    long w12, w13, w14, w15, w16, w17, w18, w19, w20, w21, w22, w23;
    long w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    long w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47;
    long w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71;
    long w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83;
    long w84, w85, w86, w87, w88, w89, w90, w91, w92, w93, w94, w95;
    long w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107;
    long w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131;
    long w132, w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143;
    long w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155;
    long w156, w157, w158, w159, w160, w161, w162, w163, w164, w165, w166, w167;
    long w168, w169, w170, w171, w172, w173, w174, w175, w176, w177, w178, w179;
    long w180, w181, w182, w183, w184, w185, w186, w187, w188, w189, w190, w191;
    long w192, w193, w194;

    // Registers of PermutationRound (only the numbers it reads or writes).
    long reg0, reg1, reg2, reg3, reg4, reg5, reg6, reg7, reg8, reg9, reg10, reg11;
    long reg13, reg14, reg15, reg16, reg17, reg18, reg19, reg20, reg21, reg22, reg23, reg24;
    long reg25, reg26, reg27, reg28, reg29, reg31, reg32, reg33, reg34, reg35, reg36, reg37;
    long reg38, reg39, reg40, reg41, reg42, reg44, reg45, reg47, reg48, reg49, reg50, reg52;
    long reg53, reg54, reg56, reg57, reg58, reg59, reg60, reg61, reg62, reg63, reg64, reg65;
    long reg66, reg67, reg68, reg69, reg70, reg71, reg72, reg73, reg74, reg75, reg76, reg77;
    long reg78, reg79, reg80, reg81, reg82, reg84, reg85, reg86, reg87, reg88, reg89, reg91;
    long reg92, reg93, reg94, reg95, reg96, reg97, reg98, reg99, reg100, reg101, reg102, reg103;
    long reg104, reg105, reg106, reg107, reg108, reg110, reg111, reg112, reg113, reg114, reg115, reg116;
    long reg117, reg118, reg119, reg120, reg121, reg122, reg123, reg124, reg125, reg126, reg127, reg128;
    long reg129, reg130, reg131, reg132, reg133, reg134, reg135, reg136, reg137, reg138, reg139, reg140;
    long reg141, reg142, reg143, reg144, reg145, reg146, reg147, reg149, reg150, reg151, reg152, reg153;
    long reg154, reg155, reg157, reg158, reg159, reg160, reg161, reg162, reg163, reg164;
}
