/*
 * Plays whole matches in the emulator by pressing number keys and checks each point, the winner
 * line, the turn rules and what is added to the stats record. The phone's level is random, so each
 * check uses the stance it actually took.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PointMatchTest {

  private PointMatch match = null;

  private void newGame() throws Exception {

    Emulator.start();
    match = (PointMatch) Emulator.choose(0);
    // The images load on a timer thread, and right is the last fighter built.
    Emulator.waitFor(() -> match.right != null);

  }

  private void waitUntilReady() throws Exception {

    // After each key, both fighters go back to READY 700 ms later, and keys pressed before that
    // are ignored.
    Emulator.waitFor(() -> match.left.getStance() == Player.READY && match.right.getStance() == Player.READY);

  }

  // plays to 3 points, punching and blocking up, middle and down in turn, and checks each point against the stances
  private void play() throws Exception {

    // The keys alternate punch and block through the levels up, middle and down: 2, 1, 5, 4, 8, 7.
    int keys[] = {Canvas.KEY_NUM2, Canvas.KEY_NUM1, Canvas.KEY_NUM5, Canvas.KEY_NUM4, Canvas.KEY_NUM8, Canvas.KEY_NUM7};

    for (int i = 0; match.leftPoints < 3 && match.rightPoints < 3; i++) {

      boolean punch = i % 2 == 0;
      // i % 6 / 2 gives levels 0, 0, 1, 1, 2, 2; at i = 3 the player blocks at level 1 with
      // KEY_NUM4.
      int level = i % 6 / 2;
      int left = match.leftPoints;
      int right = match.rightPoints;

      waitUntilReady();
      Emulator.key(keys[i % 6]);

      // Subtracting the base stance of the phone's role leaves the level it chose.
      int phoneLevel = match.right.getStance() - (punch ? Player.BLOCK_UP : Player.PUNCH_UP);
      int point = phoneLevel == level ? 0 : 1;

      assertEquals((punch ? Player.PUNCH_UP : Player.BLOCK_UP) + level, match.left.getStance());
      assertTrue(phoneLevel >= 0 && phoneLevel < 3);
      // A point goes only to the side that punched, and only when the levels differ.
      assertEquals(left + (punch ? point : 0), match.leftPoints);
      assertEquals(right + (punch ? 0 : point), match.rightPoints);

    }

  }

  @Test
  public void aWholeMatchKeepsTheRulesShowsTheWinnerAndCountsInStatistics() throws Exception {

    Emulator.start();
    // After one match, "4:6" becomes 5 wins and 6 loses on a win, or 4 and 7 on a loss.
    Emulator.store("4:6");
    newGame();
    assertTrue(Emulator.screen().contains("You 0 : 0 Phone"));
    play();

    boolean won = Emulator.screen().contains("You win!");

    assertTrue(won || Emulator.screen().contains("The phone wins!"));
    Emulator.command("Back");

    PointMatchMIDletTest.assertShows((Form) Emulator.choose(1), won ? "5" : "4", won ? "6" : "7");

  }

  @Test
  public void aKeyOutOfTurnChangesNothing() throws Exception {

    newGame();
    // The first turn is a punch turn, so a block key is ignored.
    Emulator.key(Canvas.KEY_NUM1);
    assertEquals(Player.READY, match.left.getStance());

    Emulator.key(Canvas.KEY_NUM5);

    int points = match.leftPoints;
    int phone = match.right.getStance();

    // This is pressed while the punch is still shown, so neither stance changes.
    Emulator.key(Canvas.KEY_NUM4);
    assertEquals(Player.PUNCH_MID, match.left.getStance());
    assertEquals(phone, match.right.getStance());

    waitUntilReady();
    // After the punch it is a block turn, so the punch key 8 is ignored and the points stay.
    Emulator.key(Canvas.KEY_NUM8);
    assertEquals(Player.READY, match.left.getStance());
    assertEquals(points, match.leftPoints);

  }

  @Test
  public void eachResultIsKeptAsAWinOrALoss() throws Exception {

    int wins = 0;
    int loses = 0;

    Emulator.start();
    Emulator.store(null);

    // The phone's levels are random, so whole matches repeat until at least one win and one loss
    // have been kept.
    while (wins == 0 || loses == 0) {

      newGame();
      play();

      if (match.leftPoints == 3) {

        wins++;

      } else {

        loses++;

      }

      // Every result adds to the same single record.
      assertEquals(wins + ":" + loses + "\n", Emulator.stored());

    }

  }

}
