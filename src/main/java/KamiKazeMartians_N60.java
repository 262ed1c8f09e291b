/*
 * Runs a phone shooting game in which a turret at the bottom of a 176x208 field fires along nine
 * angles at patrolling ships and at creatures they drop. It also holds the menus, the local
 * top-score table and the online score forms around the game. One Timer task ticks every 80 ms
 * and, depending on the shared static state a, drives the game canvas, the submit form, the online
 * score form or the intro and menu canvas. Nearly all game state lives in fields of the MIDlet,
 * which the nested screens read and write through their app reference. GameCanvas.scroll moves
 * shots, aim and landed creatures and asks for a repaint, and paint then moves the ships, tests
 * hits and adds to the score. The local table is six name and score pairs packed into one
 * delimited string in a record store; it is parsed at start and rewritten after a name is entered.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Owns the screens, sounds, images and every piece of round state; the nested screen classes keep
 * a reference to this instance and change its fields directly rather than passing values.
 */
public class KamiKazeMartians_N60 extends MIDlet {

	Display display;
	Intro intro;
	GameCanvas obj;
	SubmitPoints subPts;
	ShowScore shwScr;
	/**
	 * Replaced in startApp before scheduling, because a TimerTask can be scheduled only once.
	 */
	FieldMover mover = new FieldMover(this);
	Timer timer = new Timer();
	/**
	 * Toggled by the right soft key during play. While set, GameCanvas.paint draws only the PAUSED
	 * bar and ignores arrow and fire keys, but scroll keeps moving shots and walking creatures.
	 */
	public boolean checkPause;
	/**
	 * Set when the player answers Yes on the submit prompt; Entername then opens SubmitPoints
	 * instead of returning to the menu.
	 */
	public boolean yes ;
	public boolean sound = true;

	/**
	 * game and gameend are written by GameCanvas.paint (1,0) and by the game-over screen (0,1);
	 * the main menu reads them to relabel its first entry as Continue2play or Play Again.
	 */
	public static byte count=0,gamePaint=0,game=0,gameend=0;
	public static byte add =0;
	/**
	 * a is the screen state: 0 loading, 1 title, 2 main menu, 3 to 8 info pages, 10 game over, 11
	 * submit, 12 online scores, 13 submit prompt, 15 pause menu, 20 playing. dn and dn1 index menu
	 * and menu1, and xy is the page (0 or 1) of the two-page text screens.
	 */
	public static int a=0, w=0 , h=0, score=0, dn=0,dn1=0,xy=0;
	/**
	 * KeyFire depends on these positions: index 0 starts play, 3 toggles sound, the last exits,
	 * and any other index n opens state n+2. For example, How2play at index 2 opens state 4 and
	 * About at index 6 opens state 8.
	 */
	public String[] menu = {"Start2play","Game2play","How2play","Sound(on)","Top Score","Hall of Fame","About","Exit"};
	/**
	 * Pause-menu entries drawn in state 15; KeyFire maps indices 0 to 3 to continue, new game,
	 * main menu and exit.
	 */
	public String[] menu1 = {"Continue2play","New Game","Main Menu","Exit"};
	/**
	 * Drawn in two pages of the text screen: entries 0 to 8 at y = 60 + 13*j, then entries 9 to 14
	 * at y = -57 + 13*j, which places entry 9 back at y = 60.
	 */
	public String[] game2play = {"Earth, 3057 AD:","The Kamikaze Martians attack.","Mission Brief:","Agent Gina, you have to defend","the Earth while others scurry",
								"for their lives. Your only hope","is your own Spyroblaster.","Defend yourself by shooting","at the alien spacecrafts,","bombs and teleporting","Martians. If 4 Martians land",
								"safely on either side of your","Spyroblaster, they will blow","it to pieces and take over","the Earth."};
	/**
	 * Paged like game2play; only indices 0 to 14 are drawn, so the last blank entry is not shown.
	 */
	public String[] how2play = {"Press 4 or LEFT to aim your","Spyroblaster left.","Press 6 or RIGHT to aim your",
								"Spyroblaster right.","Press 5 or FIRE to shoot.","Each shot from your","Spyroblaster costs you 10 points.","Collect 100 points for shooting",
								"a Martian.","Collect 50 points for shooting",
								"a Green Spaceship.","Collect 100 points for","shooting a Red Spaceship.","Collect 400 points for","shooting a Martian bomb."," "};
	public String[] about = {"Copyright \u00a9 Sample Studio Ltd.","For any enquiries, send an",
							"email to games@studio.example","Visit us at www.studio.example"};

	/**
	 * MIDI players for the intro loop, the hit sound and the game-over tune. startApp creates
	 * them, and the screens stop the other two before starting one.
	 */
	Player intros,hits,overs;

	String store,temp1,name1;
	/**
	 * Six name and score pairs kept in step by index. Slot 5 receives a new entry before Sorting
	 * ranks it, and the Top Score screen draws only slots 0 to 4.
	 */
	String[] str = {"A.Nova","B.Orbit","C.Comet","D.Rocket" ,"E.Laser","F.Quasar"};
	int[] scr = {0,0,0,0,0,0};

	public int temp, xch;

	public Entername n1 = new Entername(this);

	public TextField name;

	int cln,cl1,cl2,cl11,cl115,cl,clm,fla,clo,cnr,cln1,cfbo,ps;
	public Image joy,bullet,loading,imggameover,imgintro,m2w,imgmenu;
	/**
	 * pos is the aim, 0 to 8 with 4 straight up; kpL and kpR are 1 while the left or right key is
	 * held.
	 */
	int sh_x,sh_y,kpL,kpR,pos,fr,bul_y,bul_x,in,sa1,ew,dir,dir11,dir22,shi_x1,shi_y1,sa2,ew1,dir1,shi_x2,shi_y2;
	public boolean mi_b,ye3,ye,ye1,al1,yea1,yea2,stp1,stp2,al2,stop3,miss,yea11,yea22;
	private Random mRandom;
	/**
	 * iL and iR count creatures landed left and right of the turret, capped at 5, and index goL
	 * and goR. AA and BB record which landed creature on each side is currently walking toward the
	 * base.
	 */
	public int cntr,m,ux,uy,speed,k,a1_x,a1_y,a2_x,a2_y,Rx,Rx1,Rx3,temp_x,st_x1,st_y1,aa,bb,cc,az,io,iL,iR,AA,BB,pl1,pl2,sa3,miss_x,miss_y,bmcntr,msyl;
	public Image[] imgsh = new Image[5];
	public Image imgnmb,imga1,imga1e1,imga1e2,imga2,imga3,imga3e1,imga3e2,imgba,imgbg,imgs1,imgs1e1,imgs1e2,imgs2,imgs2e1,imgs2e2,imgs3,base,arrow,img;
	public int cx,cy,y,shi_x3,shi_y3,bx,by,ix,iy;
	public int smx1,smx2,smx3,smx4,smx5,smx6,smx7,smx8,smy1,smy2,smy3,smy4,smy5,smy6,smy7,smy8,smx,smy;
	public int in_x,bm_x,bm_y,in_y,shi_x11,shi_x22,shi_y11,shi_y22,sa11,sa22,sc,lev,hit1,hit2,gg,gh,temp_y,mi;
	public int ew11,ew2,ew22,ew3,dir3,go,p,k0,k1,k2,k3,k4,k5,k6,k7,k8,fnshd,counter,varS,arrowSide;
	/**
	 * One group of arrays per aim direction 0 to 8, with twelve shot slots each: ckx and cky hold
	 * the 3x3 dot position, and ck is 1 while the slot is in flight.
	 */
	public int[] ckx0 = new int[12], cky0 = new int[12], ck0 = new int[12];
	public int[] ckx1 = new int[12], cky1 = new int[12], ck1 = new int[12];
	public int[] ckx2 = new int[12], cky2 = new int[12], ck2 = new int[12];
	public int[] ckx3 = new int[12], cky3 = new int[12], ck3 = new int[12];
	public int[] ckx4 = new int[12], cky4 = new int[12], ck4 = new int[12];
	public int[] ckx5 = new int[12], cky5 = new int[12], ck5 = new int[12];
	public int[] ckx6 = new int[12], cky6 = new int[12], ck6 = new int[12];
	public int[] ckx7 = new int[12], cky7 = new int[12], ck7 = new int[12];
	public int[] ckx8 = new int[12], cky8 = new int[12], ck8 = new int[12];
	public int[] ckx9 = new int[12], cky9 = new int[12], ck9 = new int[12];
	/**
	 * Positions and sprite choice of landed creatures. lt and rt select imga1 (0) or imga2 (1),
	 * and slots hold -20 or 230 when empty, which keeps them off-screen and outside the walk
	 * ranges in scroll.
	 */
	public int[] goL = new int[12], goR = new int[12], goyL = new int[12], goyR = new int[12];
	public int[] lt = new int[12], rt = new int[12];

	/**
	 * Both canvases are built here; their constructors copy the canvas size into the static w and
	 * h. The display is made current later, in startApp.
	 */
	public KamiKazeMartians_N60(){
		System.out.println(sound);
		intro = new Intro(this);
		obj = new GameCanvas(this);
		display = Display.getDisplay(this);
	}


	/**
	 * Plays the hit sound after stopping the intro and game-over players. If any player is null,
	 * for example because media loading failed in startApp, the exception is swallowed and no
	 * sound plays.
	 */
	public void plays(){

		try{

			intros.stop();
			overs.stop();

			if(sound)
			hits.start();

			}catch(Exception e){}
	}

	/**
	 * Switches to the game-over screen (state 10) drawn by Intro. GameCanvas.paint calls it once
	 * the end animation has run for five frames.
	 */
	public void End(){
			a = 10;
			display.setCurrent(intro);
		}


	/**
	 * Wipe effect: 20 white column bars and 20 row bars on a 10 px grid, each 10 - varS wide. varS
	 * grows by 2 per call until it passes 10, so the bars shrink 10, 8, 6, 4, 2, 0, then -2, and a
	 * negative width draws nothing. Resetting varS to 0 replays the wipe.
	 */
	public void an(Graphics g){

		g.setColor(255,255,255);
		for(int x = 0 ; x<20 ; x++){
			g.fillRect(0+x*10,0,10-varS,h);
			g.fillRect(0,0+x*10,w,10-varS);
		}
		if(varS<=10){
			varS+=2;
		}
	}

	/**
	 * Draws explosion frame c of the 100-point ship (frame 1 shifted down 2 px, frame 2 shifted 4
	 * px); any other c draws nothing.
	 */
	public void expl1(Graphics g, int x , int y , int c){
			if(c==1){
				g.drawImage(imgs2e1,x,y+2,g.TOP|g.LEFT);
			}

			else if(c==2){
				g.drawImage(imgs2e2,x,y+4,g.TOP|g.LEFT);
				}
		}

