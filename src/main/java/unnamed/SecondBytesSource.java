package unnamed;

/**
 * The second ByteCodec PairSourceHolder holds (after an EmptyBytesSourceC), built from the bytes it is given.
 */
final class SecondBytesSource extends ByteCodec {
  SecondBytesSource(byte[] bytes) {
    super(bytes);
  }
}
