package unnamed;

/** Where a period reads its media from. */
public interface DataSource {
    void addTransferListener(TransferListener transferListener);

    interface Factory {
        DataSource createDataSource();
    }
}
