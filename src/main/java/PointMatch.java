/*
 * Runs one match of the game on a canvas: the player works the left fighter with the number keys
 * and the phone answers with the right one at a random level. Images load on a timer thread, and
 * the fighters are only built once setImagesLoaded runs, so every key and paint is gated on
 * imagesLoaded. Each accepted key sets both stances, may score, flips whose turn it is to punch,
 * and schedules a return to READY 700 ms later. When either side reaches POINTS_TO_WIN, keepResult
 * adds a win or a loss to the first record of the "stats" store.
 */
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;

public class PointMatch extends Canvas implements CommandListener {

  static final int POINTS_TO_WIN = 3;

  // keys 1, 4, 7 block and 2, 5, 8 punch up, middle and down: a key's place here is its stance
  private static final String MOVE_KEYS = " 147258";

  private Display display = null;
  private List mainScreen = null;

  private Command backC = null;

  private Timer timer = null;
  private Random random = null;

  /**
   * Both image arrays are indexed by stance and handed to the Player objects.
   */
  private Image leftImages[] = null;
  private Image rightImages[] = null;
  private boolean imagesLoaded = false;

  /**
   * Both stay null until setImagesLoaded; tests read them and the points directly.
   */
  Player left = null;
  Player right = null;

  int leftPoints = 0;
  int rightPoints = 0;
  /**
   * True when the player punches and the phone blocks; it flips after every accepted key.
   */
  private boolean punchTurn = true;

  public PointMatch(Display d, List m) {

    display = d;
    mainScreen = m;

    random = new Random();

    backC = new Command("Back", Command.BACK, 1);

    this.addCommand(backC);
    this.setCommandListener(this);

    timer = new Timer();
    // Delay 0 starts loading at once on the timer thread, so the first paint usually shows
    // "Loading...".
    timer.schedule(new LoadImagesTask(this), 0);

  }

  public void commandAction(Command c, Displayable s) {

    if (c == backC) {

      // Cancelling drops any pending return to READY, and the canvas cannot be reused after this.
      timer.cancel();
      timer = null;

      leftImages = null;
      rightImages = null;
      imagesLoaded = false;
      backC = null;

      java.lang.System.gc();

      display.setCurrent(mainScreen);

    }

  }

  public Image[] getLeftImages() {

    return leftImages;

  }

  public Image[] getRightImages() {

    return rightImages;

  }

  public void setLeftImages(Image li[]) {

    leftImages = li;

  }

  public void setRightImages(Image ri[]) {

    rightImages = ri;

  }

  /**
   * leftImages must already be set, since its READY image sizes and places both fighters. With a
   * 240 pixel wide canvas and a 40 pixel image, the left fighter's x is 60 - 20 = 40 and the right
   * one's is 180 - 20 = 160.
   */
  public void setImagesLoaded(boolean loaded) {

    int w = leftImages[Player.READY].getWidth();
    int y = (getHeight() - leftImages[Player.READY].getHeight()) / 2;

    left = new Player(leftImages, getWidth() / 4 - w / 2, y);
    right = new Player(rightImages, getWidth() * 3 / 4 - w / 2, y);

    imagesLoaded = loaded;
    repaint();

  }

  protected void keyPressed(int keyCode) {

    // A keyCode outside MOVE_KEYS gives -1 and the space gives 0, and the range test below rejects
    // both.
    int stance = MOVE_KEYS.indexOf(keyCode);
    int level = 0;

    // imagesLoaded must be tested first, because left and right are null until it is set. The
    // stance checks ignore keys while the last exchange is still shown, and a finished match
    // ignores all keys.
    if (!imagesLoaded || left.getStance() != Player.READY || right.getStance() != Player.READY
        || leftPoints == POINTS_TO_WIN || rightPoints == POINTS_TO_WIN
        || (punchTurn ? stance < Player.PUNCH_UP : stance < Player.BLOCK_UP || stance > Player.BLOCK_DOWN)) {

      return;

    }

    level = random.nextInt(3);
    left.setStance(stance);
    // The phone takes the other role at the random level, so the base stance plus 0, 1 or 2 picks
    // up, middle or down.
    right.setStance((punchTurn ? Player.BLOCK_UP : Player.PUNCH_UP) + level);

    // the punch scores unless the block stands at its level
    if ((stance - 1) % 3 != level) {

      if (punchTurn) {

        leftPoints++;

      } else {

        rightPoints++;

      }

    }

    punchTurn = !punchTurn;

    if (leftPoints == POINTS_TO_WIN || rightPoints == POINTS_TO_WIN) {

      // This runs once only, because later keys are rejected once a side has POINTS_TO_WIN.
      keepResult();

    }

    timer.schedule(new TimerTask() {

      public void run() {

        left.setStance(Player.READY);
        right.setStance(Player.READY);
        repaint();

      }

    }, 700);

    repaint();

  }

  private void keepResult() {

    GenericDB db = new GenericDB("stats");
    Stats stats = new Stats();
    int recID = 0;

    try {

      RecordEnumeration records = db.enumerateGenericDB();

      // Only the first record is used; an empty store first gets a fresh Stats record, which is
      // then read back.
      recID = records.numRecords() > 0 ? records.nextRecordId() : db.addRecord(stats.pack());
      stats = new Stats(db.recordStore.getRecord(recID));

      if (leftPoints == POINTS_TO_WIN) {

        // Wins and loses come back as strings and are parsed before adding one.
        stats.setWins(Integer.parseInt(stats.getWins()) + 1);

      } else {

        stats.setLoses(Integer.parseInt(stats.getLoses()) + 1);

      }

      db.setRecord(recID, stats.pack());
      db.close();

    } catch (Exception e) {}

  }

  protected void paint(Graphics g) {

    StringBuffer score = new StringBuffer();

    g.setColor(0xFFFFFF);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);

    if (!imagesLoaded) {

      g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
      return;

    }

    g.drawImage(left.getImage(), left.getX(), left.getY(), Graphics.TOP | Graphics.LEFT);
    g.drawImage(right.getImage(), right.getX(), right.getY(), Graphics.TOP | Graphics.LEFT);

    score.append("You ");
    score.append(leftPoints);
    score.append(" : ");
    score.append(rightPoints);
    score.append(" Phone");
    g.drawString(score.toString(), getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);

    if (leftPoints == POINTS_TO_WIN) {

      g.drawString("You win!", getWidth() / 2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);

    } else if (rightPoints == POINTS_TO_WIN) {

      g.drawString("The phone wins!", getWidth() / 2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);

    }

  }

}
