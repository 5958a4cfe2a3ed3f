package unnamed;

/**
 * One step over a shared CipherState, known under four names: each round class overrides exactly
 * one of processBlock, permute, apply and transform (BitslicedRound, PermutationRound and
 * StatePermutation, BlockRoundTransform, StateTransform). The other names hand on to one another in
 * the cycle processBlock -> permute -> apply -> transform -> processBlock, so a call under any name
 * reaches the one the class implements. The two byte arrays are passed along unchanged.
 */
interface Permutation {
    default void processBlock(byte[] input, byte[] output) {
        permute(input, output);
    }

    default void permute(byte[] input, byte[] output) {
        apply(input, output);
    }

    default void apply(byte[] input, byte[] output) {
        transform(input, output);
    }

    default void transform(byte[] input, byte[] output) {
        processBlock(input, output);
    }
}
