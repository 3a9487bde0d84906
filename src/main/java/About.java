/*
 * Shows a read-only form of fixed text with a single Back command. The caller supplies the Display
 * and the List menu to return to. Pressing Back drops the form's text and command references, asks
 * for garbage collection and puts that list back on screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public class About extends Form implements CommandListener {

  private Display display = null;
  private List mainScreen = null;

  private StringBuffer aboutTexts = null;

  private Command backC = null;

  public About(Display d, List m) {

    super("About");
    display = d;
    mainScreen = m;

    if (aboutTexts == null) {

      aboutTexts = new StringBuffer();

    }

    aboutTexts.append("© Dana Whitfield");
    aboutTexts.append('\n');
    aboutTexts.append("This is freeware version");
    aboutTexts.append('\n');
    aboutTexts.append("Full version has:");
    aboutTexts.append('\n');
    aboutTexts.append("- Win/Lose stats");
    aboutTexts.append('\n');
    aboutTexts.append("- Blocking points");
    aboutTexts.append('\n');
    aboutTexts.append("- Smarter opponent");

    // The lines are joined with newline characters into one string, so the form holds them as a
    // single multi-line text item.
    this.append(aboutTexts.toString());

    backC = new Command("Back", Command.BACK, 1);

    this.addCommand(backC);
    this.setCommandListener(this);

  }

  public void commandAction(Command c, Displayable s) {

    if (c == backC) {

      aboutTexts = null;
      backC = null;

      java.lang.System.gc();

      display.setCurrent(mainScreen);

    }

  }

}
