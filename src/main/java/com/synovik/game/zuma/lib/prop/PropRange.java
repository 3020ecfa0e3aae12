/*
 * A roll r matches when start <= r < end + offset; duration and frame always start at 30 and 26.
 */
package com.synovik.game.zuma.lib.prop;

final class PropRange
{
  final int start;
  int end;
  int offset;
  String propName;
  int duration;
  int frame;

  public PropRange(int start, int end, String propName)
  {
    this.start = start;
    this.end = end;
    this.offset = 0;
    this.propName = propName;
    this.duration = 30;
    this.frame = 26;
  }
}
