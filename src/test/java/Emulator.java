/*
 * Test helpers that drive the menu, commands, keys and record store of the running MIDlet. Every
 * action goes through the emulator's display access and then settle, which waits on the event
 * queue, so tests see the screen that results. One MIDlet instance is shared by all tests, and
 * start returns it to its menu. The record store lives in memory, so tests set it with store and
 * read it with stored.
 */
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Runs the MIDlet in MicroEmulator with no window and works it as its keys and soft keys do.
class Emulator {

  // starts the MIDlet unless it runs, and goes back to its menu
  static void start() throws Exception {

    // The emulator keeps the MIDlet between tests, so only the first call launches it.
    if (!(MIDletBridge.getCurrentMIDlet() instanceof PointMatchMIDlet)) {

      System.setProperty("java.awt.headless", "true");
      Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "PointMatchMIDlet"});
      // The launch runs on its own, so this polls until the menu is the current screen.
      waitFor(() -> current() instanceof List);

    }

    // A test may end on another screen, and one Back command takes it back to the menu.
    if (!(current() instanceof List)) {

      command("Back");

    }

  }

  static Displayable current() {

    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();

  }

  static DisplayAccess access() {

    return MIDletBridge.getMIDletAccess().getDisplayAccess();

  }

  // selects an entry of the main menu: 0 New game, 1 Statistics, 2 Instructions, 3 About, 4 Exit
  static Displayable choose(int entry) throws Exception {

    ((List) current()).setSelectedIndex(entry, true);
    // This fires the select command, as an implicit list does when an entry is picked.
    access().commandAction(List.SELECT_COMMAND, current());
    // Exit ends the MIDlet, so there is no screen left to wait for.
    return entry == 4 ? null : settle();

  }

  static Displayable command(String label) throws Exception {

    Vector commands = access().getCurrentUI().getCommandsUI();

    for (int i = 0; i < commands.size(); i++) {

      Command c = ((CommandUI) commands.elementAt(i)).getCommand();

      // Every command with this label is fired; if no label matches, nothing happens and the
      // current screen is returned.
      if (c.getLabel().equals(label)) {

        access().commandAction(c, current());

      }

    }

    return settle();

  }

  static void key(int keyCode) throws Exception {

    access().keyPressed(keyCode);
    settle();

  }

  // waits until the events already queued have been handled
  static Displayable settle() throws Exception {

    CountDownLatch done = new CountDownLatch(1);

    // callSerially runs after the events already queued, so the count reaches zero only once they
    // are handled. If that takes over 10 s, the test fails.
    Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(done::countDown);
    assertTrue(done.await(10, TimeUnit.SECONDS));
    return current();

  }

  static void waitFor(BooleanSupplier ready) throws Exception {

    // This polls every 20 ms and fails the test after 10 s.
    long end = System.currentTimeMillis() + 10000;

    while (!ready.getAsBoolean()) {

      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);

    }

  }

  // the strings the current screen draws
  static String screen() {

    StringBuffer text = new StringBuffer();

    // The stub Graphics drops colours, fills and images and keeps each drawn string on its own
    // line.
    access().paint(new Graphics() {

      public void setColor(int rgb) {}
      public void fillRect(int x, int y, int w, int h) {}
      public void drawImage(Image img, int x, int y, int anchor) {}

      public void drawString(String s, int x, int y, int anchor) {

        text.append(s).append('\n');

      }

    });
    return text.toString();

  }

  // empties the store "stats" and adds the record, if one is given
  static void store(String record) throws Exception {

    try {

      // Deleting fails when there is no store yet, and that is ignored.
      RecordStore.deleteRecordStore("stats");

    } catch (Exception e) {}

    if (record != null) {

      RecordStore rs = RecordStore.openRecordStore("stats", true);

      rs.addRecord(record.getBytes(), 0, record.length());
      rs.closeRecordStore();

    }

  }

  // the records in the store "stats", one a line
  static String stored() throws Exception {

    // Opening with create true means a missing store reads as empty.
    RecordStore rs = RecordStore.openRecordStore("stats", true);
    RecordEnumeration records = rs.enumerateRecords(null, null, false);
    StringBuffer text = new StringBuffer();

    while (records.hasNextElement()) {

      text.append(new String(records.nextRecord())).append('\n');

    }

    rs.closeRecordStore();
    return text.toString();

  }

}
