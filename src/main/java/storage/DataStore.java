package storage;

/**
 * A small persistent key/value store of texts, plus the id of the current subscription.
 */
public interface DataStore {
    void put(String dataKey, String dataValue);

    void remove(String dataKey);

    String get(String dataKey);

    /**
     * The subscribed id is kept apart from the key/value texts and has its own setter and clear.
     */
    String getSubscribedId();

    void setSubscribedId(String subscribedId);

    void clearSubscribedId();

    boolean contains(String dataKey);

    boolean isEmpty();
}
