/*
 * Drives the game in a headless emulator through Phone, which presses keys, reads and writes the
 * game's private fields by reflection and samples screen pixels. Each test starts its own phone
 * and walks one path a player takes, from the loading bar to the main menu, in-game menu, game
 * over and name form, then polls with Phone.until for the field values or pixels that path should
 * leave. The last tests call the private methods Sorting, readScores and ckc directly to pin down
 * the rules those paths rest on.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** The jobs of the game offline, each as a player goes through it, then the rules they rest on. */
public class GameTest {

	/**
	 * Copies of Phone's negative key codes, which are what Phone passes to the display's
	 * keyPressed and keyReleased.
	 */
	static final int FIRE = Phone.FIRE, SOFT1 = Phone.SOFT1, SOFT2 = Phone.SOFT2, UP = Phone.UP, DOWN = Phone.DOWN, LEFT = Phone.LEFT, RIGHT = Phone.RIGHT;

	@Test
	public void startLoadsThenIntroAndFireOpensTheMenu() throws Exception {
		Phone p = Phone.start();
		Phone.until("the loading bar", () -> p.i("count") > 10 && p.i("a") == 0);
		// Phone.pixel masks off alpha, so 0 here means a black pixel under the loading bar.
		assertEquals(0, p.pixel(39, 195));
		p.menu();
		assertEquals("Start2play", ((String[]) p.get("menu"))[p.i("dn")]);
	}

	@Test
	public void menuStepsAndWrapsAtBothEnds() throws Exception {
		Phone p = Phone.start().menu();
		// Items run 0 to 7, so UP from item 0 wraps to 7 and DOWN from 7 wraps back to 0.
		p.key(UP);
		Phone.until("Exit, the last item", () -> p.i("dn") == 7);
		p.key(DOWN);
		Phone.until("the first item", () -> p.i("dn") == 0);
		p.key(LEFT);
		Phone.until("Exit again", () -> p.i("dn") == 7);
		// LEFT and RIGHT step like UP and DOWN: from 7 the first RIGHT wraps to 0 and the second
		// reaches 1.
		p.key(RIGHT, RIGHT);
		Phone.until("Game2play", () -> p.i("dn") == 1);
	}

	@Test
	public void playAimsShootsForTenNeverBelowZeroAndScoresAHit() throws Exception {
		Phone p = Phone.start().menu().game();
		p.shipAbove();
		p.key(FIRE);
		Phone.until("the hit", () -> p.i("hit1") == 1);
		// shipAbove parks a green ship at x 62, y 10 in the line of a straight-up shot, so the
		// first shot hits and sc reads 50.
		assertEquals(50, p.i("sc"));
		p.key(FIRE);
		// Each further shot costs 10, so 50 falls to 40.
		Phone.until("a shot's cost", () -> p.i("sc") == 40);
		p.press(LEFT);
		// Holding LEFT moves the aim pos from its start of 4 up to 8. Holding RIGHT moves it down
		// to 0.
		Phone.until("aimed left", () -> p.i("pos") == 8);
		p.release(LEFT);
		p.key(FIRE);
		Phone.until("a shot to the left", () -> ((int[]) p.get("ck8"))[1] == 1);
		p.press(RIGHT);
		Phone.until("aimed right", () -> p.i("pos") == 0);
		p.release(RIGHT);
		// Setting hit1 to 20 stands in for twenty green hits, after which gh turns 1.
		p.set("hit1", 20);
		Phone.until("red ships after 20 green hits", () -> p.i("gh") == 1);
	}

	@Test
	public void rightSoftKeyPausesAndResumes() throws Exception {
		Phone p = Phone.start().menu().game();
		// A score of 100 makes the later shot's cost of 10 visible as 90.
		p.set("sc", 100);
		p.key(SOFT2);
		Phone.until("the PAUSED band", () -> p.pixel(0, 95) == 0xffffff);
		// Keys pressed while paused must change nothing, which the next asserts check: sc still
		// 100 and pos still 4.
		p.key(FIRE, LEFT);
		p.key(SOFT2);
		Phone.until("the game again", () -> !(Boolean) p.get("checkPause"));
		assertEquals(100, p.i("sc"));
		assertEquals(4, p.i("pos"));
		p.key(FIRE);
		Phone.until("a shot", () -> p.i("sc") == 90);
	}

