/*
 * Builds a list of UiSprites from a text file of comma-separated key:value lines, draws them with
 * its own SpriteBatch and tween manager, and turns touches into sprite state changes and listener
 * calls. loadSprites must run before drawing or lookups find anything; update draws in one pass,
 * while updateTweens, drawSprites and end split that pass and must be called in that order. As an
 * InputProcessor it also acts as a layout editor: one key cycles a debug mark, arrow keys and
 * drags move marked sprites, and L reloads the file. Every handler returns false, so none marks
 * input as handled.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class JsonSpriteStage implements InputProcessor {
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    private com.badlogic.gdx.graphics.Camera camera;
    /**
     * Reused by every getSpritesInGroup call, which clears and refills it, so a caller holding the
     * returned list sees it change on the next call.
     */
    ArrayList<UiSprite> groupResult = new ArrayList();
    private SpriteClickListener listener;
    /**
     * Added to every y read from the file; starts at 0.
     */
    private int offsetY = 0;
    private String path;
    private GameAssetLoader resources;
    private ArrayList<UiSprite> sprites = new ArrayList();
    private aurelienribon.tweenengine.TweenManager tweenManager;
    Vector3 touchPoint = new Vector3();

    public JsonSpriteStage(String path, com.badlogic.gdx.graphics.Camera camera, GameAssetLoader resources) {
        this.path = path;
        // The 50 is the number of sprites the batch holds before it has to flush.
        this.batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch(50);
        this.camera = camera;
        this.resources = resources;
        this.tweenManager = new aurelienribon.tweenengine.TweenManager();
        // Registration is static in the tween engine, so each new stage registers the UiSprite
        // accessor again.
        aurelienribon.tweenengine.Tween.registerAccessor(UiSprite.class, new SpriteTweenAccessor());
    }

    public final aurelienribon.tweenengine.TweenManager getTweenManager() {
        return this.tweenManager;
    }

    public final void setListener(SpriteClickListener listener) {
        this.listener = listener;
    }

    public final void setClickListener(SpriteClickListener listener) {
        setListener(listener);
    }

    /**
     * Each line like "group:1,x:10,y:20,source:ui,name:btn" becomes one sprite at (10, 20 +
     * offsetY) in group 1; every line with a comma must carry numeric x, y and group, and a line
     * with no comma is skipped. The previous sprites are dropped first, so this also serves as a
     * reload.
     */
    public final void loadSprites() {
        String line;
        String[] pairs;
        this.sprites.clear();
        // A missing file leaves the stage with no sprites.
        if (Gdx.files.internal(this.path).exists()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(this.path).read()), 64);
            try {
                while (true) {
                    line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    pairs = line.substring(0).trim().split(",");
                    if (pairs.length > 1) {
                        Map<String, String> dicts = new HashMap();
                        int len = pairs.length;
                        for (int i = 0; i < len; i++) {
                            // A pair must split into exactly two parts, so a value holding a
                            // colon, or a key with no value, is left out.
                            String[] keyAndValue = pairs[i].substring(0).trim().split(":");
                            if (keyAndValue.length == 2) {
                                dicts.put(keyAndValue[0], keyAndValue[1]);
                            }
                        }
                        String source = (String) dicts.get("source");
                        String name = (String) dicts.get("name");
                        String clickName = (String) dicts.get("click");
                        dicts.get("des");
                        Sprite sp = null;
                        if (source != null) {
                            sp = this.resources.createSprite(source, name);
                        }
                        UiSprite sprite;
                        // With no source, or when the loader returns null, an empty UiSprite still
                        // takes the slot so the line's layout keys apply.
                        if (sp == null) {
                            sprite = new UiSprite();
                        } else {
                            sprite = new UiSprite(sp);
                        }
                        String type = (String) dicts.get("type");
                        float x = Float.parseFloat(dicts.get("x").toString());
                        // offsetY shifts only y, and the shifted value is also what setShouldPos
                        // records.
                        float y = ((float) this.offsetY) + Float.parseFloat(dicts.get("y").toString());
                        sprite.setSource(source);
                        // The "un" key wins over "name" for the sprite's name, which
                        // getSpriteByName matches; with neither, String.valueOf turns the null
                        // into the text "null".
                        if (dicts.get("un") != null) {
                            sprite.setName(String.valueOf(dicts.get("un")));
                        } else {
                            sprite.setName(String.valueOf(dicts.get("name")));
                        }
                        if (dicts.get("name") != null) {
                            sprite.setOnName(String.valueOf(dicts.get("name")));
                        }
                        // For a "lable" line the font named by the font key is attached and its
                        // name replaces the image name as onName.
                        if (type != null && type.equals("lable")) {
                            sprite.setFont(this.resources.getFont((String) dicts.get("font")));
                            sprite.setOnName((String) dicts.get("font"));
                        }
                        if (dicts.get("click") != null) {
                            sprite.setOffName(String.valueOf(dicts.get("click")));
                        }
                        int group = Integer.parseInt(dicts.get("group").toString());
                        sprite.setPosition(x, y);
                        sprite.setShouldPos(x, y);
                        // A line with w must also carry h; the origin moves to the center so
                        // rotation and scale turn about the middle.
                        if (dicts.get("w") != null) {
                            float width = Float.parseFloat(dicts.get("w").toString());
                            float height = Float.parseFloat(dicts.get("h").toString());
                            sprite.setSize(width, height);
                            sprite.setOrigin(width / 2.0f, height / 2.0f);
                        }
                        if (dicts.get("sy") != null) {
                            sprite.setAnimationY(Float.parseFloat(dicts.get("sy").toString()));
                        }
                        if (dicts.get("sx") != null) {
                            sprite.setAnimationX(Float.parseFloat(dicts.get("sx").toString()));
                        }
                        if (dicts.get("ro") != null) {
                            sprite.setRotation(Float.parseFloat(dicts.get("ro").toString()));
                        }
                        if (dicts.get("sc") != null) {
                            sprite.setScale(Float.parseFloat(dicts.get("sc").toString()));
                        }
                        // Any value for check marks the sprite checked, even 0.
                        if (dicts.get("check") != null) {
                            sprite.setChecked(true);
                        }
                        if (dicts.get("bd") != null) {
                            // A bd of 0 turns blending on and any other integer turns it off;
                            // without bd the sprite keeps its own default.
                            if (Integer.parseInt(dicts.get("bd").toString()) == 0) {
                                sprite.setEnableBlend(true);
                            } else {
                                sprite.setEnableBlend(false);
                            }
                        }
                        // Only the value "x" flips, and only horizontally.
                        if (dicts.get("tr") != null && ((String) dicts.get("tr")).equals("x")) {
                            sprite.flip(true, false);
                        }
                        sprite.setGroup(group);
                        this.sprites.add(sprite);
                        // The pressed image comes from the same source under the click name, sits
                        // at the same spot and starts hidden; if the loader finds nothing, the
                        // sprite simply has no click image.
                        if (clickName != null) {
                            Sprite clickSprite = this.resources.createSprite(source, clickName);
                            if (clickSprite != null) {
                                UiSprite spriteOn = new UiSprite(clickSprite);
                                spriteOn.setPosition(x, y);
                                spriteOn.setHide();
                                sprite.setClickSprite(spriteOn);
                            }
                        }
                        dicts.clear();
                    }
                }
            } catch (IOException ex) {
                // Read errors become a libGDX runtime exception naming the file path.
                throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + this.path);
            } finally {
                try {
                    // Close runs on both paths, and a failure while closing is ignored so it
                    // cannot hide the earlier outcome.
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Matches by UiSprite.equalGroup and keeps load order.
     */
    public final ArrayList<UiSprite> getSpritesInGroup(int group) {
        this.groupResult.clear();
        for (int i = 0; i < this.sprites.size(); i++) {
            UiSprite sprite = (UiSprite) this.sprites.get(i);
            if (sprite.equalGroup(group)) {
                this.groupResult.add(sprite);
            }
        }
        return this.groupResult;
    }

    public final void clear() {
        this.sprites.clear();
        // The batch is disposed here and not recreated, so the stage must not draw after clear.
        this.batch.dispose();
        this.tweenManager.killAll();
    }

    /**
     * Advances tweens and draws every sprite in one begin/end pass; updateTweens, drawSprites and end do
     * the same thing in three separate calls.
     */
    public final void update(float deltaTime) {
        this.tweenManager.update(deltaTime);
        // The camera is updated before its combined matrix is taken, so a camera move made this
        // frame applies to this draw.
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
        for (int i = 0; i < this.sprites.size(); i++) {
            // Blending is switched per sprite just before it is drawn, following each sprite's bd
            // setting.
            if (((UiSprite) this.sprites.get(i)).isBlend()) {
                this.batch.enableBlending();
            } else {
                this.batch.disableBlending();
            }
            ((UiSprite) this.sprites.get(i)).draw(this.batch);
        }
        this.batch.end();
    }

    /**
     * Leaves the batch begun; drawSprites and then end must follow before another begin.
     */
    public final void updateTweens(float dt) {
        this.tweenManager.update(dt);
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.begin();
    }

    public final void drawSprites() {
        for (int i = 0; i < this.sprites.size(); i++) {
            if (((UiSprite) this.sprites.get(i)).isBlend()) {
                this.batch.enableBlending();
            } else {
                this.batch.disableBlending();
            }
            ((UiSprite) this.sprites.get(i)).draw(this.batch);
        }
    }

    public final void end() {
        this.batch.end();
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Keycode 244 moves the debug mark along the list. Example with sprites A, B, C and B
        // marked: B is unmarked, the flag becomes true because 1 < 2, and C is marked on the next
        // pass. If C was marked, or none was, the flag ends false and A gets the mark.
        if (keycode == 244) {
            boolean loopBoolean = false;
            for (int i = 0; i < this.sprites.size(); i++) {
                UiSprite uiSprite = (UiSprite) this.sprites.get(i);
                if (loopBoolean) {
                    uiSprite.showDebug();
                    break;
                } else if (uiSprite.debug) {
                    uiSprite.hideDebug();
                    loopBoolean = i < this.sprites.size() - 1;
                }
            }
            if (!loopBoolean && this.sprites.size() > 0) {
                ((UiSprite) this.sprites.get(0)).showDebug();
            }
        }
        // The arrow keys move each marked sprite one unit per press, with up raising y.
        if (keycode == Input.Keys.LEFT) {
            for (UiSprite uiSprite : this.sprites) {
                if (uiSprite.debug) {
                    uiSprite.setX(uiSprite.getX() - 1.0f);
                }
            }
        }
        if (keycode == Input.Keys.RIGHT) {
            for (UiSprite uiSprite : this.sprites) {
                if (uiSprite.debug) {
                    uiSprite.setX(uiSprite.getX() + 1.0f);
                }
            }
        }
        if (keycode == Input.Keys.UP) {
            for (UiSprite uiSprite : this.sprites) {
                if (uiSprite.debug) {
                    uiSprite.setY(uiSprite.getY() + 1.0f);
                }
            }
        }
        if (keycode == Input.Keys.DOWN) {
            for (UiSprite uiSprite : this.sprites) {
                if (uiSprite.debug) {
                    uiSprite.setY(uiSprite.getY() - 1.0f);
                }
            }
        }
        if (keycode == Input.Keys.S) {
            String json = "";
            for (int c = 0; c < this.sprites.size(); c++) {
                UiSprite sp = (UiSprite) this.sprites.get(c);
                json = new StringBuilder(String.valueOf(json)).append("group:").append(sp.getGroup()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",x:").append(sp.getX()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",y:").append(sp.getY()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",un:").append(sp.getName()).toString();
                if (sp.clickMySprite != null) {
                    json = new StringBuilder(String.valueOf(json)).append(",click:").append(sp.getOffName()).toString();
                }
                if (sp.isBlend()) {
                    json = new StringBuilder(String.valueOf(json)).append(",bd:0").toString();
                } else {
                    json = new StringBuilder(String.valueOf(json)).append(",bd:1").toString();
                }
                if (sp.isShowText()) {
                    json = new StringBuilder(String.valueOf(json)).append(",font:").append(sp.getOnName()).toString();
                    json = new StringBuilder(String.valueOf(json)).append(",type:lable").toString();
                } else {
                    json = new StringBuilder(String.valueOf(json)).append(",source:").append(sp.getSource()).toString();
                    json = new StringBuilder(String.valueOf(json)).append(",name:").append(sp.getOnName()).toString();
                }
                json = new StringBuilder(String.valueOf(json)).append(",w:").append(sp.getWidth()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",h:").append(sp.getHeight()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",sx:").append(sp.getX() - sp.getAnimationX()).toString();
                json = new StringBuilder(String.valueOf(json)).append(",sy:").append(sp.getY() - sp.getAnimationY()).toString();
                json = new StringBuilder(String.valueOf(json)).append("\r").toString();
            }
        }
        // L rereads the file, discarding positions changed by keys or drags.
        if (keycode == Input.Keys.L) {
            loadSprites();
        }
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        // Screen coordinates are unprojected through the camera so hits are tested in the same
        // space the sprites are drawn in.
        this.touchPoint.x = (float) x;
        this.touchPoint.y = (float) y;
        this.camera.unproject(this.touchPoint);
        // Every sprite under the point changes state, not only the topmost, so overlapping sprites
        // all react.
        for (int i = 0; i < this.sprites.size(); i++) {
            UiSprite sp = (UiSprite) this.sprites.get(i);
            if (sp.hit(this.touchPoint.x, this.touchPoint.y)) {
                sp.changeState();
            }
        }
        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        this.touchPoint.x = (float) x;
        this.touchPoint.y = (float) y;
        this.camera.unproject(this.touchPoint);
        for (int i = 0; i < this.sprites.size(); i++) {
            UiSprite sp = (UiSprite) this.sprites.get(i);
            // The listener gets a call for each hit button, and every sprite, hit or not, is
            // returned to its default state, so a press released elsewhere clears without a click.
            if (sp.hit(this.touchPoint.x, this.touchPoint.y) && sp.isButton() && this.listener != null) {
                this.listener.clickedJsonSprite(sp);
            }
            sp.defaultState();
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int  x, int y, int pointer) {
        this.touchPoint.x = (float) x;
        this.touchPoint.y = (float) y;
        this.camera.unproject(this.touchPoint);
        for (int i = 0; i < this.sprites.size(); i++) {
            UiSprite sp = (UiSprite) this.sprites.get(i);
            // Each marked sprite jumps to the touch point, so dragging places the selection
            // directly.
            if (sp.debug) {
                sp.setX(this.touchPoint.x);
                sp.setY(this.touchPoint.y);
            }
        }
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Returns the first sprite in load order whose name equals n, or null; names come from the un
     * or name key.
     */
    public final UiSprite getSpriteByName(String n) {
        for (int i = 0; i < this.sprites.size(); i++) {
            UiSprite temp = (UiSprite) this.sprites.get(i);
            if (temp.getName().equals(n)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Draws into the caller's batch, which must already be begun, and leaves its blending as it
     * is.
     */
    public final void drawGroup(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, int group) {
        for (int i = 0; i < this.sprites.size(); i++) {
            if (((UiSprite) this.sprites.get(i)).equalGroup(group)) {
                ((UiSprite) this.sprites.get(i)).draw(batch);
            }
        }
    }

    public final com.badlogic.gdx.graphics.g2d.SpriteBatch getBatch() {
        return this.batch;
    }
}
