/*
 * Draws the About page inside the promo screen and lets the user pick among up to three items: the
 * top banner (0), the privacy-policy link (1, baseItem) and the bottom banner (2). Text is laid
 * out against fixed 50-pixel banner bands and shifted by promo.bannerOffset. Keys move
 * selectedItem with wrap-around, and -5 opens the selected URL through
 * promo.midlet.platformRequest. Pointer taps set selectedItem and then reuse the -5 path, so keys
 * and taps share one opening routine. Back, by key -7 or the back icon, returns control by setting
 * promo.currentPage to promo.mainPage.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen {

	public PromoScreen promo;
    /**
     * Screen size is copied once at construction, so later changes to GameConstants are not seen
     * here.
     */
    int screenHeight = GameConstants.screenHeight;
    private int screenWidth = GameConstants.screenWidth;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Starts on the privacy link, which is baseItem.
     */
    int selectedItem = 1;
    private int baseItem = 1;
    /**
     * minItem and maxItem bound the wrap-around in handleKey; with both flags true they become 0
     * and 2.
     */
    private int minItem;
    private int maxItem;
    private boolean itemEnabled[] = {true,true};
    
    public AboutScreen(PromoScreen promo) {  	
    	this.promo = promo;
    	// the flags enable the top and the bottom banner item
    	if (itemEnabled[0]) {
			minItem = 0;
		} else {
			minItem = 1;
		}

		if (itemEnabled[1]) {
			maxItem = baseItem + 1;
		} else {
			maxItem = baseItem;
		}
    }
    
    final void paintAbout(Graphics g) {
    	
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Title lines step down by font height plus 5 from y 55, just below the top band, and move
        // up by bannerOffset.
        g.drawString("Falling", screenWidth / 2, 55 - promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        g.drawString("Down", screenWidth / 2, 55 + font.getHeight() + 5 - promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        g.drawString("Version: 1.0.0", screenWidth / 2, 55 + 2*(font.getHeight() + 5) - promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        g.drawString("Developed By:", screenWidth / 2, 55 + 3*(font.getHeight() + 5) - promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        g.drawString("Bluefin Games", screenWidth / 2, 55 + 4*(font.getHeight() + 5) - promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        
        g.setColor(255, 255, 255);
        // The link sits one line above the bottom 50-pixel band and moves down by bannerOffset,
        // mirroring the title block.
        g.drawString("Read Privacy policy", screenWidth / 2, screenHeight - 50 - (font.getHeight() + 5) + promo.bannerOffset, Graphics.TOP|Graphics.HCENTER);
        
        paintFooter(g);
        paintHighlight(g);
        paintFooter(g);	
    }
    
    private void paintHighlight(Graphics g){
    	try{
    		// A 2-pixel yellow bar marks the choice: at the top band's lower edge for item 0, at
    		// the bottom band's upper edge for item 2, otherwise under the link text.
    		if(PromoScreen.topBanner!=null && selectedItem == 0){
    			g.setColor(246, 234, 46);
    			g.fillRect(0, 50 - promo.bannerOffset, screenWidth, 2);
    		}
    		else if(PromoScreen.bottomBanner!=null && selectedItem == baseItem + 1){
    			g.setColor(246, 234, 46);
    			g.fillRect(0, screenHeight - 50 - 2 + promo.bannerOffset, screenWidth, 2);
    		}
    		else{
    			g.fillRect(screenWidth / 2 - (font.stringWidth("Read Privacy policy")) / 2, 
            			screenHeight - 50 - 5 + promo.bannerOffset, font.stringWidth("Read Privacy policy"), 2);
    		}
    	}catch(Exception e){}
    }
    
    private void paintFooter(Graphics g){
    	g.drawImage(MenuScreen.backIcon, screenWidth - MenuScreen.backIcon.getWidth(), screenHeight - MenuScreen.backIcon.getHeight(), Graphics.TOP|Graphics.LEFT);
    }
    
    protected final void handleKey(int keyCode) {
    	switch (keyCode) {
            case -2: {
                ++selectedItem;
             	// Example: from item 2 the next key gives 3, which is past maxItem 2, so it wraps
             	// to 0; the previous key wraps 0 back to 2 the same way.
             	if (selectedItem > maxItem) {
					selectedItem = minItem;
				}
                return;
            }

            case -1: {
                --selectedItem;
                if (selectedItem < minItem) {
					selectedItem = maxItem;
				}
                return;
            }

            case -5: {
            	// Each item maps to one URL; a failed request is only logged.
            	if(selectedItem == 0){
            		try{
                    	promo.midlet.platformRequest(PromoScreen.topBannerUrl);
                	}catch(Exception e){
                		System.out.println("Add");
                	}
            	}
            	else if(selectedItem == 1){
            		try{
                    	promo.midlet.platformRequest("http://www.bluefingames.example/privacy-policy.html");
                	}catch(Exception e){
                		System.out.println("Add");
                	}
            	}
            	else if(selectedItem == baseItem + 1){
            		try{
                    	promo.midlet.platformRequest(PromoScreen.bottomBannerUrl);
                	}catch(Exception e){
                		System.out.println("Add");
                	}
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
    	// Taps are tested in order: bottom banner band, privacy link row, top banner band, then
    	// back icon; a tapped item is selected, then opened.
    	if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight - MenuScreen.backIcon.getHeight())
    			|| (x > 0 && x < screenWidth - MenuScreen.backIcon.getWidth() && y > screenHeight - 50 && y < screenHeight)) {
			selectedItem = baseItem + 1;
			handleKey(-5);
			return;
		}
    	else if((y >= (screenHeight - 50 - (font.getHeight() +5))) && y < (screenHeight - 50)){
    		selectedItem = baseItem;
    		handleKey(-5);
			return;
    	}
    	else if (x > 0 && x < screenWidth && y > 0 && y < 50) {
			selectedItem = 0;
			handleKey(-5);
			return;
		}
    	else if (x > screenWidth - MenuScreen.backIcon.getWidth() && y > screenHeight - MenuScreen.backIcon.getHeight()) {
			promo.currentPage = promo.mainPage;
			return;
		}
    }
}
