/*
 * Loads a set of UI assets described by a comma-separated index file, reading that file twice. The
 * constructors read it once through parseIndex, queueing each atlas, texture, model and bitmap
 * font with queueAsset. load() then reads it again and, using getAsset on the loaded assets, fills
 * lookup maps keyed by each line's second field. The getters build sprites, animations, fonts and
 * drawables from those maps, so load() must run once the queued assets are available and before
 * any getter is called. dispose() clears the maps it owns and then hands off to the base class.
 */
package com.my.ui.core.tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class GameAssetLoader extends NamedAsset {
    /**
     * Each map goes from an index line's key (field 1) to what that line produced; load() fills
     * them, except bitmapFontExs, which parseIndex fills. ArrayMap.put replaces the value for an
     * existing key, so a later line with the same key and kind overrides an earlier one.
     */
    private com.badlogic.gdx.utils.ArrayMap<String, com.badlogic.gdx.graphics.g2d.TextureAtlas> atlases = new com.badlogic.gdx.utils.ArrayMap();
    /**
     * Entries from Texture and TextureEx lines: a texture path plus four numbers, used when a path
     * names the pseudo-atlas "sprite".
     */
    private com.badlogic.gdx.utils.ArrayMap<String, TextPadding> sprites = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, String> bitmapFontPaths = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, NinePatchEntry> ninePatches = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, String> modelPaths = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, BitmapFontEntry> bitmapFontExs = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, TextureEntry> textureInfos = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, ScoreDisplay> spriteFonts = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, SpriteText> spriteFontExs = new com.badlogic.gdx.utils.ArrayMap();
    private com.badlogic.gdx.utils.ArrayMap<String, AnimationEntry> animations = new com.badlogic.gdx.utils.ArrayMap();
    /**
     * Kept because load() has to open the index file a second time.
     */
    private com.badlogic.gdx.files.FileHandle file;
    private String path;
    /**
     * Set only at the end of a complete read in load(), so load() does its work just once.
     */
    private boolean loaded = false;
    /**
     * Inclusive bounds on the zero-based position, among TextureEx lines only, of the lines that
     * parseIndex queues; only the four-argument constructor changes them.
     */
    private int startIndex = 0;
    private int endIndex = 11110;

    /**
     * The index is opened and parsed right away, so Gdx.files must already be available when a
     * loader is created.
     */
    public GameAssetLoader(String name, String indexPath) {
        this.path = indexPath;
        this.setName(name);
        this.file = com.badlogic.gdx.Gdx.files.internal(this.path);
        this.parseIndex(this.file);
    }

    public GameAssetLoader(String name, String indexPath, int firstTexture, int lastTexture) {
        // The bounds are stored before parseIndex runs, because parsing reads them.
        this.startIndex = firstTexture;
        this.endIndex = lastTexture;
        this.path = indexPath;
        this.setName(name);
        this.file = com.badlogic.gdx.Gdx.files.internal(this.path);
        this.parseIndex(this.file);
    }

    @Override
    public final synchronized void dispose() {
        // Each map is cleared and then nulled, so any getter called after dispose fails with a
        // NullPointerException.
        this.atlases.clear();
        this.atlases = null;
        this.sprites.clear();
        this.sprites = null;
        this.ninePatches.clear();
        this.ninePatches = null;
        this.animations.clear();
        this.animations = null;
        this.textureInfos.clear();
        this.textureInfos = null;
        this.bitmapFontPaths.clear();
        this.bitmapFontPaths = null;
        this.spriteFonts.clear();
        this.spriteFonts = null;
        this.spriteFontExs.clear();
        this.spriteFontExs = null;
        super.dispose();
    }

    // Queues the assets listed in the index file; TextureEx lines are only queued within [startIndex, endIndex].
    private void parseIndex(com.badlogic.gdx.files.FileHandle indexFile) {
        // Counts every TextureEx line, queued or not, so the bounds refer to position among
        // TextureEx lines rather than among all lines.
        int textureExIndex = 0;
        // The 64 is the reader's buffer size in characters.
        BufferedReader reader = new BufferedReader(new InputStreamReader(indexFile.read()), 64);

        try {
            String line;
            while((line = reader.readLine()) != null) {
                // substring(0) yields the same text; trim strips surrounding whitespace, so a
                // blank line becomes a single empty field that matches no type.
                line = line.substring(0).trim();
                // Field 0 is the type, field 1 the key and field 2 the asset path; a line of any
                // handled type needs at least three fields or indexing throws.
                String[] parts = line.split(",");
                if (parts[0].equals("TextureAtlas")) {
                    this.queueAsset(parts[2], com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
                } else if (parts[0].equals("TextureEx")) {
                    // With startIndex 2 and endIndex 3, only the third and fourth TextureEx lines
                    // are queued; the others are skipped but still counted below.
                    if(textureExIndex >= startIndex && textureExIndex <= endIndex){
                        // A path containing "{" goes through GameContext.miniUi.resolvePath when
                        // miniUi is set; otherwise the raw path is queued unchanged.
                        if (GameContext.miniUi != null && org.apache.commons.lang3.StringUtils.contains(parts[2], "{")) {
                            String resolved = GameContext.miniUi.resolvePath(parts[2]);
                            this.queueAsset(resolved, com.badlogic.gdx.graphics.Texture.class);
                        } else {
                            this.queueAsset(parts[2], com.badlogic.gdx.graphics.Texture.class);
                        }
                    }
                    ++textureExIndex;
                } else if (parts[0].equals("Texture")) {
                    if (GameContext.miniUi != null && org.apache.commons.lang3.StringUtils.contains(parts[2], "{")) {
                        String resolved = GameContext.miniUi.resolvePath(parts[2]);
                        this.queueAsset(resolved, com.badlogic.gdx.graphics.Texture.class);
                    } else {
                        this.queueAsset(parts[2], com.badlogic.gdx.graphics.Texture.class);
                    }
                } else if (parts[0].equals("Model")) {
                    // Model paths always go through resolvePath with no null check here, so
                    // GameContext.miniUi must be set whenever the index contains Model lines.
                    String resolved = GameContext.miniUi.resolvePath(parts[2]);
                    this.queueAsset(resolved, com.badlogic.gdx.graphics.g3d.Model.class);
                } else if (parts[0].equals("BitmapFont")) {
                    this.queueAsset(parts[2], com.badlogic.gdx.graphics.g2d.BitmapFont.class);
                } else if (parts[0].equals("BitmapFontEx")) {
                    // BitmapFontEx lines queue nothing: field 2 names a font file and field 3 an
                    // "atlas/region" image, both used later by createBitmapFont.
                    BitmapFontEntry fontEntry = new BitmapFontEntry(this, (byte)0);
                    fontEntry.fontFile = parts[2];
                    fontEntry.imagePath = parts[3];
                    this.bitmapFontExs.put(parts[1], fontEntry);
                }
            }
        } catch (IOException ex) {
            // A read failure becomes an unchecked GdxRuntimeException carrying the index path.
            throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + this.path + "  " + ex.getMessage());
        } finally {
            try {
                // The reader is closed on every exit path, and a failure to close is ignored.
                reader.close();
            } catch (IOException ignored) {
            }

        }

    }

    // Reads the index file again once the queued assets are loaded and builds the lookup tables.
    @Override
    public final void load() {
        // A read error throws before the flag is set, so it stays false and a later call reads the
        // file again.
        if (!this.loaded) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.file.read()), 64);

            String line;
            try {
                while((line = reader.readLine()) != null) {
                    line = line.substring(0).trim();
                    String[] parts = line.split(",");
                    int count;
                    String type;
                    String key;
                    String value;
                    // Lines with a single field, including blank ones, are skipped; any other line
                    // still needs a third field to fill value.
                    if (parts.length > 1) {
                        type = parts[0];
                        key = parts[1];
                        value = parts[2];
                        // Atlases enter the map in file order, so Animation and SpriteFont lines
                        // must come after the TextureAtlas line they name, or atlases.get returns
                        // null for them.
                        if (type.equals("TextureAtlas")) {
                            this.atlases.put(key, this.getAsset(value, com.badlogic.gdx.graphics.g2d.TextureAtlas.class));
                        } else if (!type.equals("Texture") && !type.equals("TextureEx")) {
                            if (type.equals("BitmapFont")) {
                                // Only the path is kept here; getFont fetches the loaded font
                                // through it later.
                                this.bitmapFontPaths.put(key, value);
                            } else {
                                if (type.equals("NinePatch")) {
                                    // NinePatch layout is type, key, atlas, region, then left,
                                    // right, top and bottom border sizes; field 2 names an atlas
                                    // here, not a file.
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
                                    this.ninePatches.put(key, ninePatch);
                                } else if (type.equals("Model")) {
                                    // The raw field-2 path is stored, while parseIndex queued the
                                    // resolved form of it.
                                    this.modelPaths.put(key, value);
                                } else {
                                    com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
                                    AnimationEntry animation;
                                    // Animation layout is type, key, atlas, frame count, frame
                                    // duration, region prefix.
                                    if (parts[0].equals("Animation")) {
                                        atlas = this.atlases.get(parts[2]);
                                        count = Integer.parseInt(parts[3]);
                                        com.badlogic.gdx.graphics.g2d.Sprite[] frames = new com.badlogic.gdx.graphics.g2d.Sprite[count];
                                        // A single frame uses the prefix itself as the region
                                        // name; otherwise frames are numbered from 1, so prefix
                                        // "run" with count 3 reads run1, run2 and run3.
                                        if (count == 1) {
                                            frames[0] = atlas.createSprite(parts[5]);
                                        } else {
                                            for(int frame = 1; frame <= count; ++frame) {
                                                // TextureAtlas.createSprite returns null when no
                                                // region matches, which leaves a null slot in
                                                // frames.
                                                frames[frame - 1] = atlas.createSprite(parts[5] + frame);
                                            }
                                        }

                                        animation = new AnimationEntry(this, (byte)0);
                                        animation.frameDuration = Float.parseFloat(parts[4]);
                                        animation.frames = frames;
                                        this.animations.put(key, animation);
                                    } else if (parts[0].equals("Animation2")) {
                                        atlas = this.atlases.get(parts[2]);
                                        count = Integer.parseInt(parts[3]);
                                        com.badlogic.gdx.graphics.g2d.Sprite[] frames = new com.badlogic.gdx.graphics.g2d.Sprite[count];
                                        String regionName;
                                        if (count == 1) {
                                            regionName = parts[5];
                                            frames[0] = atlas.createSprite(regionName);
                                        } else {
                                            for(int frame = 1; frame <= count; ++frame) {
                                                int number = Integer.valueOf(parts[6]) + frame;
                                                regionName = parts[5] + number;
                                                frames[frame - 1] = atlas.createSprite(regionName);
                                            }
                                        }

                                        animation = new AnimationEntry(this, (byte)0);
                                        animation.frameDuration = Float.parseFloat(parts[4]);
                                        animation.frames = frames;
                                        this.animations.put(key, animation);
                                    } else if (parts[0].equals("SpriteFont3")) {
                                        atlas = this.atlases.get(parts[2]);
                                        com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite> glyphs = new com.badlogic.gdx.utils.Array<>();

                                        for(int index = 3; index < parts.length; ++index) {
                                            glyphs.add(atlas.createSprite(parts[index]));
                                        }

                                        ScoreDisplay font = new ScoreDisplay(glyphs);
                                        // SpriteFont and SpriteFont3 lines share spriteFonts, so
                                        // their keys must not collide.
                                        this.spriteFonts.put(parts[1], font);
                                    } else if (parts[0].equals("SpriteFont")) {
                                        // SpriteFont layout is atlas in field 2, region in field
                                        // 3, integers in fields 4 to 6, and optional bracketed
                                        // lists in fields 7 and 8.
                                        atlas = this.atlases.get(parts[2]);
                                        com.badlogic.gdx.graphics.g2d.TextureRegion region = atlas.findRegion(parts[3]);
                                        if (region == null) {
                                            System.out.println(parts[3]);
                                        }

                                        // The filter is set on the region's whole texture, so
                                        // every other region on that atlas page gets linear
                                        // filtering too.
                                        region.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
                                        int[] secondList = null;
                                        String[] numbers;
                                        int index;
                                        if (parts.length > 8) {
                                            // A list is written like "[1 2 3]": substringBetween
                                            // takes the text inside the brackets and
                                            // StringUtils.split breaks it on whitespace; spaces
                                            // separate the numbers because the line itself is
                                            // split on commas.
                                            numbers = org.apache.commons.lang3.StringUtils.split(org.apache.commons.lang3.StringUtils.substringBetween(parts[8], "[", "]"));
                                            secondList = new int[numbers.length];

                                            for(index = 0; index < numbers.length; ++index) {
                                                secondList[index] = Integer.parseInt(numbers[index]);
                                            }
                                        }

                                        int[] firstList = null;
                                        if (parts.length > 7) {
                                            numbers = org.apache.commons.lang3.StringUtils.split(org.apache.commons.lang3.StringUtils.substringBetween(parts[7], "[", "]"));
                                            firstList = new int[numbers.length];

                                            for(index = 0; index < numbers.length; ++index) {
                                                firstList[index] = Integer.parseInt(numbers[index]);
                                            }
                                        }

                                        int sixthField = Integer.parseInt(parts[6]);
                                        String fifthField = parts[5];
                                        int fourthField = Integer.parseInt(parts[4]);
                                        // After the region, fields 6, 4 and 5 go to the
                                        // constructor in that order, followed by the two lists,
                                        // either of which may be null.
                                        ScoreDisplay font = new ScoreDisplay(region, sixthField, fourthField, Integer.parseInt(fifthField), firstList, secondList);
                                        // With exactly eight fields, field 7 is also used as the
                                        // region name of an icon sprite, placed with
                                        // TextAlign.DEFAULT.
                                        if (parts.length == 8) {
                                            font.setIcon(atlas.createSprite(parts[7]), TextAlign.DEFAULT);
                                        }

                                        this.spriteFonts.put(parts[1], font);
                                    } else if (parts[0].equals("SpriteFontEx")) {
                                        com.badlogic.gdx.graphics.g2d.TextureAtlas fontAtlas = this.atlases.get(parts[2]);
                                        com.badlogic.gdx.graphics.g2d.TextureRegion region = fontAtlas.findRegion(parts[3]);
                                        if (region == null) {
                                            System.out.println(parts[3]);
                                        }

                                        com.badlogic.gdx.graphics.Texture texture = region.getTexture();
                                        String sixthField = parts[6];
                                        texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
                                        SpriteText text = new SpriteText(region, Integer.parseInt(sixthField), Integer.parseInt(parts[4]), parts[7]);
                                        this.spriteFontExs.put(parts[1], text);
                                    }
                                }
                            }
                        } else {
                            // Texture and TextureEx layout is type, key, path, then four integers
                            // read as left, top, right and bottom.
                            int left = Integer.parseInt(parts[3]);
                            int top = Integer.parseInt(parts[4]);
                            int right = Integer.parseInt(parts[5]);
                            int bottom = Integer.parseInt(parts[6]);
                            TextureEntry textureEntry = new TextureEntry(this, (byte)0);
                            // The stored texture path is resolved only when it contains "{" and
                            // miniUi is set.
                            if (GameContext.miniUi != null && org.apache.commons.lang3.StringUtils.contains(value, "{")) {
                                textureEntry.texturePath = GameContext.miniUi.resolvePath(value);
                            } else {
                                textureEntry.texturePath = value;
                            }

                            // Every Texture and TextureEx line gets an entry, including TextureEx
                            // lines outside the startIndex range that parseIndex did not queue.
                            this.textureInfos.put(key, textureEntry);
                            TextPadding region = new TextPadding();
                            // The sprite's path, by contrast, goes through resolvePath whenever
                            // miniUi is set, whether or not it contains a brace.
                            if (GameContext.miniUi != null) {
                                String resolved = GameContext.miniUi.resolvePath(value);
                                region.setText(resolved);
                            } else {
                                region.setText(value);
                            }

                            // These values later reach the Sprite and TextureRegion constructors
                            // as x, y, width and height, so right and bottom act as a size:
                            // 10,20,64,32 gives a 64 by 32 area starting at (10, 20).
                            region.setBottom(bottom);
                            region.setRight(right);
                            region.setLeft(left);
                            region.setTop(top);
                            this.sprites.put(key, region);
                        }
                    }
                }
            } catch (IOException ex) {
                throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + this.path);
            } finally {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }

            }

            this.loaded = true;
        }
    }

    /**
     * Builds a new Animation on each call from copies of the stored frames, so a caller can move
     * or scale its sprites without touching the stored ones; the name must be a key from an
     * Animation or Animation2 line.
     */
    public final com.badlogic.gdx.graphics.g2d.Animation getAnimation(String name) {
        AnimationEntry entry = this.animations.get(name);
        com.badlogic.gdx.graphics.g2d.Sprite[] frames = new com.badlogic.gdx.graphics.g2d.Sprite[entry.frames.length];

        for(int index = 0; index < entry.frames.length; ++index) {
            com.badlogic.gdx.graphics.g2d.Sprite frame = new com.badlogic.gdx.graphics.g2d.Sprite(entry.frames[index]);
            frames[index] = frame;
        }

        return new com.badlogic.gdx.graphics.g2d.Animation(entry.frameDuration, frames);
    }

    /**
     * Returns the stored array itself, so changes to these sprites show up in every later
     * getAnimation result.
     */
    public final com.badlogic.gdx.graphics.g2d.Sprite[] getAnimationFrames(String name) {
        AnimationEntry entry = this.animations.get(name);
        return entry.frames;
    }

    /**
     * Takes an "atlas/region" path; StringUtils.split drops empty pieces, so "ui//button" still
     * yields ui and button, while a path with no slash fails on parts[1].
     */
    public final com.badlogic.gdx.graphics.g2d.Sprite getSpriteByPath(String spritePath) {
        String[] parts = org.apache.commons.lang3.StringUtils.split(spritePath, "/");
        return this.createSprite(parts[0], parts[1]);
    }

    /**
     * The atlas name "sprite" selects a Texture or TextureEx entry from the index instead of a
     * real atlas, and each call builds a new Sprite.
     */
    public final com.badlogic.gdx.graphics.g2d.Sprite createSprite(String atlasName, String regionName) {
        com.badlogic.gdx.graphics.g2d.Sprite sprite = null;
        if (atlasName.equals("sprite")) {
            TextPadding region = this.sprites.get(regionName);
            if(region == null)
                System.err.println("createSprite  "+atlasName+" "+regionName);
            // getAsset finds the texture by the path stored in load(), and the filter is set to
            // linear again on each call.
            com.badlogic.gdx.graphics.Texture texture = this.getAsset(region.getText(), com.badlogic.gdx.graphics.Texture.class);
            texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
            sprite = new com.badlogic.gdx.graphics.g2d.Sprite(texture, region.getLeft(), region.getTop(), region.getRight(), region.getBottom());
        } else {
            // For a real atlas the result is null, with a message printed, when either the atlas
            // or the region is missing, so callers must handle a null sprite.
            com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = this.atlases.get(atlasName);
            if (atlas == null) {
                System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
            } else {
                sprite = atlas.createSprite(regionName);
                if (sprite == null) {
                    System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                }
            }
        }
        return sprite;
    }

    /**
     * Each call builds a new ScoreDisplay from the stored template, so callers get separate
     * instances.
     */
    public final ScoreDisplay getSpriteFont(String name) {
        ScoreDisplay template = this.spriteFonts.get(name);
        ScoreDisplay font = new ScoreDisplay(template);
        return font;
    }

    /**
     * Wraps the stored SpriteFont template in a new DigitDisplay with the given scale.
     */
    public final DigitDisplay getScaledFont(String name, float scale) {
        ScoreDisplay template = this.spriteFonts.get(name);
        DigitDisplay display = new DigitDisplay(template, scale);
        return display;
    }

    /**
     * Returns the shared loaded BitmapFont, not a copy, so resetting the scale to 1 undoes any
     * scale an earlier caller set on that same instance; getRegion gives the first page, so only
     * that page's texture is filtered.
     */
    public final com.badlogic.gdx.graphics.g2d.BitmapFont getFont(String name) {
        if(this.bitmapFontPaths.get(name) == null)
            System.err.println("get font: " + name+" err!");
        com.badlogic.gdx.graphics.g2d.BitmapFont font = this.getAsset(this.bitmapFontPaths.get(name), com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        if(font != null)
            font.getRegion().getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        font.getData().setScale(1.0F, 1.0F);
        return font;
    }

    /**
     * Builds a new BitmapFont on each call from the internal font file and a sprite taken from the
     * entry's image path; the name must be a BitmapFontEx key.
     */
    public final com.badlogic.gdx.graphics.g2d.BitmapFont createBitmapFont(String name) {
        BitmapFontEntry entry = this.bitmapFontExs.get(name);
        com.badlogic.gdx.graphics.g2d.BitmapFont font = new com.badlogic.gdx.graphics.g2d.BitmapFont(com.badlogic.gdx.Gdx.files.internal(entry.fontFile), this.getSpriteByPath(entry.imagePath));
        return font;
    }

    /**
     * Follows the same lookup as createSprite but yields a TextureRegion; for a real atlas,
     * findRegion returns the atlas's own region rather than a new one.
     */
    public final com.badlogic.gdx.scenes.scene2d.utils.Drawable getDrawable(String drawablePath) {
        String[] parts = org.apache.commons.lang3.StringUtils.split(drawablePath, "/");
        String atlasName = parts[0];
        String regionName = parts[1];
        com.badlogic.gdx.graphics.g2d.TextureRegion region;
        if (atlasName.equals("sprite")) {
            TextPadding spriteRegion = this.sprites.get(regionName);
            if(spriteRegion == null)
                System.err.println("createSprite  "+atlasName+" "+regionName);
            com.badlogic.gdx.graphics.Texture texture = this.getAsset(spriteRegion.getText(), com.badlogic.gdx.graphics.Texture.class);
            texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
            region = new com.badlogic.gdx.graphics.g2d.TextureRegion(texture, spriteRegion.getLeft(), spriteRegion.getTop(), spriteRegion.getRight(), spriteRegion.getBottom());
        } else {
            com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = this.atlases.get(atlasName);
            if (atlas == null) {
                System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                region = null;
            } else {
                region = atlas.findRegion(regionName);
                if (region == null) {
                    System.err.println("createSprite atlas is null! " + atlasName + " " + regionName);
                }
            }
        }

        if(region == null)
            System.err.println("getDrawablePath : " + drawablePath);
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(region);
        return drawable;
    }

    /**
     * Scales only the drawable's minimum size: a 64 by 32 sprite with scale 0.5 reports a 32 by 16
     * minimum, while the region itself is unchanged.
     */
    public final com.badlogic.gdx.scenes.scene2d.utils.Drawable getScaledDrawable(String drawablePath, float scale) {
        String[] parts = org.apache.commons.lang3.StringUtils.split(drawablePath, "/");
        com.badlogic.gdx.graphics.g2d.Sprite sprite = this.createSprite(parts[0], parts[1]);
        com.badlogic.gdx.scenes.scene2d.utils.Drawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(sprite);
        drawable.setMinHeight(drawable.getMinHeight() * scale);
        drawable.setMinWidth(drawable.getMinWidth() * scale);
        return drawable;
    }

    /**
     * Returns null for an unknown name; otherwise each call builds a fresh sprite and NinePatch,
     * passing the borders in NinePatch's left, right, top, bottom order.
     */
    public final com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable getNinePatch(String name) {
        NinePatchEntry entry = this.ninePatches.get(name);
        com.badlogic.gdx.graphics.g2d.NinePatch patch = null;
        if (entry != null) {
            patch = new com.badlogic.gdx.graphics.g2d.NinePatch(this.atlases.get(entry.atlasName).createSprite(entry.regionName), entry.left, entry.right, entry.top, entry.bottom);
            com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch);
            return drawable;
        } else {
            return null;
        }
    }

    /**
     * Uses one border on all four sides: border 8 keeps an 8 pixel strip along each edge fixed
     * while the middle stretches.
     */
    public final com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable getUniformNinePatch(String spritePath, int border) {
        com.badlogic.gdx.graphics.g2d.Sprite sprite = this.getSpriteByPath(spritePath);
        com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(sprite, border, border, border, border);
        com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable drawable = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch);
        return drawable;
    }
}
