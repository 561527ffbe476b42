/*
 * Stand-in for the ad network SDK's listener interface (the SDK itself is not available); it holds
 * only the callbacks AdPanel and PromoScreen implement.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {
	// element 0 is the ad's Image, element 1 its click URL
	void adsReceived(Vector dataVector);

	void adsReceivedError(int result);
}