	/**
	 * Same as expl1 for the 50-point ship sprites.
	 */
	public void expl(Graphics g,int x, int y , int c){
			if(c==1){
				g.drawImage(imgs1e1,x,y+2,g.TOP|g.LEFT);
			}

			else if(c==2){
				g.drawImage(imgs1e2,x,y+4,g.TOP|g.LEFT);
				}
		}
	/**
	 * Draws the base and the turret sprite for aim pos.
	 */
	public void move(Graphics g){
	DirectGraphics dg = DirectUtils.getDirectGraphics(g);
	g.drawImage(base,69,166,g.TOP|g.LEFT);

		g.setColor(0x00ff00);
		// Aims 0 to 4 have their own sprites. Aims 5 to 8 reuse them mirrored, at index pos - 2*p,
		// where p counts steps past centre: pos 5 with p 1 gives sprite 3, and pos 8 with p 4
		// gives sprite 0.
		if(pos<5){
			g.drawImage(imgsh[pos],69,164,g.TOP|g.LEFT);
		}
		else{
			dg.drawImage(imgsh[pos-2*p],69,164,g.TOP|g.LEFT,dg.FLIP_HORIZONTAL);
		}

	}

	/**
	 * Hit test of a shot dot at (px,py) against the image's rectangle at (rx,ry). It is true when
	 * the dot's left or right edge (px or px+3) lies strictly inside the width and its top or
	 * bottom (py, or py+3 and py+2) lies inside the height. For an image 20 wide at rx=10, a dot
	 * at px=8 hits through px+3=11.
	 */
	public boolean ckc(Graphics g, Image wal, int rx, int ry, int px, int py){
		boolean cnt;
		int w=0,h=wal.getHeight(),sh=3;

		w=wal.getWidth();

		if(px>rx && px<rx+w && py>ry && py<ry+h){
			cnt = true;}
		else if(px+3>rx && px+3<rx+w && py>ry && py<ry+h){
			cnt = true;}
		else if(px+3>rx && px+sh<rx+w && py+3>ry && py+2<ry+h){
			cnt = true;}
		else if(px>rx && px<rx+w && py+3>ry && py+2<ry+h){
			cnt = true;}
		else{
			cnt = false;}
		return cnt;
	}

	/**
	 * Same corner tests as ckc, against a fixed 5x5 box at (rx,ry).
	 */
	public boolean ckp(Graphics g, int rx, int ry, int px, int py){
		boolean cnt;
		int w=0,h=5,sw =3,sh=3;

		w=5;

		if(px>rx && px<rx+w && py>ry && py<ry+h){
			cnt = true;}
		else if(px+3>rx && px+sw<rx+w && py>ry && py<ry+h){
			cnt = true;}
		else if(px+3>rx && px+sh<rx+w && py+3>ry && py+2<ry+h){
			cnt = true;}
		else if(px>rx && px<rx+w && py+3>ry && py+2<ry+h){
			cnt = true;}
		else{
			cnt = false;}
		return cnt;
	}

	/**
	 * Resets every round value for a new game: the field is set to 176x208, the score to 0, shots
	 * to idle, creatures to empty, and ships off-screen at x=-50 waiting to spawn.
	 */
	public void PlayAgain(){
		w = 176;
		h = 208;
		sh_x=50;
		sh_y=94;
		kpL = 0;
		kpR = 0;
		pos = 4;
		dir = 1;
		dir11 = 1;
		dir22 = 1;
		al1 = false;
		stp1 = false;
		stp2 = false;
		al2 = false;
		yea11 = false;
		yea22 = false;
		ye3 = false;
		a1_y=10;
		a2_y=30;

			// Every shot slot goes idle at (87,208), and every creature slot goes to the empty
			// positions outside the walk ranges.
			for(int x=0;x<12;x++){

			ck0[x] = 0;
			ckx0[x] = 87;
			cky0[x] = 208;

			ck1[x] = 0;
			ckx1[x] = 87;
			cky1[x] = 208;

			ck2[x] = 0;
			ckx2[x] = 87;
			cky2[x] = 208;

			ck3[x] = 0;
			ckx3[x] = 87;
			cky3[x] = 208;

			ck4[x] = 0;
			ckx4[x] = 87;
			cky4[x] = 208;

			ck5[x] = 0;
			ckx5[x] = 87;
			cky5[x] = 208;

			ck6[x] = 0;
			ckx6[x] = 87;
			cky6[x] = 208;

			ck7[x] = 0;
			ckx7[x] = 87;
			cky7[x] = 208;

			ck8[x] = 0;
			ckx8[x] = 87;
			cky8[x] = 208;

			goL[x] = -20;
			goR[x] = 230;
			goyL[x] = 195;
			goyR[x] = 195;

			lt[x]=0;
			rt[x]=0;

			}

		AA=0;
		BB=0;
		fnshd=0;

		shi_x3 = 10;
		shi_y3 = 30;
		sa1=0;
		sa2=0;
		sa3=0;
		sa11=0;
		sa22=0;
		gg=1;
		gh=0;
		hit1 = 0;
		hit2 = 0;
		shi_x1=-50;
		shi_y1=10;
		shi_x2=-50;
		shi_y2=30;
		shi_x11=-50;
		shi_y1=50;
		shi_x22=-50;
		shi_y2=20;
		shi_x3=-50;
		shi_y2=40;
		iR=0;
		iL=0;
		a1_x=-50;
		a1_y=-50;
		a2_x=-50;
		a2_y=-50;
		sc=0;
		iR=0;
		iL=0;
		p=0;
		mi=0;
		fnshd=0;
		msyl=0;
		counter=0;
		bmcntr=0;

	}

	/**
	 * Descending bubble sort of scr that swaps str in step, so names stay paired with their
	 * scores. A new score placed in slot 5 rises one place per pass, and a pass with no swap ends
	 * the sort early. Ties are not swapped, so an older entry stays ahead of an equal new one.
	 */
	public void Sorting(){

		for(int j = 0; j < scr.length; j++)
			{
				xch = 0;
				for(int i = 0; i < (scr.length - j - 1); i++)
					if (scr[i]<scr[i+1] )
						{
						temp = scr[i];
						temp1 = str[i];
						scr[i] =scr[i+1];
						str[i] = str[i+1];
						scr[i+1] = temp;
						str[i+1] = temp1;
						xch++;
						}
			if(xch==0)
			break;
		}
	}

	/**
	 * Parses the layout written by Entername:
	 * name@score/name*score~name^score(name)score!name#score%name&score. Each name and score is
	 * cut at the first position of its delimiter.
	 */
	void readScores(String s ){

		// If s is null, as on the first run when no record exists, or malformed, the exception is
		// caught. Fields already assigned keep their new values and the rest keep their old ones.
		try{
			str[0] = s.substring(0,s.indexOf('@'));
			scr[0]=Integer.parseInt(s.substring(s.indexOf('@')+1,s.indexOf('/')));

			str[1] = s.substring(s.indexOf('/')+1,s.indexOf('*'));
			scr[1]=Integer.parseInt(s.substring(s.indexOf('*')+1,s.indexOf('~')));

			str[2] = s.substring(s.indexOf('~')+1,s.indexOf('^'));
			scr[2]=Integer.parseInt(s.substring(s.indexOf('^')+1,s.indexOf('(')));

			str[3] = s.substring(s.indexOf('(')+1,s.indexOf(')'));
			scr[3]=Integer.parseInt(s.substring(s.indexOf(')')+1,s.indexOf('!')));

			str[4] = s.substring(s.indexOf('!')+1,s.indexOf('#'));
			scr[4]=Integer.parseInt(s.substring(s.indexOf('#')+1,s.indexOf('%')));

			str[5] = s.substring(s.indexOf('%')+1,s.indexOf('&'));
			scr[5]=Integer.parseInt(s.substring(s.indexOf('&')+1,s.length()));
		}
		catch(Exception e){System.out.println("Here is an exception in reading Game settings"+e);}


	}

	/**
	 * Runs at launch and again after each resume from pauseApp. It reloads the score table, images
	 * and players, then restarts the tick timer.
	 */
	public void startApp(){

		store = SaveGame.getGameData();
		readScores(store);

		// One failing image load aborts the rest of this block silently, leaving later images
		// null.
		try{
			imggameover = Image.createImage("/gameover.gif");
			imgmenu = Image.createImage("/menu.gif");
			imgintro = Image.createImage("/intro.gif");
			imga1 = Image.createImage("/ali1.gif");
			imga2 = Image.createImage("/ali2.gif");
			imga3 = Image.createImage("/ali3.gif");
			imgbg = Image.createImage("/bg.gif");
			imgs1 = Image.createImage("/ship1.gif");
			imgs1e1 = Image.createImage("/ship1exp1.gif");
			imgs1e2 = Image.createImage("/ship1exp2.gif");
			imgs2 = Image.createImage("/ship2.gif");
			imgs2e1 = Image.createImage("/ship2exp1.gif");
			imgs2e2 = Image.createImage("/ship2exp2.gif");
			imgs3 = Image.createImage("/ship3.gif");
			arrow = Image.createImage("/arrow.gif");
			bullet = Image.createImage("/bullet.png");


			base = Image.createImage("/base.gif");

			for(int k=0;k<imgsh.length;k++)
				imgsh[k]= Image.createImage("/shoot"+k+".gif");
			loading = Image.createImage("/loading.gif");
			joy = Image.createImage("/joystick.png");

		}catch(Exception e){}
		try {

			// prefetch acquires the MIDI resources up front so that start responds quickly during
			// play.
			intros = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");

			intros.prefetch();
			intros.realize();

			hits = Manager.createPlayer(getClass().getResourceAsStream("/hit.mid"), "audio/midi");

			hits.prefetch();
			hits.realize();

			overs = Manager.createPlayer(getClass().getResourceAsStream("/over.mid"), "audio/midi");

			overs.prefetch();
			overs.realize();
		}
		catch (IOException ioException){

			System.out.println(""+ioException);
		}
		catch (MediaException mediaException){

			System.out.println(""+mediaException);
		}
		mover = new FieldMover(this);
		// A cancelled Timer cannot schedule again, so both a new Timer and a new FieldMover are
		// needed. The 80 ms period sets the pace of every animation, blink and delay counter in
		// the game.
		timer.cancel();
		timer = new Timer();
		timer.schedule(mover,0,80);
		// Only the first launch shows the intro; a resume keeps whatever screen was current.
		if(display.getCurrent() == null)
		display.setCurrent(intro);

	}

