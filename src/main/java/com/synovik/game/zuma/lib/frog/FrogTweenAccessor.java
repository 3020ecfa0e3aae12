/*
 * Lets the tween engine animate FrogShooter. Type 5 reads angularVelocity and passes each new
 * value to rotateAround. Type 6 reads the position and writes it through setHomePosition and then
 * refreshTransform(false), so home moves too. Types 3 and 4 report counts but change nothing; any
 * other type fails an assertion and returns -1.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.TweenAccessor;

public class FrogTweenAccessor implements TweenAccessor {
    @Override
    public final int getValues(Object accessible, int tweenType, float[] values) {
        int count = 2;
        FrogShooter frog = (FrogShooter) accessible;
        switch (tweenType) {
            case 3:
                break;
            case 4:
                count = 3;
                break;
            case 5:
                values[0] = frog.angularVelocity;
                count = 1;
                break;
            case 6:
                values[0] = frog.getPosX();
                values[1] = frog.getPosY();
                break;
            default:
                assert false;
                count = -1;
                break;
        }
        return count;
    }

    @Override
    public final void setValues(Object accessible, int tweenType, float[] values) {
        FrogShooter frog = (FrogShooter) accessible;
        switch (tweenType) {
            case 3:
            case 4:
                break;
            case 5:
                frog.rotateAround(values[0]);
                break;
            case 6:
                // Setting home as well keeps refreshTransform(false) from snapping the frog back
                // to its old spot.
                frog.setHomePosition(values[0], values[1]);
                frog.refreshTransform(false);
                break;
            default:
                assert false;
                break;
        }

    }
}
