package app.adapter.registry;

/**
 * Told once whether the mediation start succeeded.
 */
public interface InitCallback {
    void onSuccess();

    void onFailure(String message);
}
