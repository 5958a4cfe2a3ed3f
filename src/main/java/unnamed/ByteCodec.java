package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A source of bytes built from the bytes it is given (FirstBytesSource, SecondBytesSource and the
 * ByteChunk subclasses). The code's own texts reach it only through decode, and every one of them is
 * empty here.
 */
class ByteCodec {
  final byte[] bytes;

  ByteCodec(byte[] bytes) {
    this.bytes = bytes;
  }

  /**
   * Decodes nothing: no key, table or algorithm is known, so this hands back the characters of the
   * text as they stand, one byte each (ISO-8859-1). An empty text gives an empty array.
   */
  static byte[] decode(String text) {
    return text.getBytes(StandardCharsets.ISO_8859_1);
  }
}
