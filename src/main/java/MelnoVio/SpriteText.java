/*
 * Draws text from bitmap fonts. Three glyph sheets of 26 columns by 4 rows are loaded, scaled to
 * the screen's shorter side, and each wrapped in a Sprite whose frame is one glyph. drawText picks
 * a sheet and has placeText or placeRotatedText compute the start position into textX and textY.
 * It then paints each character as the frame at that character's position in charset. The sheets
 * are static, so every new instance reloads and replaces them for all instances.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteText{
	// char dimensions
	private int charHeight = 8;	
	private int charWidth = 6;
	/**
	 * The secondary and tertiary sheets share these glyph sizes; the constructor replaces all four
	 * initial values.
	 */
	private int altCharHeight = 8;	
	private int altCharWidth = 6;

	// rows/columns in font
	private int rowCount = 4;
	private int columnCount = 26;

	// sprite for image
	private Sprite primarySprite;
	private Sprite secondarySprite;
	private Sprite tertiarySprite;
	
	// font image
	private static Image primaryImage;
	private static Image secondaryImage;
	private static Image tertiaryImage;
	
	// charset to print
	private String charset = 
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";

	// used to specify where to print text
	private int textX, textY;

	// constructor
	public SpriteText(){
		try{
			int shortSide = MenuScreen.screenWidth < MenuScreen.screenHeight ? MenuScreen.screenWidth : MenuScreen.screenHeight;

			// For a 240-pixel side, glyphSize = 8 and altGlyphSize = 15, giving a 208x32 primary
			// image and 390x60 secondary image.
			double glyphSize = shortSide*0.1/3;
			double altGlyphSize = (shortSide*0.1/2)+3;
			int imageWidth = (int)(glyphSize*columnCount);
			int imageHeight = (int)(glyphSize*rowCount);
			// Trimming keeps the size a multiple of the grid. Example: a 250-pixel side gives
			// glyphSize 8.33, so width 216 is trimmed to 208 and height 33 to 32, and glyphs stay
			// 8 by 8.
			if(imageWidth%columnCount!=0){
				imageWidth = imageWidth - imageWidth%columnCount;
			}
			if(imageHeight%rowCount!=0){
				imageHeight = imageHeight - imageHeight%rowCount;
			}

			primaryImage = MenuScreen.scaleImage(Image.createImage("/res/fonts/Text.png"), imageWidth, imageHeight);

			imageWidth = (int)(altGlyphSize*columnCount);
			imageHeight = (int)(altGlyphSize*rowCount);
			if(imageWidth%columnCount!=0){
				imageWidth = imageWidth - imageWidth%columnCount;
			}
			if(imageHeight%rowCount!=0){
				imageHeight = imageHeight - imageHeight%rowCount;
			}
			secondaryImage = MenuScreen.scaleImage(Image.createImage("/res/fonts/Text1.png"), imageWidth, imageHeight);
			tertiaryImage = MenuScreen.scaleImage(Image.createImage("/res/fonts/Text2.png"), imageWidth, imageHeight);
		} 
		catch (Exception e) {			
		}

		// get char width
		charWidth = primaryImage.getWidth() / columnCount;
		charHeight = primaryImage.getHeight() / rowCount;

		// Sprite needs the image size to be an exact multiple of the frame size, which the
		// trimming above keeps.
		primarySprite = new Sprite(primaryImage, charWidth, charHeight);

		altCharWidth = secondaryImage.getWidth() / columnCount;
		altCharHeight = secondaryImage.getHeight() / rowCount;

		secondarySprite = new Sprite(secondaryImage, altCharWidth, altCharHeight);
		tertiarySprite = new Sprite(tertiaryImage, altCharWidth, altCharHeight);		
	}     

	// draws a string; the text is always centred vertically (vAlign 6)
	public final void drawText(Graphics g, String string, int x, int y, int hAlign, int vAlign, int transform, int font){
		// font 1 and 2 draw with the larger secondary and tertiary glyphs
		Sprite sprite = font == 1 ? secondarySprite : font == 2 ? tertiarySprite : primarySprite;
		int width = sprite == primarySprite ? charWidth : altCharWidth;
		int height = sprite == primarySprite ? charHeight : altCharHeight;
		if(transform == Sprite.TRANS_NONE){
			placeText(string.length(), x, y, hAlign, 6, width, height);
		}
		else if(transform == Sprite.TRANS_ROT270 ||
				transform == Sprite.TRANS_ROT90){
			placeRotatedText(string.length(), x, y, hAlign, 6, width, height);
		}

		for(int i=0; i<string.length(); i++){
			// Each character must be in charset; otherwise indexOf gives -1, which Sprite.setFrame
			// rejects.
			int index = charset.indexOf(string.charAt(i));

			if(transform == Sprite.TRANS_NONE){
				// The default reference pixel is the frame's top-left, so glyph i starts i glyph
				// widths to the right.
				sprite.setRefPixelPosition(textX + (i*width), textY);
			}
			else if(transform == Sprite.TRANS_ROT90){
					sprite.setRefPixelPosition(textX, textY + (i*width));
			}
			else if(transform == Sprite.TRANS_ROT270){
					// Rotated 270 degrees, the string runs upward: for "AB" with width 8, A is
					// placed at textY+16 and B at textY+8.
					sprite.setRefPixelPosition(textX, textY + ((string.length() - i)*width));
			}
			
			sprite.setFrame(index);
			sprite.setTransform(transform);
			sprite.paint(g);
		}
	}

	// calculates the reference for a string
	private void placeText(int strLen, int x, int y, int hAlign, int vAlign, int width, int height){
		// Example: 5 characters of width 8 centred (hAlign 5) at x 120 start at 100; an unknown
		// align code leaves textX or textY from the previous call.
		int totalStrWidth = strLen * width;

		// for y position
		if(vAlign == 1){
			textY = y;
		}
		else if(vAlign == 2){
			textY = y + height;
		}
		else if(vAlign == 6){
			textY = y + (height / 2);
		}

		// for x position
		if(hAlign == 3){
			textX = x;
		}
		else if(hAlign == 4){
			textX = x - totalStrWidth;
		}
		else if(hAlign == 5){
			textX = x - (totalStrWidth / 2);
		}
	} 

	// calculates the reference for a string drawn along the y axis
	private void placeRotatedText(int strLen, int x, int y, int hAlign, int vAlign, int width, int height){
		// Along the y axis the run length is the character count times the glyph width, while the
		// glyph height becomes the thickness used for hAlign.
		int totalStrHeight = strLen * width;

		// for y position
		if(vAlign == 1){
			textY = y;
		}
		else if(vAlign == 2){
			textY = y - totalStrHeight;
		}
		else if(vAlign == 6){
			// Example: 4 characters of width 15 centred at y 200 start at 170.
			textY = y - (totalStrHeight / 2);
		}

		// for x position
		if(hAlign == 3){
			textX = x;
		}
		else if(hAlign == 4){
			textX = x - height;
		}
		else if(hAlign == 5){
			textX = x - (height / 2);
		}
	}
}
