/*
 * Keeps a fixed set of numbered animation groups, each with its own TweenManager and queue of
 * PooledActors. Each frame, the static update advances every group's tweens, then drops queued
 * actors that report done, notifying their listener and freeing them to the group's pool. moveTo
 * and play start tweens whose callbacks mark actors done. addActor is what queues an actor for
 * drawing and recycling.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

public final class TweenGroup {

    /**
     * The groups array holds exactly 21 entries, and update, draw and stopAll loop over
     * MAX_GROUPS of them.
     */
    public static int MAX_GROUPS = 21;
    /**
     * Filled at class load, so update and draw can index every slot directly; each construction
     * creates a TweenManager.
     */
    private static TweenGroup groups[] = new TweenGroup[]{new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup(), new TweenGroup(),
            new TweenGroup(), new TweenGroup()};
    private TweenManager tweenManager;
    private LinkedList<PooledActor> queue = new LinkedList<PooledActor>();
    /**
     * Pool that finished actors are freed to; when it is null, they simply leave the queue.
     */
    private Pool<PooledActor> completeHandler;

    private TweenGroup() {
        // Tween.registerAccessor is global to the engine, so each new group re-registers the same
        // accessor for PooledActor.
        tweenManager = new TweenManager();
        // Set the accessors, so it knows how to manage the objects tweens
        Tween.registerAccessor(PooledActor.class, new ActorTweenAccessor());

    }

    public final void setPool(Pool<PooledActor> completeHandler) {
        this.completeHandler = completeHandler;
    }

    public static TweenGroup getGroup(int n) {
        if (groups[n] != null) {
            return groups[n];
        } else {
            groups[n] = new TweenGroup();
            return groups[n];
        }
    }

    public static TweenGroup getDefaultGroup() {
        return getGroup(0);
    }

    public final TweenGroup addActor(PooledActor tween) {
        queue.add(tween);
        return this;
    }

    public final void clear() {
        // Actors leave the queue without their listener being called or being freed to the pool.
        queue.clear();
        tweenManager.killAll();
    }

    public static void update(float delta) {
        for (int n = 0; n < MAX_GROUPS; n++) {
            final TweenGroup group = groups[n];
            // Tweens advance first, so callbacks fired in this update mark actors done before the
            // scan and they are removed in the same frame.
            group.tweenManager.update(delta);
            if (!group.queue.isEmpty()) {
                Iterator<PooledActor> it = group.queue.iterator();
                while (it.hasNext()) {
                    final PooledActor actor = it.next();
                    if (actor.isDone(delta)) {
                        it.remove();
                        // The listener is read before free, because Pool.free calls reset, which
                        // clears listener and sets index to 0.
                        if (actor.listener != null)
                            actor.listener.onValue(actor.index);
                        if (group.completeHandler != null)
                            group.completeHandler.free(actor);
                    }
                }
            }
        }
    }

    public static void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
        // Groups draw in index order, so a higher group appears above a lower one.
        for (int n = 0; n < MAX_GROUPS; n++) {
            final TweenGroup group = groups[n];
            for (int m = 0; m < group.queue.size(); m++) {
                final PooledActor actor = group.queue.get(m);
                actor.draw(batch);
            }
        }
    }

    public final void moveTo(PooledActor p, float dst_x, float dst_y,
            float duration) {
        p.setActive(true);
        // Tween.to starts from the actor's current XY, read through the accessor, and eases in
        // with a quartic curve; the actor is not queued here.
        Tween paz = Tween.to(p, ActorTweenAccessor.XY,
                duration)
                .target(dst_x, dst_y).ease(aurelienribon.tweenengine.equations.Quart.IN);
        tweenManager.add(paz);
        paz.setCallback(new RemoveOnComplete(this));
    }

    public final void play(Timeline tl) {
        tweenManager.add(tl);
        tl.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new RecycleOnComplete(this));

    }
    public static void stopAll() {
        for (int i = 0; i < MAX_GROUPS; i++) {
            groups[i].clear();
        }
    }

    public static boolean isFinished() {
        for (int i = 0; i < MAX_GROUPS; i++) {
            // Only queues are checked; a tween still running on an unqueued actor doesn't count.
            if (!groups[i].queue.isEmpty())
                return false;
        }
        return true;
    }


    /**
     * Replaces the groups with MAX_GROUPS new, empty ones, so MAX_GROUPS is set before this is
     * called.
     */
    public static void initGroups() {
        groups = new TweenGroup[MAX_GROUPS];
        for (int n = 0; n < MAX_GROUPS; n++) {
            groups[n] = new TweenGroup();
        }
    }

    public static TweenGroup getInstance() {
        return getDefaultGroup();
    }

    /** Resets all animations: every group drops its actors and kills its tweens. */
    public final void reset() {
        stopAll();
    }

}
