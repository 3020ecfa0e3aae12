/*
 * Draws the stage layout and the track paths through a fixed 480x800 camera and forwards clicks on
 * the pause sprite to the owning Screen. The JSON stage's drawing groups form layers. update draws
 * group 0 without blending and then each path. renderBackground draws group 1, and
 * renderForeground draws group 2, the path overlays and, while visible is set, the pause button.
 * The constructor makes the stage the global input processor.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.JsonSpriteStage;
import com.synovik.game.zuma.lib.engine.TrackPath;

import java.util.ArrayList;

public final class GameMap
{
  /**
   * Static, so hiding the pause button affects every GameMap.
   */
  public static boolean visible = true;
  private Camera camera;
  private SpriteBatch batch;
  private Sprite pauseButton;
  private GameAssetLoader uiLoader;
  private JsonSpriteStage uiScene;
  private ArrayList<TrackPath> paths = new ArrayList();

  Screen game;

  public GameMap(Screen game, GameAssetLoader loader, String path) {
    batch = new SpriteBatch(100);

    pauseButton = loader.createSprite("stage", "right");

    // The camera is centred on the 480x800 area, so sprite coordinates match the level design
    // space.
    camera = new OrthographicCamera(480.0F, 800.0F);
    camera.position.set(480.0F / 2.0F, 800.0F / 2.0F, 0.0F);
    camera.update();

    uiLoader = loader;
    uiScene = new JsonSpriteStage(path, camera, uiLoader);
    uiScene.loadSprites();

    this.game = game;

    uiScene.setListener(new PauseClickListener(this));

    // This replaces whatever input processor was installed before.
    Gdx.input.setInputProcessor(uiScene);
  }

  public final Camera getCamera()
  {
    return camera;
  }

  public final JsonSpriteStage getUiScene()
  {
    return uiScene;
  }

  public final void addPath(TrackPath path) {
    this.paths.add(path);
    path.setDestinationSprites(uiLoader.createSprite("stage", "dst0"), uiLoader.createSprite("stage", "dst1"));
    Sprite arrowSheet = uiLoader.createSprite("stage", "arrow_warn");
    // The arrow image holds two 26x17 frames side by side, split at x = 26.
    path.setWarningArrows(new Sprite(arrowSheet, 0, 0, 26, 17), new Sprite(arrowSheet, 26, 0, 26, 17));
  }
  public final void update(float delta) {
    batch.setProjectionMatrix(camera.combined);
    // Group 0 is drawn opaque; blending is switched back on before the paths, which need
    // transparency.
    batch.disableBlending();
    batch.begin();
    uiScene.drawGroup(batch, 0);
    batch.enableBlending();

    for (int k = 0; k < this.paths.size(); k++) {
      TrackPath path = this.paths.get(k);
      path.draw(batch, delta);
    }
    batch.end();
  }

  public final void renderBackground() {
    batch.setProjectionMatrix(camera.combined);
    batch.begin();
    uiScene.drawGroup(batch, 1);
    batch.end();
  }

  public final void renderForeground()
  {
    batch.setProjectionMatrix(camera.combined);
    batch.enableBlending();
    batch.begin();

    uiScene.drawGroup(batch, 2);

    for (int k = 0; k < this.paths.size(); k++) {
      this.paths.get(k).drawOverlay(batch);
    }

    if (visible) {
      pauseButton.draw(batch);
    }
    batch.end();
  }

  public final void dispose() {
    // Frees the batch's GPU resources, so no render method may be called afterwards.
    batch.dispose();
    uiScene.clear();
  }
}
