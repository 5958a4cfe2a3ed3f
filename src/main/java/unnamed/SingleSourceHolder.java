/*
 * Keeps a static one-element ByteCodec array, filled once when the class initializes.
 */
package unnamed;

final class SingleSourceHolder {
  static final ByteCodec[] sources = new ByteCodec[] {
      new FirstBytesSource(ByteCodec.decode(""))};
}