	/**
	 * Stops ticking while the app is paused; startApp rebuilds the timer on resume.
	 */
	public void pauseApp(){ timer.cancel(); }

	public void destroyApp(boolean unconditional){ timer.cancel(); }


	/**
	 * Runs on the Timer's background thread and routes each tick by the state a. Key handlers run
	 * on the UI event thread and change the same fields.
	 */
	static class FieldMover extends TimerTask {
        private final KamiKazeMartians_N60 app;
        FieldMover(KamiKazeMartians_N60 app){ this.app = app;}

		public void run(){

			// State 20 is active play, and 11 and 12 are the network forms. Every other state,
			// including loading, menus and game over, only repaints the intro canvas.
			if(a==20){
				app.obj.scroll();
			}
			else if(a == 11){
				app.subPts.scroll();
			}
			else if(a == 12){
				app.shwScr.scroll();
			}
			else{
				app.intro.scroll1();
			}
		}
	}

	// keeps the Top Score string on the phone
	static class SaveGame{

		/**
		 * Opens or creates the store. The first save adds a record, which becomes record 1 in a
		 * new store; later saves overwrite record 1. Errors are printed and that save is lost.
		 */
		static void saveGame(String s){
			try{
				RecordStore rs = RecordStore.openRecordStore("KKMartians",true);
				byte[] b = s.getBytes();
				if(rs.getNumRecords()==0)
					rs.addRecord(b,0,b.length);
				else
					rs.setRecord(1,b,0,b.length);
				rs.closeRecordStore();
			}catch(Exception e){System.out.println(""+e);}
		}

		/**
		 * Returns record 1 as a string, or null when the store is empty or opening fails.
		 */
		static String getGameData(){
			String s = null;
			try{
				RecordStore rs = RecordStore.openRecordStore("KKMartians",true);
				if(rs.getNumRecords()>0)
					s = new String(rs.getRecord(1));
				rs.closeRecordStore();
			}catch(Exception e){System.out.println(""+e);}
			return s;
		}
	}


	/**
	 * Form that loads the online top-ten list after a short delay counted in timer ticks, then
	 * lists it with a Back command.
	 */
	static class ShowScore extends Form implements CommandListener{

			private String[][] score;
			private String str;
			private Command cmBack;
			private Alert altErr;

			int cnt=0;

			/**
			 * TOP is the row count asked of the server, ROW the rows shown, and COL the fields per
			 * row (name, score).
			 */
			public static final int TOP = 10;
			public static final int ROW = 10;
			public static final int COL = 2;

	private final KamiKazeMartians_N60 app;
			ShowScore(KamiKazeMartians_N60 app){
				super("Hall of fame");
				this.app = app;
				cmBack = new Command("Back",Command.BACK,1);
				altErr = new Alert("Connection Error");
				altErr.setString("Couldn't retirve data from the server.");
				altErr.setType(AlertType.ERROR);
				// The alert stays up for 3 seconds, after which the display moves to the intro
				// canvas passed to setCurrent.
				altErr.setTimeout(3000);
				setCommandListener(this);
			}

			/**
			 * Intro sets cnt to 1. The first tick adds the wait message, and each tick then adds
			 * one, so the fetch runs on the tick where cnt is 10, about 0.7 s later. getScore
			 * blocks the timer thread until it returns, so no other screen ticks meanwhile.
			 */
			public void scroll(){
				if(cnt==10){
					getScore();
				}

				if(cnt==1){
					append("Please wait while retrieving online scores...");
				}
				if(cnt>0)cnt++;
			}

			public void getScore(){
				try{
							// One row beyond TOP is allocated; a response with even more rows
							// makes formatScore index past the array, and its catch swallows that.
							score = new String[TOP+1][COL];
							str = "";
							HttpConnection con = (HttpConnection)Connector.open(
								app.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=K"
								+ "amiKazeMartians_60&series=60&top="
							+ TOP
							);
							DataInputStream in = con.openDataInputStream();
							// getLength is -1 when the server sends no length; the stream is then
							// read byte by byte until end of stream. Each byte becomes one char,
							// so only single-byte text arrives unchanged.
							int len = (int) con.getLength();
							if(len > 0){
								byte[] instr = new byte[len];
								in.readFully(instr);
								for(int i = 0; i < instr.length; i++){
									str += (char)instr[i];
								}
							}
							else{
								int ch;
								while((ch = in.read()) != -1){
									str += (char)ch;
								}
							}
							in.close();
							con.close();
							formatScore();
				}catch(Exception e){
					// Setting a to 2 also stops the timer from calling scroll on this form.
					app.a = 2;
					app.display.setCurrent(altErr,app.intro);
					while(size() > 0){
						delete(size() - 1);
					}
					e.printStackTrace();
				}
			}

			/**
			 * Splits the reply on each "~~": fields alternate name and score, and a row ends after
			 * its score. For example "Ann~~900~~Bob~~850" fills score[0] with Ann and 900 and
			 * score[1] with Bob and 850.
			 */
			private void formatScore(){
				try{
				// Removes the wait message. A single '~' as the very last character makes
				// charAt(i+1) throw, and the outer catch ends the parse there.
				delete(0);
				int r = 0;
				int c = 0;
				score[r][c] = "";
				for(int i = 0; i < str.length(); i++){
					if(str.charAt(i) == '~' && str.charAt(i+1) == '~'){
						if(c == COL - 1){
							r++;
							c = 0;
						}
						else c++;
						score[r][c] = "";
						i++;
					}
					else{
						score[r][c] += str.charAt(i);
					}
				}

				try{
					while(size() > 0){
						delete(size() - 1);
					}
				}
				catch(Exception e){
					// just catch for JSR 118 compatibility
				}
				append("Top " + ROW + " scores\n");
				// Rows without a name are skipped, so the printed number keeps each player's
				// position from the reply.
				for(int i = 0; i < ROW; i++){
					// rows the server did not send stay null or empty
					if(score[i][0] == null || score[i][0].length() == 0 || score[i][0].equals("null")) continue;
						append("" + (i + 1) + ". " + score[i][0] + " - " + score[i][1] + "\n");
				}

				addCommand(cmBack);

				// Stops scroll from reaching 10 again, so the fetch runs once per form.
				cnt = 0;
				}catch(Exception e){}
			}

			/**
			 * Back returns to the main menu and empties the form.
			 */
			public void commandAction(Command c,Displayable s){
				if(c == cmBack){
					app.a = 2;
					app.display.setCurrent(app.intro);
					while(size() > 0){
						delete(size() - 1);
					}
					removeCommand(cmBack);

				}
		}
	}

	/**
	 * Form that shows the entered name and score and, after OK, sends them to the score server on
	 * a later timer tick.
	 */
	static class SubmitPoints extends Form implements CommandListener{

			private Command cmOK, cmCancel, cmTry;
			private TextField txtName;

			private String strName;
			private int points;
			private int checkSub;

			public int cnt;

	private final KamiKazeMartians_N60 app;

			SubmitPoints(KamiKazeMartians_N60 app){
				super("Submit Points");
				this.app = app;
				cmOK = new Command("OK",Command.SCREEN,1);
				cmTry = new Command("Try Again",Command.SCREEN,1);
				cmCancel = new Command("Cancel",Command.CANCEL,1);

				addCommand(cmCancel);
				setCommandListener(this);
			}

			/**
			 * OK sets cnt to 1, and the send runs when cnt reaches 10, nine ticks later. After
			 * that cnt keeps rising, so the send does not repeat until Try Again sets cnt to 1
			 * again.
			 */
			public void scroll(){
				if(cnt>0)
					cnt++;
				if(cnt==10){
					subPoints();
				}
			}

			// percent-encodes characters that would change the meaning of the query string
			private static String encode(String s){
				StringBuffer sb = new StringBuffer();
				for(int i = 0; i < s.length(); i++){
					char ch = s.charAt(i);
					if((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
							|| ch == '_' || ch == '.' || ch == '-' || ch > 0x7f){
						sb.append(ch);
					}
					else{
						sb.append('%');
						sb.append("0123456789ABCDEF".charAt((ch >> 4) & 0xf));
						sb.append("0123456789ABCDEF".charAt(ch & 0xf));
					}
				}
				return sb.toString();
			}

			/**
			 * Spaces in the name become '_' before encoding. The request carries the name, the
			 * score and fixed game and series values.
			 */
			public void subPoints(){
				try{

				HttpConnection	con = (HttpConnection)Connector.open(
									app.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=K"
									+ "amiKazeMartians_60&name="
									+ encode(strName.replace(' ','_'))
									+ "&score=" + points
									+ "&series=60"
								);
				// sends the request; throws when the server can't be reached
				con.getResponseCode();
				// On success the form is emptied, both action commands are removed, and the menu
				// returns with state 2.
				con.close();
				while(size() > 0){
					delete(size() - 1);
				}

				removeCommand(cmOK);
				removeCommand(cmTry);
				app.a = 2;
				app.display.setCurrent(app.intro);
				}catch(Exception e){
					// On failure OK is swapped for Try Again and checkSub is reset, so the next
					// press can start a new attempt.
					e.printStackTrace();
					removeCommand(cmOK);
					addCommand(cmTry);
					while(size() >= 1){
						delete(size() - 1);
					}
					checkSub = 0;
					append("Connection Failed\n");
				}
			}

			public void commandAction(Command c,Displayable s){
				if(c == cmCancel){
					while(size() > 0){
						delete(size() - 1);
					}

					removeCommand(cmOK);
					removeCommand(cmTry);
					app.a = 2;
					app.display.setCurrent(app.intro);
					checkSub = 0;
				}
				else if(c == cmOK){
					// checkSub counts presses since the last reset, so only the first OK starts a
					// submit and repeated presses during the wait are ignored.
					checkSub++;
					if(checkSub == 1){
						cnt = 1;
						append("Submiting your score please wait...");
					}

				}
				else if(c == cmTry){
					checkSub++;
					if(checkSub == 1){
					cnt = 1;
					// Keeps the first item, the Connection Failed line, and replaces the rest with
					// the wait message.
					while(size() > 1){
						delete(size() - 1);
					}
					append("Submiting your score please wait...");
				}
			}
		}

		/**
		 * Must run before the form is shown. It resets both counters, stores the values for
		 * subPoints, shows them and adds OK.
		 */
		public void setData(int points,String str){
			this.points = points;
			cnt = 0;
			checkSub = 0;
			strName = new String(str);
				append("Name "+str+"\n" + "Score " + points+"\n");
			addCommand(cmOK);
		}

		public int getData(){
			return points;
		}
	}

	/**
	 * Name entry form, limited to 7 characters. Each new instance replaces app.name with its own
	 * field, so app.name refers to the field of the latest form.
	 */
	static class Entername extends Form implements  CommandListener{

