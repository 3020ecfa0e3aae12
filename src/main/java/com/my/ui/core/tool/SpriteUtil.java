package com.my.ui.core.tool;

/**
 * A Utility class to perform some common operations on Sprites.
 */
public final class SpriteUtil {

    /**
     * Centres a sprite around the given x and y coordinates.
     * 
     * @param sprite
     *            the sprite
     * @param x
     *            the x
     * @param y
     *            the y
     */
    public static void centerSprite(com.badlogic.gdx.graphics.g2d.Sprite sprite, float x, float y) {
        // Puts the sprite's centre at (x, y) from its unscaled width and height.
        sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
    }

    /**
     * c holds at least x at index 0 and y at index 1.
     */
    public static void centerSpriteAt(com.badlogic.gdx.graphics.g2d.Sprite sprite, final float[] c) {
        sprite.setPosition(c[0] - sprite.getWidth() / 2, c[1] - sprite.getHeight() / 2);
    }

    public static boolean isPointInRect(com.badlogic.gdx.math.Vector3 hit, com.badlogic.gdx.math.Rectangle rect) {
        // Bounds are inclusive, so a point on an edge counts as inside.
        return hit.x >= rect.x && hit.x <= rect.x + rect.width && hit.y >= rect.y
                && hit.y <= rect.y + rect.height;
    }
}
