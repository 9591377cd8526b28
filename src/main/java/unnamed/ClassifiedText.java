package unnamed;

/** A scanned text's type (ResultTypes) and its display form. */
public final class ClassifiedText {
    public final int type;
    public final String text;

    public ClassifiedText(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
