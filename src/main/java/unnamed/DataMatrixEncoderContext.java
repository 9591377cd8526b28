/*
 * Holds the state of one Data Matrix encoding run: the message as single-byte characters, a read
 * position, the codewords built so far and the chosen symbol. Encoders read getCurrentChar at
 * position, append codewords, and call ensureCapacity so that symbolInfo grows to fit the codeword
 * count.
 */
package unnamed;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

final class DataMatrixEncoderContext {

  final String message;
  SymbolShapeHint shapeHint;
  Dimension minBounds;
  Dimension maxBounds;
  final StringBuilder codewords;
  int position;
  int newEncoding;
  SymbolInfo symbolInfo;
  int startIndex;

  DataMatrixEncoderContext(String msg) {
    // Each byte is masked with 0xff to get a char from 0 to 255. The encoder writes '?' for any
    // character it cannot map, so a '?' byte where the input has no '?' means the message is
    // rejected.
    byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
    StringBuilder sb = new StringBuilder(msgBinary.length);
    for (int i = 0, c = msgBinary.length; i < c; i++) {
      char ch = (char) (msgBinary[i] & 0xff);
      if (ch == '?' && msg.charAt(i) != '?') {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
      sb.append(ch);
    }
    this.message = sb.toString();
    this.shapeHint = SymbolShapeHint.FORCE_NONE;
    this.codewords = new StringBuilder(msg.length());
    this.newEncoding = -1;
  }

  public final char getCurrentChar() {
    return message.charAt(position);
  }

  public final void appendString(String newCodewords) {
    this.codewords.append(newCodewords);
  }

  public final void appendChar(char newCodeword) {
    this.codewords.append(newCodeword);
  }

  public final boolean hasMore() {
    // Counts from startIndex: with a length of 10 and startIndex 2, 8 characters remain, and
    // getRemainingCharacters at position 5 gives 3.
    return position < getRemaining();
  }

  private int getRemaining() {
    return message.length() - startIndex;
  }

  public final int getRemainingCharacters() {
    return getRemaining() - position;
  }

  public final void ensureCapacity() {
    ensureCapacity(codewords.length());
  }

  public final void ensureCapacity(int len) {
    // A new symbol is looked up only when there is none yet or len exceeds its data capacity; the
    // true argument makes the lookup fail instead of returning nothing.
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolInfo.lookup(len, shapeHint, minBounds, maxBounds, true);
    }
  }

}
