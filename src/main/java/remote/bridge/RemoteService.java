package remote.bridge;

import android.os.RemoteException;

/**
 * Abstract class for creating remote services.
 */
public abstract class RemoteService {
	
	/**
	 * Get the payload from the service.
	 * @return The payload.
	 * @throws RemoteException If there is an error during the remote call.
	 */
	public abstract Payload getPayload() throws RemoteException;
	
	/**
	 * Performs the service's work; unlike getPayload, it declares no checked exception.
	 */
	public abstract void execute();
}
