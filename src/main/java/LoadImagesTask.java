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
      match.getLeftImages()[0] = Image.createImage("/L00.png");
      match.getLeftImages()[1] = Image.createImage("/L01.png");
      match.getLeftImages()[2] = Image.createImage("/L02.png");
      match.getLeftImages()[3] = Image.createImage("/L03.png");
      match.getLeftImages()[4] = Image.createImage("/L04.png");
      match.getLeftImages()[5] = Image.createImage("/L05.png");
      match.getLeftImages()[6] = Image.createImage("/L06.png");

      // right
      match.getRightImages()[0] = Image.createImage("/R00.png");
      match.getRightImages()[1] = Image.createImage("/R01.png");
      match.getRightImages()[2] = Image.createImage("/R02.png");
      match.getRightImages()[3] = Image.createImage("/R03.png");
      match.getRightImages()[4] = Image.createImage("/R04.png");
      match.getRightImages()[5] = Image.createImage("/R05.png");
      match.getRightImages()[6] = Image.createImage("/R06.png");

      match.setImagesLoaded(true);

    } catch (IOException e) {}

  }

}
