/*
 * Stand-in for the ad network SDK's fetcher: no ad server is reached. Each fetchAd() hands the
 * listener a blank image of the asked size and a click URL on this machine, or an error when the
 * app key is missing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdFetcher {
	private String appKey;
	private int width;
	private int height;
	private AdListener listener;
	private int adCount;

	public AdFetcher(MIDlet midlet, String appKey, int width, int height, AdListener listener,
			String category, String testMode) {
		this.appKey = appKey;
		// 0 x 0 asks for a full-screen ad: leave room for 50-pixel icons above and below it
		this.width = width > 0 ? width : 200;
		this.height = height > 0 ? height : 200;
		this.listener = listener;
	}

	public void fetchAd() {
		if (appKey == null || appKey.length() == 0) {
			listener.adsReceivedError(-1);
			return;
		}
		Vector ad = new Vector();
		ad.addElement(Image.createImage(width, height));
		ad.addElement("http://localhost/ad/" + (++adCount));
		listener.adsReceived(ad);
	}
}
