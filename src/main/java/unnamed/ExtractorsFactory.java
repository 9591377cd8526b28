package unnamed;

/** Makes the extractors a period tries on its stream. */
public interface ExtractorsFactory {
    Object[] createExtractors();
}
