/*
 * Triggers randomly chosen props on a timer and reports each one through a PropListener.
 * setListener must be called before update, because it sets the listener and fills the pre-rolled
 * values 0 to 999. Each time the timer passes the interval, update takes the next roll and finds
 * the range holding it. It then makes at most one callback. Rolls falling outside every range, or
 * inside the coinHappen range, which has no callback, fire nothing.
 */
package com.synovik.game.zuma.lib.prop;

import java.util.Random;

public final class PropScheduler
{
  private static float interval = 3.0F;

  PropListener listener;
  /**
   * Starting at -2 delays the first prop: the timer must exceed 3, so about 5 seconds pass before
   * the first roll.
   */
  private float timer = -2.0F;
  private int[] randoms = new int[200];
  /**
   * The first roll used is randoms[20].
   */
  private int index = 20;

  /**
   * Static and shared by all schedulers. The two negative ranges can never match a roll of 0 to
   * 999, and the firing ranges cover 160 of the 1000 values.
   */
  private static PropRange[] ranges = {
    new PropRange(-200, -192, null), new PropRange(-100, -92, null), new PropRange(0, 18, "slowHappen"), new PropRange(100, 118, "pauseHappen"), new PropRange(200, 218, "backHappen"), new PropRange(300, 316, "universalHappen"), new PropRange(400, 418, "arrowHappen"), new PropRange(500, 518, "bombHappen"), new PropRange(600, 618, "lightbombHappen"), new PropRange(700, 718, "lightBallHappen"), new PropRange(800, 818, "aimHappen"), new PropRange(900, 918, "coinHappen") };

  private Random random = new Random();

  public static void initStatic()
  {
  }

  public final void setListener(PropListener listener)
  {
    this.listener = listener;
    for (int i1 = 0; i1 < 200; i1++)
      this.randoms[i1] = this.random.nextInt(1000);
  }

  public final void update(float delta)
  {
    // Caps a long frame at 0.1 seconds, so a stall cannot fire props early.
    if (delta > 0.1F) {
      delta = 0.1F;
    }
    this.timer += delta;

    // ranges[0].offset stays 0 here, so the interval is 3 seconds.
    if (this.timer > interval - ranges[0].offset / 10.0F) {
      // Resetting to 0 rather than subtracting the interval drops any overshoot.
      this.timer = 0.0F;

      // The index wraps at 100, so entries 100 to 199 are never read.
      if (this.index >= 100) {
        this.index = 0;
      }
      int roll = this.randoms[(this.index++)];

      // Fire the prop whose range contains the rolled value, if any.
      for (int i1 = 2; i1 < ranges.length; i1++) {
        PropRange range = ranges[i1];

        if ((roll >= range.start) && (roll < range.end + range.offset))
        {
          String propName = range.propName;
          int duration = range.duration;

          if (propName != null)
          {
            if (propName.equals("slowHappen")) {
              this.listener.onSlowHappen(duration);
              return;
            }

            if (propName.equals("pauseHappen")) {
              this.listener.onPauseHappen(duration);
              return;
            }

            if (propName.equals("backHappen")) {
              this.listener.onBackHappen(duration);
              return;
            }

            if (propName.equals("universalHappen"))
            {
              this.listener.onUniversalHappen();
              return;
            }

            if (propName.equals("arrowHappen")) {
              this.listener.onArrowHappen(duration);
              return;
            }

            if (propName.equals("bombHappen")) {
              this.listener.onBombHappen(duration);
              return;
            }

            if (propName.equals("lightbombHappen")) {
              this.listener.onLightbombHappen(duration);
              return;
            }

            if (propName.equals("lightBallHappen")) {
              this.listener.onLightBallHappen(duration);
              return;
            }

            if (propName.equals("aimHappen")) {
              this.listener.onAimHappen(duration);
              return;
            }
          }
          // Only the first matching range is used, so each tick gives at most one callback.
          return;
        }
      }
      return;
    }
  }
}
