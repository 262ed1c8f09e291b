// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only what the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	int FLIP_HORIZONTAL = 0x2000;
	// turns counter-clockwise
	int ROTATE_90 = 90;
	int ROTATE_270 = 270;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
