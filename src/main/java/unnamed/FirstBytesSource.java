package unnamed;

/**
 * The ByteCodec that SingleSourceHolder holds, built from the bytes it is given.
 */
final class FirstBytesSource extends ByteCodec {
  FirstBytesSource(byte[] bytes) {
    super(bytes);
  }
}
