package unnamed;

/** Receives the reply of an {@link ApiClient} call, on the main thread, with the request code it was sent with. */
public interface OnApiResponseListener {
    void onResponse(ApiResponse response, int requestCode);
}
