/*
 * Shows the game's instructions as a read-only form with a Back command. The Display and the List
 * menu come from the caller. Back clears the text and command references, requests garbage
 * collection and returns to that list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public class Help extends Form implements CommandListener {

  private Display display = null;
  private List mainScreen = null;

  private StringBuffer helpTexts = null;

  private Command backC = null;

  public Help(Display d, List m) {

    super("Instructions");
    display = d;
    mainScreen = m;

    if (helpTexts == null) {

      helpTexts = new StringBuffer();

    }

    // Each instruction is followed by a newline except the last, so the form shows one multi-line
    // text item: the scoring rule, the required move order, and the keypad key for each block and
    // punch.
    helpTexts.append("Earn 3 points first to win");
    helpTexts.append('\n');
    helpTexts.append("Alternate moves only.  Punch first, then block after, then repeat");
    helpTexts.append('\n');
    helpTexts.append("Press keys below after ready stance:");
    helpTexts.append('\n');
    helpTexts.append("1 - Block up");
    helpTexts.append('\n');
    helpTexts.append("4 - Block middle");
    helpTexts.append('\n');
    helpTexts.append("7 - Block down");
    helpTexts.append('\n');
    helpTexts.append("2 - Punch up");
    helpTexts.append('\n');
    helpTexts.append("5 - Punch middle");
    helpTexts.append('\n');
    helpTexts.append("8 - Punch down");

    this.append(helpTexts.toString());

    backC = new Command("Back", Command.BACK, 1);

    this.addCommand(backC);
    this.setCommandListener(this);

  }

  public void commandAction(Command c, Displayable s) {

    if (c == backC) {

      helpTexts = null;
      backC = null;

      java.lang.System.gc();

      display.setCurrent(mainScreen);

    }

  }

}
