package unnamed;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/** A DataMatrix symbol chosen from zxing's symbol table: how many data codewords it holds. */
final class SymbolInfo {
    final int capacity;

    private SymbolInfo(int capacity) {
        this.capacity = capacity;
    }

    /** The smallest symbol of the shape and bounds holding the codewords; throws if none does. */
    static SymbolInfo lookup(int dataCodewords, SymbolShapeHint shape, Bounds minBounds, Bounds maxBounds) {
        return new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(dataCodewords, shape,
                minBounds == null ? null : minBounds.size, maxBounds == null ? null : maxBounds.size, true)
                .getDataCapacity());
    }
}
