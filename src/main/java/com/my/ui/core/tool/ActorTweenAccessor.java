/*
 * Lets the Universal Tween Engine read and write PooledActor properties. getValues copies the
 * current values for a tween type into the engine's array and returns how many it wrote, and
 * setValues applies the interpolated values back each frame. XY moves the position, SCALE sets the
 * scale, COLOR hands one value to the actor's update hook, and TIMELINE drives the actor's time.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

public class ActorTweenAccessor implements TweenAccessor {

    public final static int XY = 1;
    public final static int SCALE = 2;
    public final static int COLOR = 3;
    public final static int TIMELINE = 4;

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {

        // Targets must be PooledActor instances, since TweenGroup registers this accessor for that
        // class; any other object throws ClassCastException.
        PooledActor actor = (PooledActor) target;

        switch (tweenType) {
        case XY:
            returnValues[0] = actor.getX();
            returnValues[1] = actor.getY();
            // The engine interpolates as many slots as this returns, so it must match the count
            // that setValues reads.
            return 2;
        case SCALE:
            returnValues[0] = actor.getScale();
            return 1;
        case COLOR:
            // Only the alpha component of the color is tweened, as a single value.
            returnValues[0] = actor.getColor().a;
            return 1;
        case ActorTweenAccessor.TIMELINE:
            returnValues[0] = actor.getTime();
            return 1;
        default:
            assert false;
            return -1;
        }

    }

    @Override
    public final void setValues(Object target, int tweenType, float[] values) {

        PooledActor actor = (PooledActor) target;

        switch (tweenType) {
        case XY: {

            actor.setPosition(values[0], values[1]);

            break;
        }
        case SCALE:
            actor.setScale(values[0]);
            break;
        case COLOR:
            // The tweened value goes to update, which PooledActor leaves empty for subclasses to
            // override.
            actor.update(values[0]);
            break;
        case ActorTweenAccessor.TIMELINE: {

            // Sets time to values[0] and, when a path is set, moves the actor to the point on
            // the path at that time.
            actor.setTime(values[0]);
            if (points == null) break;
            points.valueAt(point, actor.getTime());
            actor.setPosition(point.x, point.y);
            break;
        }
        default:
            assert false;
            break;
        }
    }

    private com.badlogic.gdx.math.Bezier<com.badlogic.gdx.math.Vector2> points;
    private com.badlogic.gdx.math.Vector2 point;

    private float offset = 0;

}