		private Command cmCancel, cmOK;

	private final KamiKazeMartians_N60 app;

		Entername(KamiKazeMartians_N60 app){
			super("Enter Your Name");
			this.app = app;
			cmOK = new Command("OK", Command.SCREEN,1);
			cmCancel = new Command("Cancel", Command.CANCEL,1);

			app.name = new TextField("Your name:", "", 7, TextField.ANY);

			addCommand(cmOK);
			addCommand(cmCancel);

			append(app.name);

			setCommandListener(this);
		}

		/**
		 * OK with an empty name does nothing. Otherwise the name and the round score go into slot
		 * 5, Sorting ranks them, the table is serialised and saved, and play returns to the submit
		 * form or the menu.
		 */
		public void commandAction(Command c, Displayable s){
			if(c == cmOK){
				if(app.name.getString().length() != 0){
					app.name1 = app.name.getString();
					app.scr[5] = app.sc;
					app.str[5] = app.name1;
					// the Top Score string keeps its fields apart with these
					String sep = "@/*~^()!#%&";
					for(int i = 0; i < sep.length(); i++)
						app.str[5] = app.str[5].replace(sep.charAt(i), '_');

					app.Sorting();

					// Builds the delimited table in the exact order readScores parses: each name
					// is followed by its score, with the delimiter pairs between them.
					app.store = app.str[0] + "@" + app.scr[0] + "/" + app.str[1] + "*"+ app.scr[1] +
								"~"+app.str[2]+"^" +app.scr[2]+"("+app.str[3]+ ")"+app.scr[3]+"!"+
								app.str[4]+"#"+app.scr[4]+"%"+app.str[5]+"&"+app.scr[5];
					SaveGame.saveGame(app.store);
					System.out.println("store "+app.store);


					app.gamePaint = 0;

					// yes was set on the submit prompt; a is set before the form is shown, so the
					// next timer tick already drives SubmitPoints.scroll.
					if(app.yes){

						app.a = 11;
						app.subPts = new SubmitPoints(app);
						app.subPts.setData(app.sc,app.name1);
						app.display.setCurrent(app.subPts);
					}else{
					app.a = 2;
					app.display.setCurrent(app.intro);
					}
				}
		}
			else if(c == cmCancel){
			// Cancel skips saving and goes back to the main menu.
			app.a = 2;
			app.display.setCurrent(app.intro);
		}
	}
}
	/**
	 * Full-screen play canvas. scroll advances time on each tick; paint moves the ships, checks
	 * hits and draws the frame.
	 */
	public static class GameCanvas extends FullCanvas{

		private final KamiKazeMartians_N60 app;

 		/**
 		 * Seeds the same starting round state that PlayAgain sets, but takes w and h from the real
 		 * canvas size.
 		 */
 		public GameCanvas(KamiKazeMartians_N60 app){
			this.app = app;

			w = getWidth();
			h = getHeight();

			//Spyroblaster
			app.sh_x=50;
			app.sh_y=94;
			app.kpL = 0;
			app.kpR = 0;
			app.pos = 4;
			app.dir = 1;
			app.dir11 = 1;
			app.dir22 = 1;
			app.al1 = false;
			app.stp1 = false;
			app.stp2 = false;
			app.al2 = false;
			app.yea11 = false;
			app.yea22 = false;
			app.ye3 = false;
			app.a1_y=10;
			app.a2_y=30;

			for(int x=0;x<app.ckx0.length;x++){//let's intialize the bullest to fire

			app.ck0[x] = 0; app.ckx0[x] = 87; app.cky0[x] = 208;
			app.ck1[x] = 0;	app.ckx1[x] = 87; app.cky1[x] = 208;
			app.ck2[x] = 0;	app.ckx2[x] = 87; app.cky2[x] = 208;
			app.ck3[x] = 0;	app.ckx3[x] = 87; app.cky3[x] = 208;
			app.ck4[x] = 0;	app.ckx4[x] = 87; app.cky4[x] = 208;
			app.ck5[x] = 0;	app.ckx5[x] = 87; app.cky5[x] = 208;
			app.ck6[x] = 0;	app.ckx6[x] = 87; app.cky6[x] = 208;
			app.ck7[x] = 0;	app.ckx7[x] = 87; app.cky7[x] = 208;
			app.ck8[x] = 0; app.ckx8[x] = 87; app.cky8[x] = 208;

			app.goL[x] = -20; app.goR[x] = 230;
			app.goyL[x] = 195;app.goyR[x] = 195;

			app.lt[x]=0;
			app.rt[x]=0;
			}
			app.AA = 0; app.BB = 0;
			app.fnshd = 0;
			app.shi_x3 = 10; app.shi_y3 = 30;
			app.sa1 = 0; app.sa2 = 0; app.sa3 = 0; app.sa11 = 0; app.sa22 = 0;
			app.gg = 1;	app.gh = 0; app.hit1 = 0; app.hit2 = 0;
			app.counter = 0; app.bmcntr = 0;
			app.mi = 0; app.msyl = 0;
			app.shi_x1=-50; app.shi_y1=10;
			app.shi_x2=-50; app.shi_y2=30;
			app.shi_x11=-50; app.shi_y1=50;
			app.shi_x22=-50; app.shi_y2=20;
			app.shi_x3=-50; app.shi_y2=40;
			app.a1_x=-50; app.a1_y=-50;	app.iR=0; app.iL=0;
			app.a2_x=-50; app.a2_y=-50;
			app.sc=0;
			app.p=0;
			}

