package unnamed;

import java.util.ArrayList;

/** The values recorded, oldest first. */
public final class ObserverList<T> extends ArrayList<T> {
}
