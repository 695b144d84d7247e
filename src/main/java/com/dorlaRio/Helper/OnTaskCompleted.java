package com.dorlaRio.Helper;

/**
 * Callback interface for handling asynchronous WebService task completion.
 *
 * This interface implements the delegate pattern to notify activities when
 * a WebService API call has completed and the response is available.
 *
 * Implementation pattern:
 * <pre>
 * WebService service = new WebService(this);
 * service.delegate = this;  // Set the callback
 * service.execute(url);
 *
 * public void onTaskCompleted(String response) {
 *     // Handle the API response
 * }
 * </pre>
 *
 * @see WebService for the async task implementation
 */
public interface OnTaskCompleted{
	/**
	 * Called when a WebService asynchronous operation completes.
	 *
	 * @param response The response data from the API (typically a JSON string)
	 */
	void onTaskCompleted(String response);
}
