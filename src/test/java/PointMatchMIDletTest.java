/*
 * Tests the menu entries of the MIDlet in the emulator: Instructions and About return with Back,
 * Exit ends the MIDlet, and Statistics shows and resets the stored wins and loses.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PointMatchMIDletTest {

  @Test
  public void instructionsAndAboutShowTheirScreensAndBackReturnsToTheMenu() throws Exception {

    Emulator.start();
    // Menu indexes are 2 for Instructions and 3 for About.
    assertTrue(Emulator.choose(2) instanceof Help);
    assertTrue(Emulator.command("Back") instanceof List);
    assertTrue(Emulator.choose(3) instanceof About);
    assertTrue(Emulator.command("Back") instanceof List);

  }

  @Test
  public void exitEndsTheMIDlet() throws Exception {

    Emulator.start();

    MIDlet midlet = MIDletBridge.getCurrentMIDlet();

    Emulator.choose(4);
    // The MIDlet ends asynchronously, so the test waits until the bridge no longer holds it.
    Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);

  }

  @Test
  public void statisticsShowTheStoredRecordAndResetZeroesIt() throws Exception {

    Emulator.start();
    // A record "2:1" is read as 2 wins and 1 loss.
    Emulator.store("2:1");

    Form status = (Form) Emulator.choose(1);

    assertShows(status, "2", "1");
    Emulator.command("Reset");
    // Reset changes the Form already shown, so the same object is checked again.
    assertShows(status, "0", "0");
    // After the reset the store holds a single zeroed record.
    assertEquals("0:0\n", Emulator.stored());

  }

  @Test
  public void statisticsWithNoRecordShowZero() throws Exception {

    Emulator.start();
    Emulator.store(null);
    assertShows((Form) Emulator.choose(1), "0", "0");

  }

  /**
   * Item 0 of the form is expected to be the wins and item 1 the loses.
   */
  static void assertShows(Form status, String wins, String loses) {

    assertEquals(wins, ((StringItem) status.get(0)).getText());
    assertEquals(loses, ((StringItem) status.get(1)).getText());

  }

}
