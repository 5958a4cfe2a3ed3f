/*
 * ByteChunk subclass whose computeBytes ignores the constructor bytes and decodes a fixed literal.
 */
package unnamed;

final class EmptyBytesSourceA extends ByteChunk {
  EmptyBytesSourceA(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] computeBytes() {
    return ByteCodec.decode("");
  }
}
