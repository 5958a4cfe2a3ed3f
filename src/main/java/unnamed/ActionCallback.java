package unnamed;

/** Told by {@link ShakeDetector} when the device has been shaken. */
public interface ActionCallback {
    void onShake();
}
