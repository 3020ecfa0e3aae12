/*
 * Base screen that owns a scene2d Stage and the MiniUiLayout views loaded onto it from XML paths.
 * Every loaded view goes into layoutAll; the first one becomes the layout field and the base of
 * showQueue, and each later one starts hidden. showXml stacks a view on showQueue and pauses the
 * one below it, unless switchQueue is in use, where switchXml swaps the top entry instead.
 * hideTopXml pops the active queue, render acts and draws the stage, and dispose frees the stage,
 * the views and any linked screens.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.my.ui.core.tool.CameraHolder;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.miniui.MiniUiLayout;
import com.my.ui.core.tool.miniui.RunnableCallback;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class StageScreen implements com.badlogic.gdx.ai.msg.Telegraph, Screen, LayoutListener {
	/**
	 * dispose disposes each linked screen that is not null and clears its field; cleared is set
	 * first, so a link that leads back to this screen stops there.
	 */
	public StageScreen prevScreen;
	public StageScreen prevScreen2;
	public StageScreen nextScreen;
	public StageScreen nextScreen2;
	protected Stage stage;
	public MiniUiLayout layout;
	public com.badlogic.gdx.utils.Array<MiniUiLayout> layoutAll = new com.badlogic.gdx.utils.Array<MiniUiLayout>();
	public com.badlogic.gdx.utils.Array<String> nameCache = new com.badlogic.gdx.utils.Array<String>();
	/**
	 * A stack whose top is at the head, since push and peek use the front; its bottom entry is the
	 * first loaded view, which hideTopXml never pops.
	 */
	private LinkedList<MiniUiLayout> showQueue = new LinkedList<MiniUiLayout>();
	/**
	 * Holds views shown with switchXml; while it is not empty it takes precedence over showQueue
	 * in getTopXml, showXml and hideTopXml.
	 */
	private LinkedList<MiniUiLayout> switchQueue = new LinkedList<MiniUiLayout>();
	private boolean cleared = false;
	ShapeRenderer renderer = new ShapeRenderer();
	public int zOrder = 0;
	public GameAssetLoader assetManager;

	public StageScreen(Stage stage, GameAssetLoader assetManager) {
		this.stage = stage;
		this.assetManager = assetManager;
	}

	public StageScreen(com.badlogic.gdx.utils.viewport.Viewport viewport, GameAssetLoader assetManager) {
		this.stage = new Stage(viewport);
		this.assetManager = assetManager;
	}

	public StageScreen(GameAssetLoader assetManager) {
		this.stage = new Stage(new com.badlogic.gdx.utils.viewport.ExtendViewport(480, 800.0F));
		this.assetManager = assetManager;
	}

	public StageScreen(GameAssetLoader assetManager, boolean isHd) {
		if (isHd) {
			CameraHolder.getInstance();
			// 480 divided by the screen's width-to-height ratio
			float sceneHeight = 480.0F / ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight());
			// Example: a 1080 by 1920 screen has a ratio of 0.5625, which gives a sceneHeight of
			// about 853.3, so the 480-wide viewport keeps the screen's shape.
			this.stage = new Stage(new com.badlogic.gdx.utils.viewport.ExtendViewport(480, sceneHeight));
			this.assetManager = assetManager;
		} else {
			this.stage = new Stage(new com.badlogic.gdx.utils.viewport.ExtendViewport(480, 800.0F));
			this.assetManager = assetManager;
		}
	}

	/**
	 * The caller's variables are set after SC, CH and CW, and all of them are set before
	 * loadLayout is called.
	 */
	public MiniUiLayout setXmlView(MiniUiLayout layout, LayoutListener listener, String path, float scale, ObjectMap<String, Float> variables) {
		this.layout = layout;
		this.layout.setVariable("SC", scale);
		// CH and CW come from the stage camera, and getCamera returns null once dispose has
		// cleared the stage, so this must run before dispose.
		this.layout.setVariable("CH", getCamera().viewportHeight);
		this.layout.setVariable("CW", getCamera().viewportWidth);
		if (variables != null) {
			Iterator<Entry<String, Float>> itr = variables.entries();
			while (itr.hasNext()) {
				Entry<String, Float> entry = itr.next();
				this.layout.setVariable(entry.key, entry.value);
			}
		}
		this.layout.setStageScreen(this);
		this.layout.loadLayout(path, assetManager, listener);
		stage.addActor(this.layout);
		this.layout.onInit();
		layoutAll.add(this.layout);
		// The field is reset to the first view in layoutAll, so after any call it names the base
		// view, not the one just loaded.
		this.layout = layoutAll.get(0);
		// contains with false compares by equals, so each path is kept only once.
		if (!nameCache.contains(path, false))
			nameCache.add(path);
		// Example: the first call gives topZindex 0, so its view becomes the base of showQueue;
		// the third call gives 2, so that view is hidden.
		int topZindex = layoutAll.size - 1;
		if (topZindex > 0) {
			getLayout(topZindex).hideLayout();
		}else{
			showQueue.push(this.layout);
		}
		return layoutAll.peek();
	}

	/**
	 * Each shortcut builds a new MiniUiLayout and passes this screen as the listener unless a
	 * listener is given.
	 */
	public MiniUiLayout setXmlView(String path,ObjectMap<String, Float> variables) {
		return setXmlView(new MiniUiLayout(1),this, path, 1,variables);
	}
	public MiniUiLayout setXmlView(String path, float scale) {
		return setXmlView(new MiniUiLayout(scale),this, path, scale, null);
	}
	public MiniUiLayout setXmlView(String path) {
		return setXmlView(new MiniUiLayout(1),this, path, 1, null);
	}

	public MiniUiLayout setXmlView(String path, String fontpath) {
		return setXmlView(new MiniUiLayout(fontpath),this, path, 1, null);
	}
	public MiniUiLayout setXmlView(String path, LayoutListener listener) {
		return setXmlView(new MiniUiLayout(1),listener, path, 1, null);
	}
	public MiniUiLayout setXmlView(String path, boolean visible) {
		// showLayout or hideLayout runs after registration and overrides the state setXmlView
		// left, so even the first view can start hidden.
		MiniUiLayout xml = setXmlView(new MiniUiLayout(1),this, path, 1, null);
		if(visible)xml.showLayout();
		else xml.hideLayout();
		return xml;
	}

	public abstract void backEvent();

	public GameAssetLoader getAssetManager() {
		return assetManager;
	}

	public void setAssetManager(GameAssetLoader assetManager) {
		this.assetManager = assetManager;
	}

	/**
	 * A linear search that compares path with each view's getName using the null-safe
	 * StringUtils.equals; it returns the first match, or null if none matches.
	 */
	public MiniUiLayout getXml(String path) {
		MiniUiLayout xml = null;
		for (int i = 0; i < layoutAll.size; ++i) {
			if (org.apache.commons.lang3.StringUtils.equals(path, layoutAll.get(i).getName())) {
				xml = layoutAll.get(i);
				break;
			}
		}
		return xml;
	}

	public MiniUiLayout getTopXml() {
		return !switchQueue.isEmpty() ? switchQueue.peek() : showQueue.peek();
	}

	/**
	 * The result of getXml is used unchecked, so path must name a loaded view; when showQueue is
	 * active, showing the view already on top does nothing.
	 */
	public MiniUiLayout showXml(String path) {
		MiniUiLayout show = getXml(path);
		if (!switchQueue.isEmpty()) {
			switchQueue.push(show);
			show.onShow();
		} else {
			MiniUiLayout parent = showQueue.peek();
			if (!show.equals(parent)) {
				parent.onPause();
				showQueue.push(show);
				show.onShow();
			}
		}
		return show;
	}

	/**
	 * Hides the current top of switchQueue without its action and pops it, then pushes and shows
	 * next; switching to the view already on top returns early.
	 */
	public void switchXml(String path) {
		MiniUiLayout fin = switchQueue.peek();
		MiniUiLayout next = getXml(path);
		if (fin != null) {
			if (fin.equals(next)) {
				return;
			}
			fin.hideWithoutAction();
			switchQueue.pop();
		}
		switchQueue.push(next);
		next.onShow();

	}

	public void hideTopXml() {
		hideTopXml(null);
	}

	public boolean isTopXml() {
		return switchQueue.isEmpty() && showQueue.size() <= 1;
	}
	/**
	 * switchQueue is popped first when it is not empty; otherwise showQueue is popped only above
	 * its base, and the new top gets onResume.
	 */
	public void hideTopXml(RunnableCallback r) {
		MiniUiLayout fin = switchQueue.peek();
		if (fin != null) {
			fin.hideWithAction(r);
			switchQueue.pop();
		} else if (showQueue.size() > 1) {
			showQueue.pop().hideWithAction(r);
			if (showQueue.peek() != null)
				showQueue.peek().onResume();
		}
	}

	public MiniUiLayout getLayout(int index) {
		return layoutAll.get(index);
	}

	public Camera getCamera() {
		return stage == null ? null : stage.getCamera();
	}

	public Stage getStage() {
		return stage;
	}

	public abstract void onCreate();

	@Override
	public void resize(int width, int height) {
	}

	public void update(float delta) {
	}

	@Override
	public boolean handleMessage(com.badlogic.gdx.ai.msg.Telegram msg) {
		return false;
	}

	@Override
	public void render(float delta) {
		// stage is null after dispose, so render does nothing after that.
		if (stage != null) {
			stage.act(delta);
			stage.draw();
			if (GameData.uiDebug) {
				if (layout != null) {
					layout.debug();
					renderer.setProjectionMatrix(getCamera().combined);
					renderer.begin(ShapeRenderer.ShapeType.Line);
					layout.drawDebug(renderer);
					renderer.end();
					// In UI debug mode, pressing P clears all layouts and runs onCreate again to
					// rebuild the screen.
					if (Gdx.input.isKeyPressed(Input.Keys.P)) {
						for (int i = 0; i < layoutAll.size; ++i)
							layoutAll.get(i).remove();
						showQueue.clear();
						switchQueue.clear();
						layoutAll.clear();
						layout = null;
						onCreate();
						Gdx.input.setInputProcessor(stage);
					}
				}
			}
		}
	}

	@Override
	public void onInit(MiniUiLayout layout) {
	}

	@Override
	public void onShow(MiniUiLayout layout) {
	}

	@Override
	public void onHide(MiniUiLayout layout) {
	}

	@Override
	public void onPause(MiniUiLayout layout) {
	}

	@Override
	public void onResume(MiniUiLayout layout) {
	}

	public void onAutoClose(InputEvent ev) {
	}

	@Override
	public void show() {
		// Only the layout field, which is the base view, gets onShow here, and hide hides only
		// that view.
		if (layout != null)
			layout.onShow();
	}

	@Override
	public void hide() {
		if (layout != null)
			layout.hideWithoutAction();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (!cleared) {
			for (int i = 0; i < layoutAll.size; ++i) {
				layoutAll.get(i).reset();
			}
			if (stage != null) {
				stage.dispose();
				stage = null;
			}
			renderer.dispose();
			layoutAll.clear();
			nameCache.clear();
			cleared = true;
			if (prevScreen != null) {
				prevScreen.dispose();
				prevScreen = null;
			}
			if (prevScreen2 != null) {
				prevScreen2.dispose();
				prevScreen2 = null;
			}
			if (nextScreen != null) {
				nextScreen.dispose();
				nextScreen = null;
			}
			if (nextScreen2 != null) {
				nextScreen2.dispose();
				nextScreen2 = null;
			}
		}

	}

}
