/*
 * Splits text into display lines for a given font and pixel width, returned as an array.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {

	/**
	 * '!' breaks the line; words wrap so no line is wider than width, and a word wider than
	 * width stands alone.
	 */
	static String[] wrap(String text, Font font, int width) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int start = 0;
		// Running while start equals the length gives one last pass after a trailing separator,
		// where the empty word is skipped.
		while (start <= text.length()) {
			int end = start;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '!') {
				end++;
			}
			String word = text.substring(start, end);
			if (word.length() > 0) {
				if (line.length() > 0 && font.stringWidth(line.toString() + " " + word) > width) {
					lines.addElement(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			// A '!' closes the line even when it is empty, so '!!' leaves a blank line.
			if (end < text.length() && text.charAt(end) == '!') {
				lines.addElement(line.toString());
				line.setLength(0);
			}
			start = end + 1;
		}
		// A last empty line is dropped, so empty text gives an empty array.
		if (line.length() > 0) {
			lines.addElement(line.toString());
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
