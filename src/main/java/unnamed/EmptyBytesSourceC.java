/*
 * ByteChunk subclass whose computeBytes ignores the constructor bytes and decodes a fixed literal.
 */
package unnamed;

final class EmptyBytesSourceC extends ByteChunk {
  EmptyBytesSourceC(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] computeBytes() {
    return ByteCodec.decode("");
  }
}
