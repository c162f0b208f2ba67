package helpers;

/** Told by SubscriptionManager about the store connection and the subscriptions. */
public interface ConnectivityListener {
    /** A pending subscription with its expiry is ready to be enabled. */
    void onSubscriptionEnabled(String productId, long expiry);

    void onConnectionChanged(boolean connected);

    /** Sent after every enable attempt, once its request is no longer counted as active. */
    void onSubscriptionFailed();

    /** The stored products or pending purchases changed. */
    void onSubscriptionsChanged();
}
