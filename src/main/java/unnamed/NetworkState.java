package unnamed;

/** The active network as last seen. */
public final class NetworkState {
    public final boolean connected;
    public final boolean metered;

    public NetworkState(boolean connected, boolean metered) {
        this.connected = connected;
        this.metered = metered;
    }
}
