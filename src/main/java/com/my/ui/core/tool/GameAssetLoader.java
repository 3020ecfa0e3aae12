package com.my.ui.core.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds the parsed asset index: queues assets on construction, then builds name-to-asset lookup
 * tables in load(), which must run only after the queued assets are loaded.
 */
public final class GameAssetLoader extends NamedAsset {
    private com.badlogic.gdx.utils.d<String, com.badlogic.gdx.graphics.g2d.aa> atlases = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, TextPadding> sprites = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, String> bitmapFontPaths = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, NinePatchEntry> ninePatches = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, String> modelPaths = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, BitmapFontEntry> bitmapFontExs = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, TextureEntry> textureInfos = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, ScoreDisplay> spriteFonts = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, SpriteText> spriteFontExs = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.utils.d<String, AnimationEntry> animations = new com.badlogic.gdx.utils.d();
    private com.badlogic.gdx.files.a file;
    private String path;
    private boolean loaded = false;
    private int startIndex = 0;
    /**
     * The default upper bound only limits TextureEx lines when the index has more than 11111 of
     * them.
     */
    private int endIndex = 11110;

    public GameAssetLoader(String name, String indexPath) {
        this.path = indexPath;
        this.setName(name);
        this.file = com.badlogic.gdx.i.e.b(this.path);
        this.parseIndex(this.file);
    }

    /**
     * Only TextureEx lines whose zero-based position among TextureEx lines falls within
     * [firstTexture, lastTexture] are queued; for example 2 and 4 queue the third to fifth.
     */
    public GameAssetLoader(String name, String indexPath, int firstTexture, int lastTexture) {
        this.startIndex = firstTexture;
        this.endIndex = lastTexture;
        this.path = indexPath;
        this.setName(name);
        this.file = com.badlogic.gdx.i.e.b(this.path);
        this.parseIndex(this.file);
    }

    @Override
    public final synchronized void dispose() {
        // Each table is cleared and nulled, so any lookup after dispose fails with a
        // NullPointerException; modelPaths and bitmapFontExs are left intact.
        this.atlases.a();
        this.atlases = null;
        this.sprites.a();
        this.sprites = null;
        this.ninePatches.a();
        this.ninePatches = null;
        this.animations.a();
        this.animations = null;
        this.textureInfos.a();
        this.textureInfos = null;
        this.bitmapFontPaths.a();
        this.bitmapFontPaths = null;
        this.spriteFonts.a();
        this.spriteFonts = null;
        this.spriteFontExs.a();
        this.spriteFontExs = null;
        super.dispose();
    }

