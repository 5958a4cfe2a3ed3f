/*
 * Keeps a static two-element ByteCodec array, filled once when the class initializes.
 */
package unnamed;

final class PairSourceHolder {
  static final ByteCodec[] sources = new ByteCodec[] {
      new EmptyBytesSourceC(ByteCodec.decode("")),
      new SecondBytesSource(ByteCodec.decode(""))};
}
