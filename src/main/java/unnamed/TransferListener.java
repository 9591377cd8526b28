package unnamed;

/** Told about a data source's transfers; the source hands it to every data source it opens. */
public interface TransferListener {
}
