/*
 * Loads one level's JSON description and builds the frog shooter, the rail paths and the ball
 * queue from its first map entry. The constructor derives the stage-relative level number, reads
 * the file into data and records the view size in static fields. Those fields feed the conversions
 * between the 480x800 design space and the screen. loadRails must run before computeBallCount,
 * which reads the paths it collects. createBallQueue writes the static Ball.colorCount and
 * Ball.frameTime, so it changes state shared by every ball.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallQueue;
import com.synovik.game.zuma.lib.engine.TrackPath;
import com.synovik.game.zuma.lib.frog.FrogShooter;
import com.synovik.game.zuma.lib.json.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class Level
{
  /**
   * View size used by every conversion; each constructor overwrites it, so all Level instances
   * share the last value.
   */
  static float viewWidth;
  static float viewHeight;
  private static int levelsPerStage = 24;

  private int levelNumber = 0;
  private List data;

  private int mode = 1;
  private int railType = 0;
  private int lotus = 0;
  private int stageLevel = 1;
  private int railOffsetY = 0;
  private ArrayList<TrackPath> paths = new ArrayList();

  public Level(int levelNumber)
  {
    viewWidth = GameData.designWidth;
    viewHeight = GameData.designHeight;
    this.levelNumber = levelNumber;

    // Levels wrap every 24: level 25 gives (24 % 24) + 1 = 1, and level 24 gives 23 + 1 = 24.
    this.stageLevel = ((this.levelNumber - 1) % levelsPerStage + 1);

    this.mode = GameContext.miniUi.getInt("mode");

    String dir = "data/stage" + this.mode + "/";

    // With mode 1 and stage level 3 this reads data/stage1/level3.level.
    loadLevel(dir + "level" + this.stageLevel);
  }

  public final int getLevelNumber()
  {
    return this.levelNumber;
  }

  public final FrogShooter createFrog()
  {
    FrogShooter frog;
    // Everything about the frog sits under the "frog" key of the first parsed element.
    Map frogMap = (Map)((Map)this.data.get(0)).get("frog");

    frog = new FrogShooter();
    // lotus is optional, and only the value 1 turns the feature on.
    if (frogMap.get("lotus") != null)
    {
      this.lotus = Integer.parseInt(frogMap.get("lotus").toString());
      if (this.lotus == 1)
        frog.enableLotus();
    }
    frog.setHomePosition(toScreenX(Float.parseFloat(frogMap.get("x").toString())), toScreenY(Float.parseFloat(frogMap.get("y").toString())));

    // The home position is always the first lotus point; a second one is added only when y2 is
    // present.
    frog.addLotusPoint(toScreenX(Float.parseFloat(frogMap.get("x").toString())), toScreenY(Float.parseFloat(frogMap.get("y").toString())));
    if (frogMap.get("y2") != null)
    {
      frog.addLotusPoint(toScreenX(Float.parseFloat(frogMap.get("x2").toString())), toScreenY(Float.parseFloat(frogMap.get("y2").toString())));
    }
    else if (frogMap.get("movey") != null)
    {
      float posY = frog.getPosY();
      // The raw movey value is added to the frog's current screen Y to form its limit.
      frog.setLimits(Float.parseFloat(frogMap.get("movey").toString()) + posY);
    }

    return frog;
  }

  // Level files use a 480x800 coordinate space.
  private static float toScreenX(float designX)
  {
    // Example: with viewWidth 720, designX 240 becomes 240 * 720 / 480 = 360.
    return designX * viewWidth / 480.0F;
  }

  private static float toScreenY(float designY)
  {
    return designY * viewHeight / 800.0F;
  }

  public static float toLogicalX(float screenX)
  {
    // Inverse of toScreenX: 360 on a 720-wide view maps back to 240.
    return screenX / viewWidth * 480.0F;
  }

  public static float toLogicalY(float screenY)
  {
    return screenY / viewHeight * 800.0F;
  }

  /**
   * On any exception the stack trace is printed and data stays null, so every later reader of data
   * fails.
   */
  private void loadLevel(String path) {
    try { InputStream input = Gdx.files.internal(path + ".level").read();

      BufferedReader reader = new BufferedReader(new InputStreamReader(input));
      String content = "";
      String line = "";

      while ((line = reader.readLine()) != null)
      {
        // Lines are joined with no separator, so the JSON must not depend on line breaks.
        content = content + line;
      }

      input.close();

      this.data = JsonParser.parse(content);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    } }

  public final String getLayoutPath()
  {
    return "data/stage" + this.mode + "/map" + this.stageLevel + ".layout";
  }

  public static int stageOf(int levelNumber)
  {
    // Example: level 24 is in stage 1 and level 25 in stage 2.
    return (levelNumber - 1) / levelsPerStage + 1;
  }

  /**
   * Difficulty 1 to 5, split at levelIndex 6, picks colour count, frame time and total; any other
   * difficulty keeps 3 colours and total 100 and leaves frameTime unchanged.
   */
  public final BallQueue createBallQueue(int difficulty, float levelIndex, int railCount, int pathBallCount)
  {
    Map levelMap = (Map)this.data.get(0);
    Object engine = levelMap.get("engine");
    BallQueue queue = new BallQueue();
    int total = 100;
    Ball.colorCount = 3;

    if ((difficulty == 1) && (levelIndex <= 6.0D))
    {
      Ball.colorCount = 3;
      // Example: levelIndex 4 gives 1 / (36 + 2) = 1/38, about 0.026.
      Ball.frameTime = (1.0F / (36.0F + levelIndex / 2.0F));
    }
    if ((difficulty == 1) && (levelIndex > 6.0D))
    {
      Ball.colorCount = 4;
      Ball.frameTime = (1.0F / (36.0F + levelIndex / 2.0F));
    }
    if ((difficulty == 2) && (levelIndex <= 6.0D))
    {
      Ball.colorCount = 4;
      Ball.frameTime = (1.0F / (38.0F + levelIndex / 2.0F));
      total = 120;
    }
    if ((difficulty == 2) && (levelIndex > 6.0D))
    {
      Ball.colorCount = 5;
      Ball.frameTime = (1.0F / (40.0F + levelIndex / 2.0F));
      total = 130;
    }
    if ((difficulty == 3) && (levelIndex <= 6.0D))
    {
      Ball.colorCount = 4;
      Ball.frameTime = (1.0F / (40.0F + levelIndex / 2.0F));
      total = 160;
    }
    if ((difficulty == 3) && (levelIndex > 6.0D))
    {
      Ball.colorCount = 5;
      Ball.frameTime = (1.0F / (41.0F + levelIndex / 2.0F));
      total = 170;
    }
    if ((difficulty == 4) && (levelIndex <= 6.0D))
    {
      Ball.colorCount = 5;
      Ball.frameTime = (1.0F / (41.0F + levelIndex / 2.0F));
      total = 180;
    }
    if ((difficulty == 4) && (levelIndex > 6.0D))
    {
      Ball.colorCount = 6;
      Ball.frameTime = (1.0F / (42.0F + levelIndex / 2.0F));
      total = 190;
    }
    if ((difficulty == 5) && (levelIndex <= 6.0D))
    {
      Ball.colorCount = 6;
      Ball.frameTime = (1.0F / (43.0F + levelIndex / 2.0F));
      total = 200;
    }
    if ((difficulty == 5) && (levelIndex > 6.0D))
    {
      Ball.colorCount = 6;
      Ball.frameTime = (1.0F / (45.0F + levelIndex / 2.0F));
      total = 200;
    }

    // Frame time is floored at 0.02: difficulty 5 at levelIndex 12 gives 1/51, which becomes 0.02.
    if (Ball.frameTime < 0.02F) {
      Ball.frameTime = 0.02F;
    }
    // This override runs after the floor and replaces the values set above.
    if ((difficulty == 2) && (levelIndex == 13.0D))
    {
      Ball.colorCount = 4;
      Ball.frameTime = (1.0F / 38.0F);
    }

    // pathBallCount is divided by the steps per unit; with 280 balls and a divisor of 10,
    // unitCount is 28.
    int unitCount = pathBallCount / (int)(1.0F / TrackPath.stepSize);
    if (railCount <= 1)
    {
      // MathUtils.random(20) is inclusive, so a total of 120 becomes 120 to 140.
      total += MathUtils.random(20);

      // From unitCount 28, one rail starts with (int)(28 * 0.28) = 7 balls, while several rails
      // start with (int)(28 * 0.22) = 6.
      queue.setInitialCount((int)(unitCount * 0.28F));
      queue.setTotalCount(total);
    }
    else
    {
      // With several rails the total is halved before the random extra, for example 120 becomes 60
      // plus MathUtils.random(10).
      total = total / 2 + MathUtils.random(10);

      queue.setInitialCount((int)(unitCount * 0.22F));
      queue.setTotalCount(total);
    }
    return queue;
  }

  public final ArrayList<TrackPath> loadRails()
  {
    // Reads rail1, rail2 and so on until a key is missing, and appends each to paths; calling it
    // again appends the same rails twice.
    int railIndex = 1;

    while (true) {
      Map levelMap = (Map)this.data.get(0);
      if (levelMap.get("railtype") != null)
        this.railType = Integer.parseInt(levelMap.get("railtype").toString());
      TrackPath path;
      if (levelMap.get("rail" + railIndex) == null)
      {
        path = null;
      }
      else
      {
        List pointList = (List)levelMap.get("rail" + railIndex);

        Vector points = new Vector();

        int pointIndex = 0;
        Iterator iterator = pointList.iterator();

        while (iterator.hasNext())
        {
          Map pointMap = (Map)iterator.next();

          double[] point = new double[3];

          point[0] = Float.parseFloat(pointMap.get("x").toString());
          point[1] = Float.parseFloat(pointMap.get("y").toString());

          // Out-of-range coordinates are stored shifted by fixed offsets that alternate per point.
          if ((point[0] > 10000.0D) || (point[0] < -10000.0D))
          {
            if (pointIndex % 2 == 0)
            {
              point[0] += 335210.0D;
              point[1] += 528880.0D;
            }
            else
            {
              point[0] += 521330.0D;
              point[1] += 888520.0D;
            }

            // railOffsetY is never changed here, so this subtracts 0.
            point[1] -= this.railOffsetY;
          }

          // Mirroring is applied in design space before conversion: type 1 flips Y, type 2 flips
          // X, and type 3 flips Y only on rail 2.
          if (this.railType == 1) {
            point[1] = (480.0D - point[1]);
          }

          if (this.railType == 2) {
            point[0] = (800.0D - point[0]);
          }

          if ((this.railType == 3) && (railIndex == 2)) {
            point[1] = (480.0D - point[1]);
          }

          if (pointMap.get("z") != null)
            point[2] = Float.parseFloat(pointMap.get("z").toString());
          else {
            point[2] = 0.0D;
          }

          pointIndex++;

          // The array is added before conversion, but it is the same object, so the vector ends up
          // holding the screen coordinates.
          points.addElement(point);

          point[0] = toScreenX((float)point[0]);
          point[1] = toScreenY((float)point[1]);
        }

        path = new TrackPath(points);
      }
      // A gap stops loading: with rail1, rail2 and rail4 present, only two rails are read.
      if (path == null) {
        break;
      }
      this.paths.add(path);
      railIndex++;
    }

    return this.paths;
  }

  /**
   * Uses only the first path's length: a length of 3600 with a divisor of 10 gives m = 10, so the
   * result is 280 for one path and 440 for more than one.
   */
  public final int computeBallCount() {
    TrackPath firstPath = this.paths.get(0);

    int m = (int)(firstPath.getLength() / 36.0F / (int)(1.0F / TrackPath.stepSize));
    int k;
    if (this.paths.size() == 1)
      k = 28 * m;
    else {
      k = 22 * m + 22 * m;
    }
    return k;
  }
}
