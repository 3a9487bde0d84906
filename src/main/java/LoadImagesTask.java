/*
 * Runs as a timer task to load the fourteen fighter sprites into the match. It gives the match two
 * new seven-slot arrays, then fills each slot from a PNG resource at the index of the matching
 * Player stance constant. The match's loaded flag is set only after every image is in place.
 */
import java.io.IOException;
import java.util.TimerTask;

import javax.microedition.lcdui.Image;

class LoadImagesTask extends TimerTask {

  private final PointMatch match;

  public LoadImagesTask(PointMatch match) {
    this.match = match;

  }

  public void run() {

    try {

      match.setLeftImages(new Image[7]);
      match.setRightImages(new Image[7]);

      // left
      match.getLeftImages()[Player.READY] = Image.createImage("/L00.png");
      match.getLeftImages()[Player.BLOCK_UP] = Image.createImage("/L01.png");
      match.getLeftImages()[Player.BLOCK_MID] = Image.createImage("/L02.png");
      match.getLeftImages()[Player.BLOCK_DOWN] = Image.createImage("/L03.png");
      match.getLeftImages()[Player.PUNCH_UP] = Image.createImage("/L04.png");
      match.getLeftImages()[Player.PUNCH_MID] = Image.createImage("/L05.png");
      match.getLeftImages()[Player.PUNCH_DOWN] = Image.createImage("/L06.png");

      // right
      match.getRightImages()[Player.READY] = Image.createImage("/R00.png");
      match.getRightImages()[Player.BLOCK_UP] = Image.createImage("/R01.png");
      match.getRightImages()[Player.BLOCK_MID] = Image.createImage("/R02.png");
      match.getRightImages()[Player.BLOCK_DOWN] = Image.createImage("/R03.png");
      match.getRightImages()[Player.PUNCH_UP] = Image.createImage("/R04.png");
      match.getRightImages()[Player.PUNCH_MID] = Image.createImage("/R05.png");
      match.getRightImages()[Player.PUNCH_DOWN] = Image.createImage("/R06.png");

      // This is set last, so the flag becomes true only once all fourteen slots are filled; an
      // IOException from any image skips this call and leaves the flag as it was.
      match.setImagesLoaded(true);

    } catch (IOException e) {}

  }

}