		/**
		 * The order matters: the background comes first, then ships and their creatures (moved
		 * here, so they advance once per repaint), shots and hit checks, landed creatures, the
		 * game-over overlay, the turret and finally the score.
		 */
		public void paint(Graphics g){
			if(!app.checkPause){
				game = 1;
				gameend = 0;

				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);
				g.setColor(255,255,255);
				g.drawString("GAME CANVAS",w/2,5,g.HCENTER|g.TOP);


				gamePaint+=1;
				if(gamePaint>=2){
					gamePaint=2;
				}
				g.drawImage(app.imgbg,0,0,g.TOP|g.LEFT);

				if(app.gg==1){

					// sa1 == 0 means the ship must respawn. The explosion frame aa is drawn once
					// at its last spot, then a random side is picked: x=-55 or x=225 at height 10.
					if(app.sa1==0){

					app.expl(g,app.shi_x1,app.shi_y1,app.aa);

						app.shi_y1=10;
						app.mRandom = new Random();
						app.ew = Math.abs(app.mRandom.nextInt()%2);
						if(app.ew==0){
						app.shi_x1=-55;
						app.sa1=1;
						app.stp1 = false;
						app.dir = 1;
						}
						else if(app.ew==1){
						app.shi_x1=225;
						app.sa1=1;
						app.stp1 = false;
						app.dir = 1;
						}

					}

					if(app.sa1==1){

						// Patrols 3 px per frame between -15 and 176. In the frame where one
						// direction runs out, the other branch runs at once, so the ship is still
						// moved and drawn.
						if(!app.stp1){
							if(app.dir==1){
								if(app.shi_x1>=-15){
									app.shi_x1-=3;
									g.drawImage(app.imgs1,app.shi_x1,app.shi_y1,g.TOP|g.LEFT);
								}

								else{
									app.dir = 0;
								}
							}

							if(app.dir==0){
								if(app.shi_x1<=176){
									app.shi_x1+=3;
									g.drawImage(app.imgs1,app.shi_x1,app.shi_y1,g.TOP|g.LEFT);
								}

								else{
									app.dir = 1;
								}
							}
						}

						else if(app.stp1){
							g.drawImage(app.imgs1,app.shi_x1,app.shi_y1,g.TOP|g.LEFT);

							g.setColor(0xffffff);

							app.al1 = true;
							app.a1_x=app.shi_x1+8;

						}
						// The ship stops only when its x equals a fresh random pick from 0 to 173,
						// so drop times are random. Picks from 60 to 100 are replaced by 160, so
						// it never stops above the turret.
						if(!app.stp1){
							app.mRandom = new Random();
							app.Rx = Math.abs(app.mRandom.nextInt()%174);
							if(app.Rx >=60 && app.Rx<=100){
							app.Rx = 160;
								if(app.shi_x1 == app.Rx){
									app.stp1 = true;
									app.sa1 = 1;
								}
							}
							else{
							if(app.shi_x1 == app.Rx){
							app.stp1 = true;
							app.sa1 = 1;
								}
							}
						}
						// The creature falls 3 px per frame. stp1 holds the ship until the
						// creature reaches y=150, after which the ship patrols again while the
						// creature keeps falling.
						if(app.al1){

							if(app.a1_y <=193){
							app.a1_y+=3;
							app.al1 = true;
							app.stp1 = true;
								if(app.a1_y >=150){
								app.al1 = true;
								app.stp1 = false;
							}

							}
							else{
							// Past y=193 the creature lands. An x from 100 to 176 records it on
							// the right, and an x from 0 to 68 on the left; both counts are capped
							// at 5, so later landings overwrite slot 5. After game over (fnshd 1)
							// nothing is recorded.
							app.a1_y=-10;
							if(app.a1_x <= 176 && app.a1_x >= 100&&app.fnshd!=1){
							 if(app.iR < 5){
									app.iR++;
								}
							app.goR[app.iR]=app.a1_x;
							app.rt[app.iR]=0;
							}
							if(app.a1_x <= 68 && app.a1_x >= 0&&app.fnshd!=1){
							 if(app.iL < 5){
									app.iL++;
								}
							app.goL[app.iL]=app.a1_x;
							app.lt[app.iL]=0;
						 }
							app.al1 = false;
							app.stp1 = false;
							app.sa1 = 1;
							}


							// While the creature is between y 0 and 150, two red lines from the
							// ship to y=100 frame its width.
							if(app.a1_y <=150 && app.a1_y >=0){
								g.setColor(0xff0000);
								g.drawLine(app.a1_x,app.shi_y1+8,app.a1_x,100);
								g.drawLine(app.a1_x+app.imga1.getWidth(),app.shi_y1+8,app.a1_x+app.imga1.getWidth(),100);
							}
							g.drawImage(app.imga1,app.a1_x,app.a1_y,g.TOP|g.LEFT);

						}
						else if(!app.al1){
						// Parks the creature off-screen and resets its y to 10, the height the
						// next drop starts from.
						app.a1_x=-150;
							app.a1_y=10;
							g.drawImage(app.imga1,app.a1_x,app.a1_y,g.TOP|g.LEFT);
						}
					}

					// Second 50-point ship at height 40. It moves 4 px per frame between -35 and
					// 210, drops nothing, and respawns with explosion frame 1.
					if(app.sa11==0){
					app.expl(g,app.shi_x11,app.shi_y11,1);
						app.mRandom = new Random();
						app.ew11 = Math.abs(app.mRandom.nextInt()%2);
						if(app.ew11==0){
						app.shi_y11=40;
						app.shi_x11=-55;
						app.sa11=1;
						app.dir11=1;
						}
						else if(app.ew11==1){
						app.shi_y11=40;
						app.shi_x11=230;
						app.sa11=1;
						app.dir11=1;
						}
					}

					if(app.sa11==1){
						if(app.dir11==1){
							if(app.shi_x11>=-35){
							app.shi_x11-=4;
							g.drawImage(app.imgs1,app.shi_x11,app.shi_y11,g.TOP|g.LEFT);
							}

							else{
							app.dir11=0;
							}
						}
						else if(app.dir11==0){
							if(app.shi_x11<=210){
							app.shi_x11+=4;
							g.drawImage(app.imgs1,app.shi_x11,app.shi_y11,g.TOP|g.LEFT);
							}

							else{
							app.dir11=1;
							}
						}
					}

				}//End Spaceship
				// gh becomes 1 in scroll after 20 hits on 50-point ships. It adds a 100-point ship
				// with its own creature and a third ship crossing from -176 to 350.
				if(app.gh==1){
					if(app.sa2==0){
						app.expl1(g,app.shi_x2,app.shi_y2,app.bb);
						app.mRandom = new Random();
						app.ew2 = Math.abs(app.mRandom.nextInt()%2);
						if(app.ew2==0){
						app.shi_x2=-55;
						app.shi_y2=20;
						app.sa2=1;
						app.stp2 = false;
						app.dir1 = 1;
						}
						else if(app.ew2==1){
						app.shi_x2=225;
						app.shi_y2=20;
						app.sa2=1;
						app.stp2 = false;
						app.dir1 = 1;
						}
					}
					if(app.sa2==1){
						if(!app.stp2){
							if(app.dir1==1){
								if(app.shi_x2>=-25){
									app.shi_x2-=5;
									g.drawImage(app.imgs2,app.shi_x2,app.shi_y2,g.TOP|g.LEFT);
								}

								else{
									app.dir1 = 0;
								}
							}
							if(app.dir1==0){
								if(app.shi_x2<=210){
									app.shi_x2+=5;
									g.drawImage(app.imgs2,app.shi_x2,app.shi_y2,g.TOP|g.LEFT);
								}
								else{
									app.dir1 = 1;
								}
							}
						}
						else if(app.stp2){
							g.drawImage(app.imgs2,app.shi_x2,app.shi_y2,g.TOP|g.LEFT);
							g.setColor(0xffffff);
							app.al2 = true;
							app.a2_x=app.shi_x2+8;

						}

						// As with the first ship, a stop needs x to equal the random pick. In a
						// frame whose pick is from 60 to 100 the value becomes 20 and no test is
						// made.
						if(!app.stp2){

							app.mRandom = new Random();
							app.Rx1 = Math.abs(app.mRandom.nextInt()%174);
							if(app.Rx1 >=60 && app.Rx1<=100){
								app.Rx1 = 20;
							}
							else{
								if(app.shi_x2 == app.Rx1){
									app.stp2 = true;
									app.sa2 = 1;
								}
							}
						}
						// Same fall and landing rules as the first creature, at 4 px per frame,
						// recording sprite 1 (imga2) for the landed slot.
						if(app.al2){
							if(app.a2_y <=193){
								app.a2_y+=4;
								app.al2 = true;
								app.stp2 = true;
								app.sa2 = 1;
								if(app.a2_y >=150){
									app.al2= true;
									app.stp2 = false;
									app.sa2 = 1;
								}
							}
							else{
								app.a2_y=-10;
								if(app.a2_x <= 176 && app.a2_x >= 100&&app.fnshd!=1){
									if(app.iR < 5){
										app.iR++;
									}
									app.goR[app.iR]=app.a2_x;
									app.rt[app.iR]=1;
								}

								if(app.a2_x <= 68 && app.a2_x >= 0&&app.fnshd!=1){
									if(app.iL < 5){
										app.iL++;
									}
									app.goL[app.iL]=app.a2_x;
									app.lt[app.iL]=1;
								}
								app.al2 = false;
								app.stp2 = false;
								app.sa2 = 1;
							}
							if(app.a2_y <=150 && app.a2_y >=0){
								g.setColor(0xff0000);
								g.drawLine(app.a2_x,app.shi_y2+8,app.a2_x,100);
								g.drawLine(app.a2_x+app.imga2.getWidth(),app.shi_y2+8,app.a2_x+app.imga2.getWidth(),100);
							}
							g.drawImage(app.imga2,app.a2_x,app.a2_y,g.TOP|g.LEFT);
						}
						else if(!app.al2){
							app.a2_x=-150;
							app.a2_y=30;
							g.drawImage(app.imga1,app.a2_x,app.a2_y,g.TOP|g.LEFT);
						}
					}//End Alians1
					// The third ship respawns on a random side, x=-176 or x=350, at height 30, and
					// scores 100 when hit.
					if(app.sa3==0){
						app.expl1(g,app.shi_x3,app.shi_y3,1);
						app.mRandom = new Random();
						app.ew3 = Math.abs(app.mRandom.nextInt()%2);
						if(app.ew3==0){
							app.shi_y3=30;
							app.shi_x3=-176;
							app.sa3=1;
							app.dir3 = 1;
						}
						else if(app.ew3==1){
							app.shi_y3=30;
							app.shi_x3=350;
							app.sa3=1;
							app.dir3 = 1;
						}
					}
					if(app.sa3==1){
						if(app.dir3==1){
							if(app.shi_x3>=-176){
								app.shi_x3-=4;
								g.drawImage(app.imgs3,app.shi_x3,app.shi_y3,g.TOP|g.LEFT);
							}
							else{
								app.dir3=0;
							}
						}
						else if(app.dir3==0){
							if(app.shi_x3<=350){
								app.shi_x3+=4;
								g.drawImage(app.imgs3,app.shi_x3,app.shi_y3,g.TOP|g.LEFT);
							}
							else{
								app.dir3=1;
							}
						}
					}
				}//End Alians2

				// Every shot slot is drawn each frame as a 3 px red dot, whether in flight or
				// idle.
				g.setColor(0xff0000);//color set
				for(int y = 0;y<app.ckx0.length;y++){
					g.fillArc(app.ckx0[y],app.cky0[y],3,3,0,360);
					g.fillArc(app.ckx1[y],app.cky1[y],3,3,0,360);
					g.fillArc(app.ckx2[y],app.cky2[y],3,3,0,360);
					g.fillArc(app.ckx3[y],app.cky3[y],3,3,0,360);
					g.fillArc(app.ckx4[y],app.cky4[y],3,3,0,360);
					g.fillArc(app.ckx5[y],app.cky5[y],3,3,0,360);
					g.fillArc(app.ckx6[y],app.cky6[y],3,3,0,360);
					g.fillArc(app.ckx7[y],app.cky7[y],3,3,0,360);
					g.fillArc(app.ckx8[y],app.cky8[y],3,3,0,360);

					if((app.pos>=1 || app.pos<=8)){

					// Each dot of aim 8 is tested against every target. The else-if chain lets one
					// dot score at most one target, and the dot is then moved to x=-200 so it
					// cannot hit twice. The target's state flag must also be live, so a ship
					// waiting to respawn (sa1 0) cannot be scored again.
					app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx8[y],app.cky8[y]);
					app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx8[y],app.cky8[y]);
					app.yea1  = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx8[y],app.cky8[y]);
					app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx8[y],app.cky8[y]);
					app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx8[y],app.cky8[y]);
					app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx8[y],app.cky8[y]);

						// A 50-point ship hit sets sa1 to 0 so it respawns next frame, sets aa so
						// its explosion frame is drawn there, and counts toward the 20 hits that
						// unlock the next phase.
						if (app.ye == true && app.sa1 == 1){
							app.plays();
							app.sa1=0;
							app.aa=1;
							app.sc+=50;
							app.hit1++;
							app.ck8[y]=0;
							app.ckx8[y]=-200;
						}

						else if(app.ye1 == true && app.sa2 == 1){
							app.plays();
							app.sa2 = 0;
							app.bb=1;
							app.sc+=100;
							app.hit2++;
							app.ck8[y]=0;
							app.ckx8[y] = -200;
						}
						else if(app.yea1 == true && app.al1 == true){
							app.plays();
							app.al1 = false;
							app.stp1 = false;
							app.sa1 = 1;
							app.sc+=100;
							app.ck8[y]=0;
							app.ckx8[y]=-200;
						}
						else if(app.yea2 == true && app.al2 == true){
							app.plays();
							app.al2 = false;
							app.stp2 = false;
							app.sa2 = 1;
							app.sc+=100;
							app.ck8[y]=0;
							app.ckx8[y]=-200;
						}
						else if(app.yea11 == true && app.sa11 == 1){
							app.plays();
							app.sa11=0;
							app.sc+=50;
							app.hit1++;
							app.ck8[y]=0;
							app.ckx8[y]=-200;
						}
						else if(app.ye3 == true && app.sa3 == 1){
							app.plays();
							app.sa3 = 0;
							app.sc+=100;
							app.ck8[y]=0;
							app.ckx8[y] = -200;
						}
					}
			// Dots of the other eight directions get the same tests. The order of the chains
			// differs, which matters only when one dot overlaps two targets in the same frame.
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx7[y],app.cky7[y]);
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx7[y],app.cky7[y]);
			app.yea1  = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx7[y],app.cky7[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx7[y],app.cky7[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx7[y],app.cky7[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx7[y],app.cky7[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ck7[y]=0;
					app.ckx7[y]=-200;
				}

				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ck7[y]=0;
					app.ckx7[y] = -200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.stp1 = false;
					app.ck7[y]=0;
					app.ckx7[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ck7[y]=0;
					app.ckx7[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ck7[y]=0;
					app.ckx7[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ck7[y]=0;
					app.ckx7[y] = -200;
				}
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx6[y],app.cky6[y]);
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx6[y],app.cky6[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx6[y],app.cky6[y]);
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx6[y],app.cky6[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx6[y],app.cky6[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx6[y],app.cky6[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ck6[y]=0;
					app.ckx6[y]=-200;
				}

				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ck6[y]=0;
					app.ckx6[y] = -200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ck6[y]=0;
					app.ckx6[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ck6[y]=0;
					app.ckx6[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ck6[y]=0;
					app.ckx6[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ck6[y]=0;
					app.ckx6[y] = -200;
				}
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx5[y],app.cky5[y]);
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx5[y],app.cky5[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx5[y],app.cky5[y]);
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx5[y],app.cky5[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx5[y],app.cky5[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx5[y],app.cky5[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ck5[y]=0;
					app.ckx5[y]=-200;
				}

				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ck5[y]=0;
					app.ckx5[y] = -200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ck5[y]=0;
					app.ckx5[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ck5[y]=0;
					app.ckx5[y]=-200;
				}
				else if(app.yea11 == true && app.sa11==1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ck5[y]=0;
					app.ckx5[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ck5[y]=0;
					app.ckx5[y] = -200;
				}
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx4[y],app.cky4[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx4[y],app.cky4[y]);
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx4[y],app.cky4[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx4[y],app.cky4[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx4[y],app.cky4[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx4[y],app.cky4[y]);

				if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ckx4[y] = -200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ckx4[y]=-200;
				}
				else if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ckx4[y]=-200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ckx4[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ckx4[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ckx4[y] = -200;
				}
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx3[y],app.cky3[y]);
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx3[y],app.cky3[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx3[y],app.cky3[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx3[y],app.cky3[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx3[y],app.cky3[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx3[y],app.cky3[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ckx3[y]=-200;
				}
				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ckx3[y]=-200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ckx3[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ckx3[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ckx3[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ckx3[y] = -200;
				}
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx2[y],app.cky2[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx2[y],app.cky2[y]);
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx2[y],app.cky2[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx2[y],app.cky2[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx2[y],app.cky2[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx2[y],app.cky2[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ckx2[y]=-200;
				}
				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ckx2[y]=-200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ckx2[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ckx2[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ckx2[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ckx2[y] = -200;
				}
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx1[y],app.cky1[y]);
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx1[y],app.cky1[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx1[y],app.cky1[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx1[y],app.cky1[y]);

			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx1[y],app.cky1[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx1[y],app.cky1[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ckx1[y]=-200;
				}
				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ckx1[y]=-200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ckx1[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ckx1[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ckx1[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ckx1[y] = -200;
				}
			app.ye = app.ckc(g,app.imgs1,app.shi_x1,app.shi_y1,app.ckx0[y],app.cky0[y]);
			app.yea1 = app.ckc(g,app.imga1,app.a1_x,app.a1_y,app.ckx0[y],app.cky0[y]);
			app.yea2 = app.ckc(g,app.imga2,app.a2_x,app.a2_y,app.ckx0[y],app.cky0[y]);
			app.ye1 = app.ckc(g,app.imgs2,app.shi_x2,app.shi_y2,app.ckx0[y],app.cky0[y]);
			app.yea11  = app.ckc(g,app.imgs1,app.shi_x11,app.shi_y11,app.ckx0[y],app.cky0[y]);
			app.ye3 = app.ckc(g,app.imgs3,app.shi_x3,app.shi_y3,app.ckx0[y],app.cky0[y]);

				if (app.ye == true && app.sa1 == 1){
					app.plays();
					app.sa1=0;
					app.aa=1;
					app.sc+=50;
					app.hit1++;
					app.ckx0[y]=-200;
				}
				else if(app.ye1 == true && app.sa2 == 1){
					app.plays();
					app.sa2 = 0;
					app.bb=1;
					app.sc+=100;
					app.hit2++;
					app.ckx0[y]=-200;
				}
				else if(app.yea1 == true && app.al1 == true){
					app.plays();
					app.al1 = false;
					app.stp1 = false;
					app.sa1 = 1;
					app.sc+=100;
					app.ckx0[y]=-200;
				}
				else if(app.yea2 == true && app.al2 == true){
					app.plays();
					app.al2 = false;
					app.stp2 = false;
					app.sa2 = 1;
					app.sc+=100;
					app.ckx0[y]=-200;
				}
				else if(app.yea11 == true && app.sa11 == 1){
					app.plays();
					app.sa11=0;
					app.sc+=50;
					app.hit1++;
					app.ckx0[y]=-200;
				}
				else if(app.ye3 == true && app.sa3 == 1){
					app.plays();
					app.sa3 = 0;
					app.sc+=100;
					app.ckx0[y] = -200;
				}
			}
			// Draws landed slots 1 to 8 with the sprite chosen at landing; empty slots sit at
			// their off-screen positions.
			for(int lt_rt=1;lt_rt<=8;lt_rt++){
				if(app.lt[lt_rt]==1){
					g.drawImage(app.imga2,app.goL[lt_rt],app.goyL[lt_rt],g.TOP|g.LEFT);
				}
				else if(app.lt[lt_rt]==0){
					g.drawImage(app.imga1,app.goL[lt_rt],app.goyL[lt_rt],g.TOP|g.LEFT);
				}
				if(app.rt[lt_rt]==1){
					g.drawImage(app.imga2,app.goR[lt_rt],app.goyR[lt_rt],g.TOP|g.LEFT);
				}
				else if(app.rt[lt_rt]==0){
					g.drawImage(app.imga1,app.goR[lt_rt],app.goyR[lt_rt],g.TOP|g.LEFT);
				}
			}

			// Once fnshd is 1 the field is covered by the background, the game-over image and
			// explosions around the base. After five frames (counter above 4) the game-over tune
			// starts and End moves to state 10.
			if(app.fnshd == 1){

				g.drawImage(app.imgbg,0,0,g.TOP|g.LEFT);
				g.drawImage(app.imggameover,3,40,g.TOP|g.LEFT);
				g.setColor(0x00ffff);
				app.expl(g,68,180,1);
				app.expl1(g,68,170,1);
				app.expl(g,58,160,1);
				app.expl1(g,48,180,1);
				app.expl(g,78,170,1);
				app.expl1(g,88,160,1);
				app.expl(g,60,200,1);
				app.counter++;
				if(app.counter > 4){
					try{
						app.intros.stop();
						app.hits.stop();
					if(app.sound)
					app.overs.start();
					}catch(Exception e){}
					app.End();
				}
			}

			// The turret is hidden during the end animation.
			if(app.fnshd!=1)
				app.move(g);


			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
			g.drawString(""+app.sc+"",2,2,g.TOP|g.LEFT);
		}


	else {
		// Paused frames draw only this bar; ship movement in paint stops with them.
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
		g.setColor(255,255,255);
		g.fillRect(0,h/2 - 10,w,20);
		g.setColor(0,255,0);
		g.drawString("PAUSED",w/2,h/2 -5,g.HCENTER|g.TOP);

	}
}

		/**
		 * One game tick. Shots in flight rise 10 px and shift sideways by 9, 7, 5, 3, 0, -3, -5,
		 * -7 or -9 px for directions 0 to 8. For example, a direction-0 shot from (83,183) passes
		 * the right edge (x 182 > 176) after 11 ticks.
		 */
		public void scroll(){

			//Timer for Bullets
			for(int y = 0;y<12;y++){
				if(app.ck0[y] == 1){app.cky0[y]-=10;app.ckx0[y]+=9;}
				if(app.ck1[y] == 1){app.cky1[y]-=10;app.ckx1[y]+=7;}
				if(app.ck2[y] == 1){app.cky2[y]-=10;app.ckx2[y]+=5;}
				if(app.ck3[y] == 1){app.cky3[y]-=10;app.ckx3[y]+=3;}
				if(app.ck4[y] == 1){app.cky4[y]-=10;}
				if(app.ck5[y] == 1){app.cky5[y]-=10;app.ckx5[y]-=3;}
				if(app.ck6[y] == 1){app.cky6[y]-=10;app.ckx6[y]-=5;}
				if(app.ck7[y] == 1){app.cky7[y]-=10;app.ckx7[y]-=7;}
				if(app.ck8[y] == 1){app.cky8[y]-=10;app.ckx8[y]-=9;}

				// Right-moving shots retire past the right edge, left-moving shots past the left
				// edge, and all shots above y 0; a retired slot moves to x=-150 and is freed for
				// firing.
				if((app.ckx0[y]>w) || (app.cky0[y]<0) || (app.ck0[y]<0)){app.ckx0[y]=-150;app.ck0[y] = 0;}
				if((app.ckx1[y]>w) || (app.cky1[y]<0) || (app.ck1[y]<0)){app.ckx1[y]=-150;app.ck1[y] = 0;}
				if((app.ckx2[y]>w) || (app.cky2[y]<0) || (app.ck2[y]<0)){app.ckx2[y]=-150;app.ck2[y] = 0;}
				if((app.ckx3[y]>w) || (app.cky3[y]<0) || (app.ck3[y]<0)){app.ckx3[y]=-150;app.ck3[y] = 0;}
				if((app.cky4[y]<0) || (app.ck4[y]<0)){app.ckx4[y]=-150;app.ck4[y] = 0;}
				if((app.ckx5[y]<0) || (app.cky5[y]<0) || (app.ck5[y]<0)){app.ckx5[y]=-150;app.ck5[y] = 0;}
				if((app.ckx6[y]<0) || (app.cky6[y]<0) || (app.ck6[y]<0)){app.ckx6[y]=-150;app.ck6[y] = 0;}
				if((app.ckx7[y]<0) || (app.cky7[y]<0) || (app.ck7[y]<0)){app.ckx7[y]=-150;app.ck7[y] = 0;}
				if((app.ckx8[y]<0) || (app.cky8[y]<0) || (app.ck8[y]<0)){app.ckx8[y]=-150;app.ck8[y] = 0;}
			}

			// A held key moves the aim one step per tick, clamped to 0 to 8; LEFT raises pos, so
			// pos 8 fires up and to the left. p counts steps past centre, clamped 0 to 4, for the
			// mirrored sprites in move.
			if(app.kpR == 1){
				app.pos-=1;
				if (app.pos <= 0){
					app.pos=0;
				}
				if(app.pos>=4){app.p-=1;
				if(app.p<=0){app.p=0;}}
			}
			else if(app.kpL == 1){
				app.pos+=1;
				if (app.pos >= 8){
					app.pos=8;
				}
				if(app.pos>4){app.p+=1;
				if(app.p>=4){app.p=4;}}
			}
			// The right-side creatures walk 1 px per tick toward the base, one at a time: AA
			// passes the turn on at x 95, then at 105, then at 93. Creatures 3 and 4 rise to y 182
			// below x 110, and creature 4 to y 169 at 92. The fourth reaching x 92 ends the game.
			if(app.iR<8){
				if(app.goR[1] <= 176 && app.goR[1] >= 90&&app.AA==0){
					app.goR[1]-=1;
					if(app.goR[1]<=95){
						app.AA=1;
					}}

				if(app.goR[2] <= 176 && app.goR[2] >= 99&&app.AA==1){
					app.goR[2]-=1;
					if(app.goR[2]<=105){
						app.AA=2;
					}
					}

				if(app.goR[3] <= 176 && app.goR[3] >= 90&&app.AA==2){
					app.goR[3]-=1;
					if(app.goR[3]<=110){
						app.goyR[3]=182;
					}
					if(app.goR[3]<=93){
						app.AA=3;
					}
					}

				if(app.goR[4] <= 176 && app.goR[4] >= 90&&app.AA==3){
					app.goR[4]-=1;
					if(app.goR[4]<=110){

						app.goyR[4]=182;
					}
					if(app.goR[4]<=92){
					app.goyR[4]=169;
					}

				}
			if(app.goR[4]<=92){
				app.fnshd=1;
			}
		}

			// Left side mirror: creatures walk right, passing the turn on at x 67 and 58.
			// Creatures 3 and 4 move to y 182 from x 58, and creature 4 to y 169 at 67. Any goL[4]
			// of 68 or more ends the game.
			if(app.iL<8){
				if(app.goL[1] <= 69 && app.goL[1] >= 0&&app.BB==0){
					app.goL[1]+=1;
					if(app.goL[1]>=67){
						app.BB=1;
					}}

				if(app.goL[2] <= 69 && app.goL[2] >= 0&&app.BB==1){
					app.goL[2]+=1;
					if(app.goL[2]>=58){
						app.BB=2;
					}}

				if(app.goL[3] <= 69 && app.goL[3] >= 0&&app.BB==2){
					app.goL[3]+=1;
					if(app.goL[3]>=67){
						app.BB=3;
					}
					if(app.goL[3]>=58){
						app.goyL[3]=182;
					}
					}

				if(app.goL[4] <= 69 && app.goL[4] >= 0&&app.BB==3){
					if(app.goL[4]>=58){
						app.goyL[4]=182;
					}
					if(app.goL[4]>=67){
						app.goyL[4]=169;
					}
					app.goL[4]+=1;}

				if(app.goL[4]>=68){
						app.fnshd=1;
					}}

			// After 20 hits on the 50-point ships the 100-point phase starts and both hit counters
			// reset. gh stays 1 until a new round.
			if(app.gg==1 && app.gh==0 && app.hit1>=20){
				app.gh=1;
				app.hit1=0;
				app.hit2=0;

			}
			if(app.gh==1){
				app.gg=1;
				app.gh=1;
			}

			this.repaint();
	}

	/**
	 * Fire costs 10 points, floored at 0, and arms the next slot of the current aim.
	 */
	public void keyPressed(int i){
		switch(this.getGameAction(i)){

			case Canvas.LEFT:
				if(!app.checkPause){
					app.kpR = 0;
					app.kpL = 1;
				}
				break;
			case Canvas.RIGHT:
				if(!app.checkPause){
					app.kpR = 1;
					app.kpL = 0;
				}
				break;
			case Canvas.FIRE:
				if(!app.checkPause && app.fnshd != 1){
					app.sc-=10;
					if(app.sc<=0){
					app.sc=0;
					}
					app.fr=1;
				// The slot counter wraps to 0 when it reaches 11, so presses cycle through slots 1
				// to 10 and then 0. If that slot is still in flight the press costs points but
				// fires nothing, and the loop repeats one test on the same slot, so at most one
				// shot is armed per press. New shots start at (83,183).
				if(app.pos==0){
						app.k0++;
						if(app.k0>=app.ckx0.length-1){
							app.k0=0;
						}
					for (int j=0;j<=app.k0;j++){
					if(app.ck0[app.k0] == 0){
						app.ck0[app.k0] = 1;
						app.cky0[app.k0] = 183;
						app.ckx0[app.k0] = 83;
					}

				}
 			}
					if(app.pos==1){
						app.k1++;
						if(app.k1>=app.ckx1.length-1){
							app.k1=0;
						}
					for (int j=0;j<=app.k1;j++){
					if(app.ck1[app.k1] == 0){
						app.ck1[app.k1] = 1;
						app.cky1[app.k1] = 183;
						app.ckx1[app.k1] = 83;
					}

				}
 			}
					if(app.pos==2){
						app.k2++;
						if(app.k2>=app.ckx2.length-1){
							app.k2=0;
						}
					for (int j=0;j<=app.k2;j++){
					if(app.ck2[app.k2] == 0){
						app.ck2[app.k2] = 1;
						app.cky2[app.k2] = 183;
						app.ckx2[app.k2] = 83;
					}

				}
 			}
					if(app.pos==3){
						app.k3++;
						if(app.k3>=app.ckx3.length-1){
							app.k3=0;
						}
					for (int j=0;j<=app.k3;j++){
					if(app.ck3[app.k3] == 0){
						app.ck3[app.k3] = 1;
						app.cky3[app.k3] = 183;
						app.ckx3[app.k3] = 83;
					}

				}
 			}
					if(app.pos==4){
						app.k4++;
						if(app.k4>=app.ckx4.length-1){
							app.k4=0;
						}
					for (int j=0;j<=app.k4;j++){
					if(app.ck4[app.k4] == 0){
						app.ck4[app.k4] = 1;
						app.cky4[app.k4] = 183;
						app.ckx4[app.k4] = 83;
					}

				}
 			}
					if(app.pos==5){
						app.k5++;
						if(app.k5>=app.ckx5.length-1){
							app.k5=0;
						}
					for (int j=0;j<=app.k5;j++){
					if(app.ck5[app.k5] == 0){
						app.ck5[app.k5] = 1;
						app.cky5[app.k5] = 183;
						app.ckx5[app.k5] = 83;
					}

				}
 			}
					if(app.pos==6){
						app.k6++;
						if(app.k6>=app.ckx6.length-1){
							app.k6=0;
						}
					for (int j=0;j<=app.k6;j++){
					if(app.ck6[app.k6] == 0){
						app.ck6[app.k6] = 1;
						app.cky6[app.k6] = 183;
						app.ckx6[app.k6] = 83;
					}

				}
 			}
					if(app.pos==7){
						app.k7++;
						if(app.k7>=app.ckx7.length-1){
							app.k7=0;
						}
					for (int j=0;j<=app.k1;j++){
					if(app.ck7[app.k7] == 0){
						app.ck7[app.k7] = 1;
						app.cky7[app.k7] = 183;
						app.ckx7[app.k7] = 83;
					}
				}
 			}
					if(app.pos==8){
						app.k8++;
						if(app.k8>=app.ckx8.length-1){
							app.k8=0;
						}
					for (int j=0;j<=app.k8;j++){
					if(app.ck8[app.k8] == 0){
						app.ck8[app.k8] = 1;
						app.cky8[app.k8] = 183;
						app.ckx8[app.k8] = 83;
					}
				}
			}
		}
		break;

		default:

			// -6 for left softKey and right SoftKey for -7
			if(i == FullCanvas.KEY_SOFTKEY1&& !app.checkPause){
				// The left soft key leaves play for the pause menu (state 15) without resetting
				// the round.
				gamePaint=0;
				a=15;
				app.display.setCurrent(app.intro);
			}

			// The right soft key toggles pause and repaints at once so the PAUSED bar appears
			// without waiting for a tick.
			if(i == FullCanvas.KEY_SOFTKEY2){
				app.checkPause = !app.checkPause;
				this.repaint();
			}

		}
	}

	/**
	 * Releasing a direction stops the aim from stepping on later ticks.
	 */
	public void keyReleased(int i){
		switch(this.getGameAction(i)){
			case Canvas.LEFT:
				if(!app.checkPause)
				app.kpL = 0;

				break;
			case Canvas.RIGHT:
				if(!app.checkPause)
				app.kpR = 0;
				break;
		}
	}
}

	/**
	 * Canvas for every non-play screen: loading, title, main menu, text pages, game over, submit
	 * prompt and pause menu. The state a picks the screen, and scroll1 repaints it on each tick.
	 */
	public static class Intro extends FullCanvas{

		private final KamiKazeMartians_N60 app;

		public Intro(KamiKazeMartians_N60 app){

			this.app = app;

			w = getWidth();
			h = getHeight();

 		}

		public void paint(Graphics g){
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);

		switch(a){

			case 0:

			 // The loading bar grows 5 px per tick. At count 21 (105 px) the title screen takes
			 // over and the intro music starts if sound is on.
			 count+=1;
			// fill up color and fill the loading Rectangle
			g.setColor(255,0,0);
			g.fillRect(0 , 0 , w , h);
			g.drawImage(app.loading,0,0,g.TOP|g.LEFT);
			g.setColor(0,0,0);
			g.fillRect(39,192,count*5,8);

			// let's check the loading Rectangle length
			// Considering the frame
			if(count>20){
				a = 1;
				count=0;
				try{
					app.hits.stop();
					app.overs.stop();
					if(app.sound)
					app.intros.start();
				}catch(Exception e){}
 				}

			break;

			case 1:
				count+=1;
				g.setColor(0,0,0);


				g.fillRect(0 , 0 , w , h);
                g.setColor(255,255,255);
				g.drawImage(app.imgintro,0,0,g.TOP|g.LEFT);
				// The joystick image is hidden when count is 5 or 10; count runs 1 to 11, so it
				// blinks twice in every 11 ticks.
				if(count%5 !=0){
					g.drawImage(app.joy,w/2,110,g.HCENTER|g.TOP);
				}
			if(count>10){
				count=0;
			}

			break;
			case 2:

				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);

				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

				g.drawImage(app.imgintro,0,0,g.TOP|g.LEFT);


				// The first menu entry reads Continue2play while a round is in progress and Play
				// Again after a game over.
				if(game == 1 && gameend == 0){
					app.menu[0] = "Continue2play";
				}
				if(gameend == 1 && game == 0){
					app.menu[0] = "Play Again";
				}
			// The arrow switches sides on every repaint, so each tick shows it at one side of the
			// single menu entry, menu[dn].
			if(app.arrowSide==0){
				dg.drawImage(app.arrow,30,h-12,g.TOP|g.LEFT,dg.FLIP_HORIZONTAL);
				app.arrowSide=1;
			}
			else if(app.arrowSide==1){
				g.drawImage(app.arrow,140,h-12,g.TOP|g.LEFT);
				app.arrowSide=0;
			}


				g.drawString(""+app.menu[dn]+"",w/2,h-15,g.HCENTER|g.TOP);
				break;
				case 3:
				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);
				g.drawString("Game2play",1,40,g.TOP|g.LEFT);

				app.an(g);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

				g.setColor(255,255,255);
				// Page 0 shows nine lines with a down arrow; page 1 shows the remaining six with
				// an up arrow.
				if(xy ==0){
					for(int j=0;j<9;j++){
					g.drawString(""+app.game2play[j]+"",10,60+j*13,g.TOP|g.LEFT);
					}

					dg.drawImage(app.arrow,w/2,h- 25, g.TOP|g.LEFT,dg.ROTATE_270);
				}
				else if(xy == 1){
					for(int j=9;j<15;j++){
						g.drawString(""+app.game2play[j]+"",10,-57+j*13,g.TOP|g.LEFT);
					}
					dg.drawImage(app.arrow,w/2, h- 25, g.TOP|g.LEFT, dg.ROTATE_90);

				}
				break;

				case 4:
				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);
				g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);
				g.drawString("How2play",1,40,g.TOP|g.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				app.an(g);

				g.setColor(255,255,255);
				if(xy ==0){
					for(int j=0;j<9;j++){
					g.drawString(""+app.how2play[j]+"",10,60+j*13,g.TOP|g.LEFT);
					}

					dg.drawImage(app.arrow,w/2,h- 25, g.TOP|g.LEFT,dg.ROTATE_270);
				}
				else if(xy == 1){
					for(int j=9;j<15;j++){
						g.drawString(""+app.how2play[j]+"",10,-57+j*13,g.TOP|g.LEFT);
					}
					dg.drawImage(app.arrow,w/2, h- 25, g.TOP|g.LEFT, dg.ROTATE_90);

				}
				break;


				case 6:
				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);
                g.setColor(255,255,255);
				g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("Top Score",1,40,g.TOP|g.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE));
				g.drawString("Name",10,60,g.TOP|g.LEFT);
				g.drawString("Score",100,60,g.TOP|g.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				app.an(g);
				g.setColor(255,255,255);
				// Only the first five of the six slots are drawn, 15 px apart from y 80.
				for(int j=0;j<app.scr.length-1;j++)	{
					//(""+) converting from integer to string
					g.drawString(""+app.str[j]+"",20,j*15+80,g.TOP|g.LEFT);
					g.drawString(""+app.scr[j]+"",110,j*15+80,g.TOP|g.LEFT);
				}

					break;

					// Info screen before the online list: Continue (fire or left soft key) starts
					// the fetch, and Back (right soft key) returns to the menu.
					case 7:

					g.setColor(0,0,0);
					g.fillRect(0,0,w,h);
					g.setColor(0xffcc00);

					app.an(g);
					g.setColor(255,255,255);
					g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.drawString("Hall of Fame",getWidth()/2,60,g.HCENTER|g.TOP);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
					g.drawString("List of top 10 players",3,80,g.TOP|g.LEFT);
					g.drawString("and their scores.",3,95,g.TOP|g.LEFT);
					g.drawString("Downloading data may",3,110,g.TOP|g.LEFT);
					g.drawString("take some time.",3,125,g.TOP|g.LEFT);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("Back",getWidth()-2,getHeight()-12,g.TOP|g.RIGHT);
					g.drawString("Continue",2,getHeight()-12,g.TOP|g.LEFT);
					break;

					case 8:
					g.setColor(0,0,0);
					g.fillRect(0,0,w,h);
					g.setColor(255,255,255);
					g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString("About",1,40,g.TOP|g.LEFT);
				app.an(g);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
					g.setColor(255,255,255);
					for(int j=0;j<app.about.length;j++){
						g.drawString(""+app.about[j]+"",2,60+j*15,g.TOP|g.LEFT);
					}

					break;

					case 10:
					// Marks the round as ended, so the menu relabels its first entry and the next
					// start calls PlayAgain.
					gameend = 1;
					game = 0;
				g.setColor(0,0,0);
				g.fillRect(0,0,w,h);
                	g.setColor(255,255,255);
				g.drawImage(app.imgbg,0,0,g.TOP|g.LEFT);
				g.drawImage(app.imggameover,1,h/2,g.TOP|g.LEFT);
				g.drawImage(app.base,69,166,g.TOP|g.LEFT);
					break;

					// Submit prompt: the left soft key or fire means Yes, and the right soft key
					// means No.
					case 13:
					g.setColor(96,155,243);
					g.fillRect(0,0,getWidth(),getHeight());
					g.setColor(0,0,128);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
					g.drawString("Wanna compete with ",w/2,h/2-30,g.HCENTER|g.TOP);
					g.drawString("other gamers?? Submit ",w/2,h/2-15,g.HCENTER|g.TOP);
					g.drawString("your score now...",w/2,h/2,g.HCENTER|g.TOP);
					g.drawString("Yes",5,h-12,g.TOP|g.LEFT);
					g.drawString("No",w-15,h-12,g.TOP|g.LEFT);

					break;
					case 15:
					g.setColor(0,0,0);
					g.fillRect(0,0,w,h);
					g.setColor(255,255,255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawImage(app.imgmenu,0,0,g.TOP|g.LEFT);

					// The selected pause entry dn1 is drawn red and the rest white.
					for(int k=0;k<app.menu1.length;k++) {
						if(k==dn1){

						g.setColor(255,0,0);
						}
						else{
						g.setColor(255,255,255);
						}
						g.drawString(""+app.menu1[k]+"",50,80+k*15,g.TOP|g.LEFT);
					}
						break;

				}
			}

        public void scroll1(){
			this.repaint();
		}

		/**
		 * UP and DOWN wrap through the main or pause menu and step between the two text pages,
		 * clamped to 0 and 1. LEFT and RIGHT wrap through the main menu only.
		 */
		public void keyPressed(int i){
			switch(this.getGameAction(i)){

				case Canvas.UP:
					if(a == 2) {
						dn--;
						if (dn < 0){
							dn = app.menu.length-1;
						}
					}
					else if(a == 15) {
						dn1--;
						if (dn1 < 0){
							dn1 = app.menu1.length-1;
						}
					}
					if(a==3){

					xy--;
						if(xy<0){
							xy=0;
						}
					}

					if(a==4){

					xy--;
						if(xy<0){
							xy=0;
						}
					}

				break;

				case Canvas.DOWN:

				if(a == 2) {
						dn++;
						if (dn > app.menu.length-1){
							dn = 0;
						}
					}
					else if(a == 15) {
						dn1++;
						if (dn1 > app.menu1.length-1){
							dn1 = 0;
						}
					}
					if(a==3){
					xy++;
						if(xy>1){
							xy=1;
						}
					}
					if(a==4){
					xy++;
						if(xy>1){
							xy=1;
						}

						}
				break;

					case Canvas.LEFT:
					if(a == 2) {
						dn--;
						if (dn < 0){
							dn = app.menu.length-1;
						}
					}
				break;


				case Canvas.RIGHT:

				if(a == 2) {

						dn++;
						if (dn > app.menu.length-1){
							dn = 0;
						}
					}
				break;

				case Canvas.FIRE:

					// States 7, 10 and 13 have their own fire actions. Every other state replays
					// the wipe by resetting varS before KeyFire.
					if(a != 10 && a != 7 && a != 13){
						app.varS =0;
						KeyFire();
					}
					else{
						if(a == 7){
							// A fresh ShowScore with cnt 1 starts its delayed fetch on the next
							// ticks, once a is 12.
							app.shwScr = new ShowScore(app);
							a = 12;
							app.shwScr.cnt = 1;
							app.display.setCurrent(app.shwScr);
						}
						else if(a == 13){
							app.yes =true;
							app.n1 = new Entername(app);
							app.display.setCurrent(app.n1);
							}

						else if(a == 10){
							// From the game-over screen, fire moves to the submit prompt.
							a = 13;
						}
					}
					break;

 				default:

				// The left soft key acts like fire, except that the wipe is not replayed.
				if(i == FullCanvas.KEY_SOFTKEY1 ){
					if(a != 10 && a != 7 && a != 13)
					KeyFire();
					else{
						if(a == 7){
							app.shwScr = new ShowScore(app);
							a = 12;
							app.shwScr.cnt = 1;
							app.display.setCurrent(app.shwScr);
							}
							else if(a == 13){
								app.yes = true;
								app.n1 = new Entername(app);
								app.display.setCurrent(app.n1);
								}
						else if(a == 10){
							a = 13;
							}

					}
				}
				else if(i == FullCanvas.KEY_SOFTKEY2 ){

					if(a == 7)
						a = 2;
					else if(a==13)
					{
					app.yes = false;

					app.scr[5] = score;

					// On No, the name is asked only if the round score beats at least one of the
					// top five. For example, with top scores 900, 700, 500, 300, 100, a score of
					// 80 returns to the menu with a fresh round, while 150 opens name entry.
					if(app.sc<=app.scr[0] && app.sc<=app.scr[1] && app.sc<=app.scr[2] && app.sc<=app.scr[3]  && app.sc<=app.scr[4])	{
					a = 2;
					app.PlayAgain();
					app.display.setCurrent(app.intro);
					}
					else{
						app.n1 = new Entername(app);
						app.display.setCurrent(app.n1);

					}
					}
				}

			}
		}


		/**
		 * Applies the confirm action for the current state: it moves between screens or starts,
		 * continues, resets or exits the game.
		 */
		public void KeyFire(){

			if(a == 1){
				a = 2;
			}
			//Game Starts
			else if(a == 2){
				if(dn == 0){
					a = 20;
					// Starting after a game over resets the round. Otherwise the first entry
					// continues the round already in progress.
					if(gameend == 1){
						app.PlayAgain();
					}
					app.display.setCurrent(app.obj);
				}
				else if(dn == 3){
					// Comparing with == works here because menu[3] only ever holds these two
					// literals, which are the same interned String objects.
					app.menu[3] = (app.menu[3] == "Sound(on)" ) ? "Sound(off)" : "Sound(on)";

					app.sound= !app.sound;
					if(!app.sound)
					try{
						app.intros.stop();
						app.overs.stop();
					}catch(Exception e){}
					a=2;
					}
				else if(dn == app.menu.length-1){
						// destroyApp cancels the timer before the MIDlet reports itself destroyed.
						app.destroyApp(false);
						app.notifyDestroyed();
					}
					else{
						a = dn + 2;
					}
				}
				else if(a == 15){
				if(dn1 == 0){
					a = 20;
					app.display.setCurrent(app.obj);
				}
				else if(dn1 == 1){
					// New Game resets the round and goes straight into play.
					app.PlayAgain();
					a = 20;
					//Game starts
					app.display.setCurrent(app.obj);
				}
				else if(dn1 == 2){

					a = 2;
					}
					else if(dn1 == 3){
						app.destroyApp(false);
						app.notifyDestroyed();
					}
				}

				else if(a ==3 || a ==4|| a ==6 || a ==8){
					// The info pages return to the main menu on confirm.
					a = 2;
				}
			}
		}
	}
