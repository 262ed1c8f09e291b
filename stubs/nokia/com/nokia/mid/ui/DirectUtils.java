// Stand-in for the Nokia UI API's DirectUtils, which no registry serves: only what the game calls.
// It draws through MIDP 2.0 Graphics.drawRegion.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

	public static DirectGraphics getDirectGraphics(final Graphics g){
		return new DirectGraphics(){
			public void drawImage(Image img, int x, int y, int anchor, int manipulation){
				// Sprite turns clockwise, DirectGraphics counter-clockwise
				int t = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR
						: manipulation == ROTATE_90 ? Sprite.TRANS_ROT270
						: manipulation == ROTATE_270 ? Sprite.TRANS_ROT90 : Sprite.TRANS_NONE;
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), t, x, y, anchor);
			}
		};
	}
}
