package unnamed;

/**
 * A ByteCodec whose bytes are produced by the subclass (EmptyBytesSourceA, B and C).
 */
abstract class ByteChunk extends ByteCodec {
  ByteChunk(byte[] bytes) {
    super(bytes);
  }

  protected abstract byte[] computeBytes();
}
