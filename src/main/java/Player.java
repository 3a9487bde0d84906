/*
 * Holds one fighter's screen position and current stance. The stance constants double as indexes
 * into the image array given at construction, so getImage returns the sprite for the current
 * stance.
 */
import javax.microedition.lcdui.Image;

public class Player {

  static final int READY=0;
  static final int BLOCK_UP=1;
  static final int BLOCK_MID=2;
  static final int BLOCK_DOWN=3;
  static final int PUNCH_UP=4;
  static final int PUNCH_MID=5;
  static final int PUNCH_DOWN=6;

  private Image playerImage[]=null;

  private int xPos;
  private int yPos;

  private int stance;

  public Player(Image pi[], int x, int y) {

    playerImage = pi;
    xPos = x;
    yPos = y;

    stance = READY;

  }

  public Image getImage() {

    return playerImage[stance];

  }

  public int getStance() {

    return stance;

  }

  public int getX() {

    return xPos;

  }

  public int getY() {

    return yPos;

  }

  /**
   * s is not range-checked; it must be a valid index into the image array or getImage throws.
   */
  public void setStance(int s) {

    stance = s;

  }

}
