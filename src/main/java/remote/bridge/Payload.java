package remote.bridge;

import android.os.Bundle;

/**
 * Class representing a payload.
 */
public class Payload {
	
	/**
	 * The bundle containing the payload data.
	 */
	public final Bundle bundle;
	
	/**
	 * Constructor for the Payload class.
	 * @param bundle The bundle containing the payload data.
	 */
	public Payload(Bundle bundle) {
		// Keeps the given reference without copying; a null bundle is accepted.
		this.bundle = bundle;
	}
}
