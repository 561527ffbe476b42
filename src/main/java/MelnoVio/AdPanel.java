/*
 * Shows a full-screen ad between levels and turns the user's choice into game progress. The
 * fetcher delivers image-and-URL pairs to adsReceived, which keeps one pending pair and promotes
 * it to the shown slot, the static adImage, whenever that slot is empty. A refresh thread calls
 * ensureAdLoaded every 10 seconds. initLayout must run before paintAd or handlePointer, since it
 * sets the size and loads the button icons. Opening or closing the ad calls into the game screen
 * and clears adImage, which makes room for the next promotion.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AdPanel implements unnamed.AdListener {

	public static Image adImage = null;
	private static Image pendingAdImage = null;
	
	private String pendingAdUrl = "";
	private String adUrl = "";
	
	private ApplicationMidlet midlet;
	private unnamed.AdFetcher adView;
	
	/**
	 * 1 means -5 opens the ad URL and 2 means -5 closes the ad; paintAd swaps the icon variants to
	 * match.
	 */
	private int adState = 1;
	
	private static Image clickIcon;
	private static Image closeIcon;
	private static Image clickIconPressed;
	private static Image closeIconPressed;
	
	private int adWidth;
	private int adHeight;

	public AdPanel(ApplicationMidlet midlet) {
		this.midlet = midlet;
		adView = new unnamed.AdFetcher(this.midlet, GameConstants.appKey,
				adWidth, adHeight, this,
				"other", "true");
		new Thread(new AdRefreshThread(this)).start();
	}

	public final void ensureAdLoaded() {
		// Fetches whenever either the shown slot or the pending slot is empty.
		if (adImage == null || pendingAdImage == null) {
			adView.fetchAd();
			System.out.println("IN GETAD");
		}
	}

	public final void initLayout(int width, int height) {
		adHeight = height;
		adWidth = width;
		try {
			clickIcon = MenuScreen.scaleImage(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
			closeIcon = MenuScreen.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
			clickIconPressed = MenuScreen.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
			closeIconPressed = MenuScreen.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error");
		}
	}

	public final void paintAd(Graphics g) {
		g.drawImage(adImage, adWidth / 2, adHeight / 2, Graphics.VCENTER | Graphics.HCENTER);					
		if(adState == 1){
			// The click icon is right-aligned across the ad's lower edge and the close icon
			// left-aligned across its upper edge. Example: screen height 400, ad 300 and icons 50
			// put the ad at 50..350, the click icon at 325..375 and the close icon at 25..75.
			// adImage must be non-null here.
			g.drawImage(clickIcon, adWidth, (adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(closeIconPressed, 0, (adHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);			
		} else {
			g.drawImage(clickIconPressed, adWidth, (adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(closeIcon, 0, (adHeight - adImage.getHeight() + clickIcon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);			
		}
	}

	// raw key codes: -1/-2 switch between the buttons, -5 activates the selected one
	public final void handleKey(int key) {
		switch (key) {
		case -1:
			if(adState == 1)
				adState = 2;
			else
				adState = 1;
			break;
		case -2:
			if(adState == 1)
				adState = 2;
			else
				adState = 1;
			break;
		case -5:
			if(adState == 1)
				openAdUrl();
			else
				dismissAd();
			break;
		case -6:
			break;
		case -7:
			break;
		}
	}
	
	public final void handlePointer(int x, int y){		
		// The hit box matches the click icon's drawn position: right edge, across the ad's
		// lower edge.
		if(x < adWidth && x > (adWidth - clickIcon.getWidth()) && y > ((adHeight + adImage.getHeight() - clickIcon.getHeight()) / 2) && y < ((adHeight + adImage.getHeight() + clickIcon.getHeight()) / 2)){
			openAdUrl();
		}
		
		if(x < closeIconPressed.getWidth() && x > 0 && y > ((adHeight - adImage.getHeight() - clickIcon.getHeight()) / 2) && y < ((adHeight - adImage.getHeight()) / 2 + clickIcon.getHeight())){
			dismissAd();
		}
	}
	
	private void openAdUrl(){
		try {
			// The game advances before the URL is requested; if the request throws, adImage stays
			// set and the ad remains up.
			midlet.gameScreen.nextLevel();
			midlet.platformRequest(adUrl);
			adImage = null;
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}				
	}
	
	private void dismissAd(){
		// Mode 2 is set when the ad follows an ended round, so the level restarts instead of
		// advancing.
		if(GameScreen.adReturnMode == 2){
			GameScreen.restartLevel();
		} else {
			midlet.gameScreen.nextLevel();
		}
		adImage = null;
	}

	public final void adsReceived(Vector dataVector) {
		// Element 0 is the image and element 1 its URL; a pair that arrives while the pending slot
		// is full is dropped.
		if (pendingAdImage == null) {
			pendingAdImage = (Image) dataVector.elementAt(0);
			pendingAdUrl = (String) dataVector.elementAt(1);
		}

		// Example: with nothing shown, a new pair goes to pending and is moved straight to the
		// shown slot, leaving pending free for the next fetch.
		if (pendingAdImage != null && adImage == null) {
			adImage = pendingAdImage;
			adUrl = pendingAdUrl;
			pendingAdImage = null;
			pendingAdUrl = "";
		}
		System.out.println("addImg :" + adImage);
		System.out.println("addImg1 :" + pendingAdImage);
	}

	public final void adsReceivedError(int result) {
	}
}