	@Test
	public void thePhonePausingStopsTheTicksAndResumingGoesOnWithTheGame() throws Exception {
		Phone p = Phone.start().menu().game();
		MIDletAccess m = MIDletBridge.getMIDletAccess(p.app);
		m.pauseApp();
		// pauseApp must leave no scheduled timer, and startApp must schedule exactly one again and
		// show the game canvas obj.
		assertEquals(0, p.timers());
		m.startApp();
		assertEquals(1, p.timers());
		assertSame(p.get("obj"), p.current());
		p.shipAbove();
		p.key(FIRE);
		Phone.until("the hit", () -> p.i("hit1") == 1);
	}

	@Test
	public void leftSoftKeyOpensTheInGameMenu() throws Exception {
		Phone p = Phone.start().menu().game();
		p.key(SOFT1);
		// The in-game menu is state a 15, drawn on the intro displayable; Continue2play returns to
		// a 20 on obj.
		Phone.until("the in-game menu", () -> p.i("a") == 15 && p.current() == p.get("intro"));
		p.key(FIRE);
		Phone.until("Continue2play", () -> p.i("a") == 20 && p.current() == p.get("obj"));
		p.set("sc", 70);
		p.key(SOFT1);
		Phone.until("the in-game menu", () -> p.current() == p.get("intro"));
		p.key(DOWN, FIRE);
		Phone.until("a new game", () -> p.current() == p.get("obj") && p.i("sc") == 0);
		p.key(SOFT1);
		Phone.until("the in-game menu", () -> p.current() == p.get("intro"));
		// The same DOWN, FIRE as before now reaches the main menu, which puts Continue2play in the
		// first menu slot.
		p.key(DOWN, FIRE);
		Phone.until("the main menu", () -> p.i("a") == 2);
		Phone.until("Continue2play first", () -> ((String[]) p.get("menu"))[0].equals("Continue2play"));
	}

	/** A game lost with the score sc, and No to submitting it: the name form. */
	static Phone nameForm(int sc) throws Exception {
		// SOFT2 answers No to submitting, so the game goes straight to the name form.
		return Phone.start().menu().nameForm(sc, SOFT2);
	}

	@Test
	public void fourMartiansOnOneSideEndTheGameThenCancelLeadsToTheMenu() throws Exception {
		Phone p = nameForm(10);
		p.command("cmCancel");
		Phone.until("the main menu", () -> p.i("a") == 2 && p.current() == p.get("intro"));
	}

	@Test
	public void fourMartiansOnTheLeftEndTheGameWhereTheSecondLandsAt64() throws Exception {
		// The second martian lands at x 64, and the game must still end as four landings on one
		// side.
		Phone.start().menu().game().land(30, 64, 30, 30).over();
	}

	@Test
	public void aNamedScoreGoesIntoTopScoreAndStaysAfterARestart() throws Exception {
		Phone p = nameForm(120);
		p.command("cmOK");
		// With the name field empty, cmOK must leave the name form n1 on screen.
		assertSame("an empty name is refused", p.get("n1"), p.current());
		((TextField) p.get("name")).setString("Zed");
		p.command("cmOK");
		Phone.until("the main menu", () -> p.i("a") == 2);
		// Phone.restart starts the game again on the same emulator, so the table comes back from
		// what the game stored. The new score 120 ranks first, and the third row still holds a
		// name the table already had.
		Phone q = Phone.restart();
		assertEquals("Zed", ((String[]) q.get("str"))[0]);
		assertEquals(120, ((int[]) q.get("scr"))[0]);
		assertEquals("B.Orbit", ((String[]) q.get("str"))[2]);
	}

	@Test
	public void game2playHasTwoPages() throws Exception {
		pages(1, 3);
	}

	@Test
	public void how2playHasTwoPages() throws Exception {
		pages(2, 4);
	}

	/**
	 * item is the main-menu index set straight into dn, and screen is the state a that item should
	 * open. The light calls check for near-white text where each page should have it and none
	 * where it should not.
	 */
	void pages(int item, int screen) throws Exception {
		Phone p = Phone.start().menu();
		p.set("dn", item);
		p.key(FIRE);
		Phone.until("page one", () -> p.i("a") == screen && p.light(10, 164, 100, 9) && !p.light(0, 0, 176, 30));
		p.key(DOWN, DOWN);
		Phone.until("page two", () -> p.i("xy") == 1 && !p.light(10, 140, 100, 30) && p.light(10, 125, 100, 9));
		p.key(UP);
		Phone.until("page one again", () -> p.i("xy") == 0 && p.light(10, 164, 100, 9));
		p.key(FIRE);
		Phone.until("the main menu", () -> p.i("a") == 2);
	}

