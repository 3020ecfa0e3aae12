package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.graphics.a;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.i;
import com.badlogic.gdx.v;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.JsonSpriteStage;
import com.synovik.game.zuma.lib.engine.TrackPath;

import java.util.ArrayList;

/**
 * Draws the map in three layers (background, middle with the rails, foreground) with a fixed
 * 480x800 camera.
 */
public final class GameMap
{
  public static boolean visible = true;
  private a camera;
  private z batch;
  private y pauseButton;
  private GameAssetLoader uiLoader;
  private JsonSpriteStage uiScene;
  private ArrayList<TrackPath> paths = new ArrayList();

  v game;

  public GameMap(v game, GameAssetLoader loader, String path) {
    batch = new z(100);

    pauseButton = loader.createSprite("stage", "right");

    // The camera is centred so world coordinates run from 0..480 and 0..800.
    camera = new m(480.0F, 800.0F);
    camera.a.a(480.0F / 2.0F, 800.0F / 2.0F, 0.0F);
    camera.a();

    uiLoader = loader;
    uiScene = new JsonSpriteStage(path, camera, uiLoader);
    uiScene.loadSprites();

    this.game = game;

    uiScene.setListener(new PauseClickListener(this));

    // Registers the scene as the input processor so its sprites receive clicks.
    i.d.a(uiScene);
  }

  public final a getCamera()
  {
    return camera;
  }

  public final JsonSpriteStage getUiScene()
  {
    return uiScene;
  }

  public final void addPath(TrackPath path) {
    this.paths.add(path);
    // Each added path receives its destination sprites and two 26x17 warning arrows cut side by
    // side from one texture.
    path.setDestinationSprites(uiLoader.createSprite("stage", "dst0"), uiLoader.createSprite("stage", "dst1"));
    y Texture = uiLoader.createSprite("stage", "arrow_warn");
    path.setWarningArrows(new y(Texture, 0, 0, 26, 17), new y(Texture, 26, 0, 26, 17));
  }
  public final void render(float delta) {
    batch.a(camera.f);
    // The path drawing below depends on blending being set exactly as these calls leave it after
    // the scene group is drawn.
    batch.h();
    batch.a();
    uiScene.drawGroup(batch, 0);
    batch.i();

    for (int k = 0; k < this.paths.size(); k++) {
      TrackPath path = this.paths.get(k);
      path.draw(batch, delta);
    }
    batch.b();
  }

  public final void renderBackground() {
    batch.a(camera.f);
    batch.a();
    uiScene.drawGroup(batch, 1);
    batch.b();
  }

  public final void renderForeground()
  {
    batch.a(camera.f);
    batch.i();
    batch.a();

    uiScene.drawGroup(batch, 2);

    for (int k = 0; k < this.paths.size(); k++) {
      this.paths.get(k).drawOverlay(batch);
    }

    // visible is static, so hiding the pause button affects every GameMap.
    if (visible) {
      pauseButton.draw(batch);
    }
    batch.b();
  }

  public final void dispose() {
    batch.d();
    uiScene.clear();
  }
}
