package unnamed;

/** The active network as last seen. */
public final class NetworkState {
    public final boolean connected;
    public final boolean validated;

    public NetworkState(boolean connected, boolean validated) {
        this.connected = connected;
        this.validated = validated;
    }
}
