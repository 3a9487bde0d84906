/*
 * Shows the stored win and loss counts with Back and Reset commands. The constructor builds the
 * two text items first, then retrieveStats opens the "stats" store and fills them from its first
 * record, adding a "0:0" record when the store is empty. Reset writes zeroed stats over the record
 * found by the enumeration. Back closes the store before returning to the main list.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordEnumeration;

public class Status extends Form implements CommandListener {

  private Display display = null;
  private List mainScreen = null;

  private StringItem winsSI = null;
  private StringItem losesSI = null;

  private Command backC = null;
  private Command resetC = null;

  private GenericDB db = null;
  private RecordEnumeration records = null;

  public Status(Display d, List m) {

    super("Statistics");
    display = d;
    mainScreen = m;

    winsSI = new StringItem("Wins : ", null);
    losesSI = new StringItem("Loses: ", null);

    this.retrieveStats();

    backC = new Command("Back", Command.BACK, 1);
    resetC = new Command("Reset", Command.OK, 2);

    this.append(winsSI);
    this.append(losesSI);

    this.addCommand(backC);
    this.addCommand(resetC);
    this.setCommandListener(this);

  }

  public void commandAction(Command c, Displayable s) {

    if (c == backC) {

      winsSI = null;
      losesSI = null;

      backC = null;

      // close deletes the store when it holds no records; any exception is ignored so the switch
      // back to the main list still happens.
      try {

        db.close();

      } catch (Exception e) {}

      db = null;
      records = null;
      java.lang.System.gc();

      display.setCurrent(mainScreen);

    } else if (c == resetC) {

      resetStats();

    }

  }

  private void resetStats() {

    Stats stats = null;
    int recID = 0;

    // Rewinding lets nextRecordId return the first record's id again; if reading it fails, recID
    // stays 0 when setRecord is called.
    records.reset();

    try {

      recID = records.nextRecordId();

    } catch (Exception e) {}

    stats = new Stats();
    db.setRecord(recID, stats.pack());

    winsSI.setText(stats.getWins());
    losesSI.setText(stats.getLoses());

  }

  private void retrieveStats() {

    Stats stats = null;

    try {

      db = new GenericDB("stats");

    } catch (Exception e) {}

    try {

      records = db.enumerateGenericDB();

      if (records.numRecords() > 0) {

        stats = new Stats(records.nextRecord());

      } else {

        stats = new Stats();
        db.addRecord(stats.pack());

      }

      winsSI.setText(stats.getWins());
      losesSI.setText(stats.getLoses());

    } catch (Exception e) {}

  }

}