    // Queues the assets listed in the index file; TextureEx lines are only queued within [startIndex, endIndex].
    private void parseIndex(com.badlogic.gdx.files.a indexFile) {
        int textureExIndex = 0;
        // Each line is "type,key,path,..." split on commas, so paths and names can't contain
        // commas.
        BufferedReader reader = new BufferedReader(new InputStreamReader(indexFile.b()), 64);

        try {
            String line;
            while((line = reader.readLine()) != null) {
                line = line.substring(0).trim();
                String[] parts = line.split(",");
                if (parts[0].equals("TextureAtlas")) {
                    this.queueAsset(parts[2], com.badlogic.gdx.graphics.g2d.aa.class);
                } else if (parts[0].equals("TextureEx")) {
                    if(textureExIndex >= startIndex && textureExIndex <= endIndex){
                        // Paths containing "{" are resolved through miniUi when it exists;
                        // otherwise the raw path is queued.
                        if (GameContext.miniUi != null && org.apache.commons.lang3.b.b((CharSequence) parts[2], (CharSequence) "{")) {
                            String resolved = GameContext.miniUi.resolvePath(parts[2]);
                            this.queueAsset(resolved, com.badlogic.gdx.graphics.s.class);
                        } else {
                            this.queueAsset(parts[2], com.badlogic.gdx.graphics.s.class);
                        }
                    }
                    // Counts every TextureEx line, queued or not, so the range refers to file
                    // positions rather than to queued textures.
                    ++textureExIndex;
                } else if (parts[0].equals("Texture")) {
                    if (GameContext.miniUi != null && org.apache.commons.lang3.b.b((CharSequence) parts[2], (CharSequence) "{")) {
                        String resolved = GameContext.miniUi.resolvePath(parts[2]);
                        this.queueAsset(resolved, com.badlogic.gdx.graphics.s.class);
                    } else {
                        this.queueAsset(parts[2], com.badlogic.gdx.graphics.s.class);
                    }
                } else if (parts[0].equals("Model")) {
                    // Model lines always resolve through miniUi, so a Model entry requires miniUi
                    // to be set.
                    String resolved = GameContext.miniUi.resolvePath(parts[2]);
                    this.queueAsset(resolved, com.badlogic.gdx.graphics.g3d.d.class);
                } else if (parts[0].equals("BitmapFont")) {
                    this.queueAsset(parts[2], com.badlogic.gdx.graphics.g2d.e.class);
                } else if (parts[0].equals("BitmapFontEx")) {
                    // BitmapFontEx entries are only recorded here, not queued; their font file is
                    // read when createBitmapFont is called.
                    BitmapFontEntry fontEntry = new BitmapFontEntry(this, (byte)0);
                    fontEntry.fontFile = parts[2];
                    fontEntry.imagePath = parts[3];
                    this.bitmapFontExs.a(parts[1], fontEntry);
                }
            }
        } catch (IOException ex) {
            throw new com.badlogic.gdx.utils.l("Error reading polygon shape file: " + this.path + "  " + ex.getMessage());
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }

        }

    }

    // Reads the index file again once the queued assets are loaded and builds the lookup tables.
    @Override
    public final void load() {
        // Runs once; later calls do nothing even if assets were added afterwards.
        if (!this.loaded) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.file.b()), 64);

            String line;
            try {
                while((line = reader.readLine()) != null) {
                    line = line.substring(0).trim();
                    String[] parts = line.split(",");
                    int count;
                    String type;
                    String key;
                    String value;
                    // Lines with a single field, blank lines included, are skipped here, while
                    // parseIndex indexes parts[2] without such a check.
                    if (parts.length > 1) {
                        type = parts[0];
                        key = parts[1];
                        value = parts[2];
                        // TextureAtlas lines must come before any line that names the atlas, since
                        // later entries look it up in atlases as they are read.
                        if (type.equals("TextureAtlas")) {
                            this.atlases.a(key, this.getAsset(value, com.badlogic.gdx.graphics.g2d.aa.class));
                        } else if (!type.equals("Texture") && !type.equals("TextureEx")) {
                            if (type.equals("BitmapFont")) {
                                this.bitmapFontPaths.a(key, value);
                            } else {
                                if (type.equals("NinePatch")) {
                                    // NinePatch fields are ordered left, right, top, bottom in
                                    // parts[4..7].
                                    int left = Integer.parseInt(parts[4]);
                                    int right = Integer.parseInt(parts[5]);
                                    int top = Integer.parseInt(parts[6]);
                                    int bottom = Integer.parseInt(parts[7]);
                                    NinePatchEntry ninePatch = new NinePatchEntry(this, (byte)0);
                                    ninePatch.left = left;
                                    ninePatch.top = top;
                                    ninePatch.bottom = bottom;
                                    ninePatch.right = right;
                                    ninePatch.atlasName = parts[2];
                                    ninePatch.regionName = parts[3];
                                    this.ninePatches.a(key, ninePatch);
                                } else if (type.equals("Model")) {
                                    this.modelPaths.a(key, value);
                                } else {
                                    com.badlogic.gdx.graphics.g2d.aa atlas;
                                    AnimationEntry animation;
                                    if (parts[0].equals("Animation")) {
                                        atlas = this.atlases.a(parts[2]);
                                        count = Integer.parseInt(parts[3]);
                                        com.badlogic.gdx.graphics.g2d.y[] frames = new com.badlogic.gdx.graphics.g2d.y[count];
                                        // With several frames, region names get a 1-based suffix:
                                        // count 3 and base "run" give run1, run2, run3.
                                        if (count == 1) {
                                            frames[0] = atlas.b(parts[5]);
                                        } else {
                                            for(int frame = 1; frame <= count; ++frame) {
                                                frames[frame - 1] = atlas.b(parts[5] + frame);
                                            }
                                        }

                                        animation = new AnimationEntry(this, (byte)0);
                                        animation.frameDuration = Float.parseFloat(parts[4]);
                                        animation.frames = frames;
                                        this.animations.a(key, animation);
                                    } else if (parts[0].equals("Animation2")) {
                                        atlas = this.atlases.a(parts[2]);
                                        count = Integer.parseInt(parts[3]);
                                        com.badlogic.gdx.graphics.g2d.y[] frames = new com.badlogic.gdx.graphics.g2d.y[count];
                                        String regionName;
                                        if (count == 1) {
                                            regionName = parts[5];
                                            frames[0] = atlas.b(regionName);
                                        } else {
                                            for(int frame = 1; frame <= count; ++frame) {
                                                // Animation2 offsets the suffix by parts[6]: base
                                                // "fx", offset 10 and count 2 give fx11 and fx12.
                                                int number = Integer.valueOf(parts[6]) + frame;
                                                regionName = parts[5] + number;
                                                frames[frame - 1] = atlas.b(regionName);
                                            }
                                        }

                                        animation = new AnimationEntry(this, (byte)0);
                                        animation.frameDuration = Float.parseFloat(parts[4]);
                                        animation.frames = frames;
                                        this.animations.a(key, animation);
                                    } else if (parts[0].equals("SpriteFont3")) {
                                        atlas = this.atlases.a(parts[2]);
                                        com.badlogic.gdx.utils.a<com.badlogic.gdx.graphics.g2d.y> glyphs = new com.badlogic.gdx.utils.a<>();

                                        // Every field from index 3 onward names one glyph region,
                                        // in order.
                                        for(int index = 3; index < parts.length; ++index) {
                                            glyphs.a(atlas.b(parts[index]));
                                        }

                                        ScoreDisplay font = new ScoreDisplay(glyphs);
                                        this.spriteFonts.a(parts[1], font);
                                    } else if (parts[0].equals("SpriteFont")) {
                                        atlas = this.atlases.a(parts[2]);
                                        com.badlogic.gdx.graphics.g2d.ah region = atlas.a(parts[3]);
                                        if (region == null) {
                                            System.out.println(parts[3]);
                                        }

                                        // Linear filtering is set on the whole atlas page texture,
                                        // so it affects every region on that page.
                                        region.getTexture().b(com.badlogic.gdx.graphics.u_2.Linear, com.badlogic.gdx.graphics.u_2.Linear);
                                        int[] secondList = null;
                                        String[] numbers;
                                        int index;
                                        // Optional bracketed number lists: parts[7] and parts[8],
                                        // for example "[1 2 3]".
                                        if (parts.length > 8) {
                                            numbers = org.apache.commons.lang3.b.a(org.apache.commons.lang3.b.a(parts[8], "[", "]"));
                                            secondList = new int[numbers.length];

                                            for(index = 0; index < numbers.length; ++index) {
                                                secondList[index] = Integer.parseInt(numbers[index]);
                                            }
                                        }

                                        int[] firstList = null;
                                        if (parts.length > 7) {
                                            numbers = org.apache.commons.lang3.b.a(org.apache.commons.lang3.b.a(parts[7], "[", "]"));
                                            firstList = new int[numbers.length];

                                            for(index = 0; index < numbers.length; ++index) {
                                                firstList[index] = Integer.parseInt(numbers[index]);
                                            }
                                        }

                                        int sixthField = Integer.parseInt(parts[6]);
                                        String fifthField = parts[5];
                                        int fourthField = Integer.parseInt(parts[4]);
                                        ScoreDisplay font = new ScoreDisplay(region, sixthField, fourthField, Integer.parseInt(fifthField), firstList, secondList);
                                        // With exactly 8 fields, parts[7] is both parsed as a
                                        // number list and used as an icon region name, so the same
                                        // field carries both meanings.
                                        if (parts.length == 8) {
                                            font.setIcon(atlas.b(parts[7]), TextAlign.DEFAULT);
                                        }

                                        this.spriteFonts.a(parts[1], font);
                                    } else if (parts[0].equals("SpriteFontEx")) {
                                        com.badlogic.gdx.graphics.g2d.aa fontAtlas = this.atlases.a(parts[2]);
                                        com.badlogic.gdx.graphics.g2d.ah region = fontAtlas.a(parts[3]);
                                        if (region == null) {
                                            System.out.println(parts[3]);
                                        }

                                        com.badlogic.gdx.graphics.s texture = region.getTexture();
                                        String sixthField = parts[6];
                                        texture.b(com.badlogic.gdx.graphics.u_2.Linear, com.badlogic.gdx.graphics.u_2.Linear);
                                        SpriteText text = new SpriteText(region, Integer.parseInt(sixthField), Integer.parseInt(parts[4]), parts[7]);
                                        this.spriteFontExs.a(parts[1], text);
                                    }
                                }
                            }
                        } else {
                            // Texture fields are left, top, right, bottom in parts[3..6], a
                            // different order from NinePatch.
                            int left = Integer.parseInt(parts[3]);
                            int top = Integer.parseInt(parts[4]);
                            int right = Integer.parseInt(parts[5]);
                            int bottom = Integer.parseInt(parts[6]);
                            TextureEntry textureEntry = new TextureEntry(this, (byte)0);
                            if (GameContext.miniUi != null && org.apache.commons.lang3.b.b((CharSequence) value, (CharSequence) "{")) {
                                textureEntry.texturePath = GameContext.miniUi.resolvePath(value);
                            } else {
                                textureEntry.texturePath = value;
                            }

                            this.textureInfos.a(key, textureEntry);
                            TextPadding region = new TextPadding();
                            // The sprite path is resolved through miniUi whenever it exists,
                            // unlike texturePath, which is resolved only when the path contains
                            // "{".
                            if (GameContext.miniUi != null) {
                                String resolved = GameContext.miniUi.resolvePath(value);
                                region.setText(resolved);
                            } else {
                                region.setText(value);
                            }

                            region.setBottom(bottom);
                            region.setRight(right);
                            region.setLeft(left);
                            region.setTop(top);
                            this.sprites.a(key, region);
                        }
                    }
                }
            } catch (IOException ex) {
                throw new com.badlogic.gdx.utils.l("Error reading polygon shape file: " + this.path);
            } finally {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }

            }

            // Set only after the whole file is read; an exception leaves loaded false, so load can
            // run again.
            this.loaded = true;
        }
    }

    public final com.badlogic.gdx.graphics.g2d.a getAnimation(String name) {
        AnimationEntry entry = this.animations.a(name);
        // Each frame is copied so callers can change their sprites without altering the stored
        // frames.
        com.badlogic.gdx.graphics.g2d.y[] frames = new com.badlogic.gdx.graphics.g2d.y[entry.frames.length];

        for(int index = 0; index < entry.frames.length; ++index) {
            com.badlogic.gdx.graphics.g2d.y frame = new com.badlogic.gdx.graphics.g2d.y(entry.frames[index]);
            frames[index] = frame;
        }

        return new com.badlogic.gdx.graphics.g2d.a(entry.frameDuration, frames);
    }

    /**
     * Returns the stored array itself, so changes to it are seen by every later caller.
     */
    public final com.badlogic.gdx.graphics.g2d.y[] getAnimationFrames(String name) {
        AnimationEntry entry = this.animations.a(name);
        return entry.frames;
    }

    /**
     * The path has the form "atlas/region"; the atlas name "sprite" selects an entry from the
     * Texture tables instead of an atlas.
     */
    public final com.badlogic.gdx.graphics.g2d.y getSpriteByPath(String spritePath) {
        String[] parts = org.apache.commons.lang3.b.b(spritePath, "/");
        return this.createSprite(parts[0], parts[1]);
    }

    public final com.badlogic.gdx.graphics.g2d.y createSprite(String atlasName, String regionName) {
        com.badlogic.gdx.graphics.g2d.y sprite = null;
        if (atlasName.equals("sprite")) {
            TextPadding region = this.sprites.a(regionName);
            if(region == null)
                System.err.println("createSprite  "+atlasName+" "+regionName);
            // A missing sprite entry is only logged; the following call then throws a
            // NullPointerException.
            com.badlogic.gdx.graphics.s texture = this.getAsset(region.getText(), com.badlogic.gdx.graphics.s.class);
            texture.b(com.badlogic.gdx.graphics.u_2.Linear, com.badlogic.gdx.graphics.u_2.Linear);
            sprite = new com.badlogic.gdx.graphics.g2d.y(texture, region.getLeft(), region.getTop(), region.getRight(), region.getBottom());
        } else {
            com.badlogic.gdx.graphics.g2d.aa atlas = this.atlases.a(atlasName);
            if (atlas == null) {
                System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
            } else {
                sprite = atlas.b(regionName);
                if (sprite == null) {
                    System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                }
            }
        }
        return sprite;
    }

    public final ScoreDisplay getSpriteFont(String name) {
        ScoreDisplay template = this.spriteFonts.a(name);
        ScoreDisplay font = new ScoreDisplay(template);
        return font;
    }

    public final DigitDisplay getScaledFont(String name, float scale) {
        ScoreDisplay template = this.spriteFonts.a(name);
        DigitDisplay display = new DigitDisplay(template, scale);
        return display;
    }

    public final com.badlogic.gdx.graphics.g2d.e getFont(String name) {
        if(this.bitmapFontPaths.a(name) == null)
            System.err.println("get font: " + name+" err!");
        com.badlogic.gdx.graphics.g2d.e font = this.getAsset(this.bitmapFontPaths.a(name), com.badlogic.gdx.graphics.g2d.e.class);
        if(font != null)
            font.e().getTexture().b(com.badlogic.gdx.graphics.u_2.Linear, com.badlogic.gdx.graphics.u_2.Linear);
        // The scale is reset to 1 on each call because the font instance is shared with other
        // users.
        font.i().a(1.0F, 1.0F);
        return font;
    }

    public final com.badlogic.gdx.graphics.g2d.e createBitmapFont(String name) {
        BitmapFontEntry entry = this.bitmapFontExs.a(name);
        // A new font object is built on every call from the font file and the image sprite.
        com.badlogic.gdx.graphics.g2d.e font = new com.badlogic.gdx.graphics.g2d.e(com.badlogic.gdx.i.e.b(entry.fontFile), this.getSpriteByPath(entry.imagePath));
        return font;
    }

    public final com.badlogic.gdx.scenes.scene2d.utils.j getDrawable(String drawablePath) {
        String[] parts = org.apache.commons.lang3.b.b(drawablePath, "/");
        String atlasName = parts[0];
        String regionName = parts[1];
        com.badlogic.gdx.graphics.g2d.ah region;
        if (atlasName.equals("sprite")) {
            TextPadding spriteRegion = this.sprites.a(regionName);
            if(spriteRegion == null)
                System.err.println("createSprite  "+atlasName+" "+regionName);
            com.badlogic.gdx.graphics.s texture = this.getAsset(spriteRegion.getText(), com.badlogic.gdx.graphics.s.class);
            texture.b(com.badlogic.gdx.graphics.u_2.Linear, com.badlogic.gdx.graphics.u_2.Linear);
            region = new com.badlogic.gdx.graphics.g2d.ah(texture, spriteRegion.getLeft(), spriteRegion.getTop(), spriteRegion.getRight(), spriteRegion.getBottom());
        } else {
            com.badlogic.gdx.graphics.g2d.aa atlas = this.atlases.a(atlasName);
            if (atlas == null) {
                System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                region = null;
            } else {
                region = atlas.a(regionName);
                if (region == null) {
                    System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                }
            }
        }

        if(region == null)
            System.err.println("getDrawablePath : " + drawablePath);
        com.badlogic.gdx.scenes.scene2d.utils.r drawable = new com.badlogic.gdx.scenes.scene2d.utils.r(region);
        return drawable;
    }

    public final com.badlogic.gdx.scenes.scene2d.utils.j getScaledDrawable(String drawablePath, float scale) {
        String[] parts = org.apache.commons.lang3.b.b(drawablePath, "/");
        com.badlogic.gdx.graphics.g2d.y sprite = this.createSprite(parts[0], parts[1]);
        com.badlogic.gdx.scenes.scene2d.utils.j drawable = new com.badlogic.gdx.scenes.scene2d.utils.r(sprite);
        // Width and height are multiplied by scale; for example 64 by 32 at scale 0.5 gives 32 by
        // 16.
        drawable.f(drawable.f() * scale);
        drawable.e(drawable.e() * scale);
        return drawable;
    }

    public final com.badlogic.gdx.scenes.scene2d.utils.o getNinePatch(String name) {
        NinePatchEntry entry = this.ninePatches.a(name);
        com.badlogic.gdx.graphics.g2d.k patch = null;
        // Returns null for an unknown name, while an unknown atlas or region makes the constructor
        // below fail.
        if (entry != null) {
            patch = new com.badlogic.gdx.graphics.g2d.k(this.atlases.a(entry.atlasName).b(entry.regionName), entry.left, entry.right, entry.top, entry.bottom);
            com.badlogic.gdx.scenes.scene2d.utils.o drawable = new com.badlogic.gdx.scenes.scene2d.utils.o(patch);
            return drawable;
        } else {
            return null;
        }
    }

    public final com.badlogic.gdx.scenes.scene2d.utils.o getUniformNinePatch(String spritePath, int border) {
        com.badlogic.gdx.graphics.g2d.y sprite = this.getSpriteByPath(spritePath);
        com.badlogic.gdx.graphics.g2d.k patch = new com.badlogic.gdx.graphics.g2d.k(sprite, border, border, border, border);
        com.badlogic.gdx.scenes.scene2d.utils.o drawable = new com.badlogic.gdx.scenes.scene2d.utils.o(patch);
        return drawable;
    }
}
