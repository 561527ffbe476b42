/*
 * Renders the scrolling help text inside the promo screen and handles its keys and taps. Each
 * paint rewraps the text to the screen width with TextWrapper and draws it clipped to the area
 * between the banner bands. scrollOffset advances while the text is taller than that area. The
 * selection key opens the bottom banner's URL, a tap on the top band opens the top banner's URL,
 * and back returns to promo.mainPage.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

	private PromoScreen promo;
    int screenHeight = GameConstants.screenHeight;
    private int screenWidth = GameConstants.screenWidth;
    private int lineIndex;
    private int textY;
    /**
     * Grows by 5 on each paint while the text overflows, and returns to 0 after the last line
     * leaves the top.
     */
    private int scrollOffset = 0;    
    private String helpText = "How to use application : !1. Launch application by clicking the app ico n. ! 2. Select start game to begi n. ! 3. Press left or right key or touch left or right side on the screen to move the ball .";
    private String helpLines[];
    private Font helpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public HelpScreen(PromoScreen promo) {  	
    	this.promo = promo;    	
    }
    
    final void paintHelp(Graphics g) {
    	helpLines = TextWrapper.wrap(helpText, helpFont, screenWidth);    	
        textY = 55;
        lineIndex = 0;
        
        g.setFont(helpFont);
        g.setColor(255, 255, 255);
        // With bannerOffset 0 on a 400-pixel screen the clip spans y 55 to 345, so the text
        // appears only between the bands.
        g.setClip(0, 55 - promo.bannerOffset, screenWidth, screenHeight - 2*(55 - promo.bannerOffset));
        while (lineIndex < helpLines.length) {
            g.drawString(helpLines[lineIndex], 2, textY - scrollOffset, 0);
            textY += helpFont.getHeight();
            lineIndex++;
        }
        
        // While the text overflows the visible area, each paint scrolls it 5 more pixels;
        // once it has left the top, it starts again from the top.
        if (textY > (screenHeight - 50 + promo.bannerOffset)) {
            this.scrollOffset += 5;
            // Example: 20 lines of 15 pixels end at textY 355 on a 400-pixel screen, so scrolling
            // resets once 355 minus scrollOffset drops below 55, when the offset reaches 305.
            if ((textY - scrollOffset) < (55 - promo.bannerOffset))
                scrollOffset = 0;
        }
        
        // The clip is restored first so that the bars and the back icon are not cut off by the
        // text area.
        g.setClip(0, 0, screenWidth, screenHeight);
        paintBars(g);
        g.drawImage(MenuScreen.backIcon, screenWidth - MenuScreen.backIcon.getWidth(), screenHeight - MenuScreen.backIcon.getHeight(), Graphics.TOP|Graphics.LEFT);

    }
    
    private void paintBars(Graphics g){
    	try{
    		// A yellow bar at the top band's lower edge and a black bar at the bottom band's upper
    		// edge are each drawn only when that banner is set.
    		if(PromoScreen.topBanner!=null){
    			g.setColor(246, 234, 46);
    			g.fillRect(0, 50 - promo.bannerOffset, screenWidth, 2);
    		}
    	}catch(Exception e){}
    	try{
    		if(PromoScreen.bottomBanner!=null){
    			g.setColor(0, 0, 0);
    			g.fillRect(0, screenHeight - 50 + promo.bannerOffset - 2, screenWidth, 2);
    		}
    	}catch(Exception e){}
    }
    protected final void handleKey(int keyCode) {
    	switch (keyCode) {
            case -2: {
            	
                return;
            }

            case -1: {
            	
                return;
            }

            case -5: {
            	try{
            	// A failed request is only logged.
            	promo.midlet.platformRequest(PromoScreen.bottomBannerUrl);
            	}catch(Exception e){
            		System.out.println("Add");
            	}
                return;
            }

            case -6: {
                
                return;
            }

            case -7: {
            	promo.currentPage = promo.mainPage;
                return;
            }
        }
    }
    protected final void handlePointer(int x, int y) {
    	// A tap in the bottom 50-pixel band outside the back icon opens the bottom banner, and a
    	// tap in the top 50-pixel band opens the top banner.
    	if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight - MenuScreen.backIcon.getHeight())
    			|| (x > 0 && x < screenWidth - MenuScreen.backIcon.getWidth() && y > screenHeight - 50 && y < screenHeight)) {
			handleKey(-5);
			return;
		}
    	else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
			// Unlike the bottom band, this tap goes through openUrl, which swallows failures
			// without logging.
			promo.midlet.openUrl(PromoScreen.topBannerUrl);
			return;
		}
    	else if (x > screenWidth - MenuScreen.backIcon.getWidth() && y > screenHeight - MenuScreen.backIcon.getHeight()) {
			promo.currentPage = promo.mainPage;
			return;
		}
    }
}
