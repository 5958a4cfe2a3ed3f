/*
 * ByteChunk subclass whose computeBytes ignores the constructor bytes and decodes a fixed literal.
 */
package unnamed;

final class EmptyBytesSourceB extends ByteChunk {
  EmptyBytesSourceB(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] computeBytes() {
    return ByteCodec.decode("");
  }
}
