/*
 * Callbacks that PropScheduler calls when a roll lands in a prop's range. Each receives that
 * range's duration, which is 30 for every range built there, except onUniversalHappen, which takes
 * none.
 */
package com.synovik.game.zuma.lib.prop;

public abstract interface PropListener
{
  public abstract void onSlowHappen(int duration);

  public abstract void onPauseHappen(int duration);

  public abstract void onBackHappen(int duration);

  public abstract void onLightBallHappen(int duration);

  public abstract void onAimHappen(int duration);

  public abstract void onArrowHappen(int duration);

  public abstract void onUniversalHappen();

  public abstract void onLightbombHappen(int duration);

  public abstract void onBombHappen(int duration);
}
