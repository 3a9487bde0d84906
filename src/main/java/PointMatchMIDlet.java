/*
 * Opens the game's main menu and starts the screen for each entry. Every screen it creates gets
 * the display and the menu so it can return there itself.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class PointMatchMIDlet extends MIDlet implements CommandListener {

  private Display display = null;
  private List mainScreen = null;

  public PointMatchMIDlet() {

    display = Display.getDisplay(this);

    // The order of these entries is the index order that commandAction switches on.
    mainScreen = new List("Point Match", List.IMPLICIT);
    mainScreen.append("New game", null);
    mainScreen.append("Statistics", null);
    mainScreen.append("Instructions", null);
    mainScreen.append("About", null);
    mainScreen.append("Exit", null);

    mainScreen.setCommandListener(this);

  }

  public void startApp() {

    display.setCurrent(mainScreen);

  }

  public void pauseApp() {

  }

  public void destroyApp(boolean unconditional) {

  }

  public void commandAction(Command c, Displayable s) {

    // The list is IMPLICIT, so choosing an entry arrives here and the selected index decides which
    // screen to open.
    int choice = mainScreen.getSelectedIndex();

    if (choice == 0) {

      // Each new game builds a fresh canvas, so points and turns start from zero.
      display.setCurrent(new PointMatch(display, mainScreen));

    } else if (choice == 1) {

      display.setCurrent(new Status(display, mainScreen));

    } else if (choice == 2) {

      display.setCurrent(new Help(display, mainScreen));

    } else if (choice == 3) {

      display.setCurrent(new About(display, mainScreen));

    } else if (choice == 4) {

      // Exit leaves the menu screen in place and only asks the platform to end the MIDlet.
      destroyApp(true);
      notifyDestroyed();

    }

  }

}
