/*
 * Actor that cuts equal-width glyph sprites side by side from one texture region and draws them in
 * a row. The constructor takes one glyph per character of content, the i-th starting charWidth
 * times i from the region's left edge, so the region must hold the glyphs in content's order. draw
 * lays them out from the actor's position, one glyphWidth apart.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * Row of equally wide glyph sprites cut from one region, one per character
 */
public final class SpriteText extends Actor {
    public int charCount = 10;
    private ArrayList<Sprite> children = new ArrayList<>();

    protected int alignment = Mode.DEFAULT;

    protected boolean visible = true;

    private int glyphWidth;
    private char[] chars;
    public SpriteText(TextureRegion atlas, int charWidth, int charHeight, String content)
    {
        super();
        this.charCount = content.length();
        // An empty content gives no glyphs, so draw and setColor do nothing.
        glyphs = new Sprite[charCount];
        int x = 0;
        for(int i=0;i<charCount;i++)
        {

            glyphs[i] = new Sprite(atlas, x, 0, charWidth, charHeight);
            children.add(glyphs[i]);
            x+=charWidth;
        }
        glyphWidth = charWidth;
        chars = content.toCharArray();
    }

    protected Sprite[] glyphs;

    @Override
    public final void setColor(Color color) {
        for (int i = 0; i < charCount; i++) {
            glyphs[i].setColor(color);
        }
    }

    /**
     * render the child sprites
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Only the DEFAULT mode draws; children holds the glyphs, laid in a row from the actor.
        if (alignment == Mode.DEFAULT) {

            for (int i = 0; i < children.size(); i++) {
                children.get(i).setPosition(getX() + i * glyphWidth, getY());
                children.get(i).draw(batch);
            }

        }
    }

    @Override
    public final float getWidth() {
        // Returns the Actor size, which the constructor does not derive from the glyphs.
        return super.getWidth();
    }

    @Override
    public final float getHeight() {
        return super.getHeight();
    }
}