	@Test
	public void topScoreListsFiveNamesAndScores() throws Exception {
		Phone p = Phone.start().menu();
		// Four DOWNs from item 0 reach item 4, whose screen is a 6. Rows of text must show near y
		// 140, with nothing below 155.
		p.key(DOWN, DOWN, DOWN, DOWN, FIRE);
		Phone.until("five rows", () -> p.i("a") == 6 && p.light(20, 140, 40, 12) && p.light(110, 140, 20, 12)
				&& !p.light(0, 155, 176, 20));
		p.key(FIRE);
		Phone.until("the main menu", () -> p.i("a") == 2);
	}

	@Test
	public void aboutShowsItsLines() throws Exception {
		Phone p = Phone.start().menu();
		// Two UPs from 0 wrap to 7 and then reach 6, which opens state a 8.
		p.key(UP, UP, FIRE);
		Phone.until("the about lines", () -> p.i("a") == 8 && p.light(2, 105, 150, 12) && !p.light(0, 120, 176, 50));
	}

	@Test
	public void exitEndsTheGameFromBothMenus() throws Exception {
		Phone p = Phone.start().menu();
		p.key(UP);
		// FIRE is pressed and never released, since the MIDlet ends before any release would
		// arrive.
		p.press(FIRE);
		Phone.until("the end", () -> MIDletBridge.getCurrentMIDlet() != p.app);
		Phone q = Phone.restart().menu().game();
		q.key(SOFT1);
		Phone.until("the in-game menu", () -> q.current() == q.get("intro"));
		// In the in-game menu, UP from the first item wraps to its last, which is Exit.
		q.key(UP);
		q.press(FIRE);
		Phone.until("the end", () -> MIDletBridge.getCurrentMIDlet() != q.app);
	}

	@Test
	public void sortingPutsTheHighestFirstAndKeepsNamesWithScores() throws Exception {
		Phone p = Phone.start();
		p.set("scr", new int[] {5, 50, 0, 40, 50, 30});
		p.set("str", new String[] {"a", "b", "c", "d", "e", "f"});
		p.call("Sorting");
		// The 50s at indexes 1 and 4 keep that order, so b stays before e, and each name moves
		// with its score.
		assertArrayEquals(new int[] {50, 50, 40, 30, 5, 0}, (int[]) p.get("scr"));
		assertArrayEquals(new String[] {"b", "e", "d", "f", "a", "c"}, (String[]) p.get("str"));
	}

	@Test
	public void readScoresReadsTheStoredStringAndKeepsTheTableOnABadOne() throws Exception {
		Phone p = Phone.start();
		// Names and scores alternate, with a different separator between each pair. The two bad
		// inputs that follow, a string with no numbers and null, must leave the table as read
		// here.
		p.call("readScores", "Ann@90/Bob*80~Cy^70(Di)60!Ed#50%Fo&40");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Fo"}, (String[]) p.get("str"));
		assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40}, (int[]) p.get("scr"));
		p.call("readScores", "nothing stored");
		p.call("readScores", (Object) null);
		assertEquals("Ann", ((String[]) p.get("str"))[0]);
		assertEquals(90, ((int[]) p.get("scr"))[0]);
	}

	@Test
	public void ckcHitsWhenTheBulletTouchesTheImage() throws Exception {
		Phone p = Phone.start();
		Image ship = (Image) p.get("imgs1");
		// The arguments are null, the image, its corner at 10, 20, then the bullet's x and y. A
		// bullet at x 8 still touches the image at x 10 because it spans three pixels, while one
		// at x 7 reaches only x 9.
		assertTrue((Boolean) p.call("ckc", null, ship, 10, 20, 20, 25));
		assertTrue("three pixels wide", (Boolean) p.call("ckc", null, ship, 10, 20, 8, 25));
		assertFalse((Boolean) p.call("ckc", null, ship, 10, 20, 7, 25));
		assertFalse("below", (Boolean) p.call("ckc", null, ship, 10, 20, 20, 32));
		assertFalse("right of it", (Boolean) p.call("ckc", null, ship, 10, 20, 36, 25));
	}
}
