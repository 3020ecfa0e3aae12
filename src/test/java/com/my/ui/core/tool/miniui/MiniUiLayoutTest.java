/*
 * Loads MiniUiLayout XML against the menu asset loader and checks what the layouts build. It
 * covers the real level screen, variables and expressions, loops and conditions, init actions,
 * nested and cover tables, pie images and shader cleanup. Inject and click tags name public
 * methods of the Screen class, which the layout calls with the built actor or on a click. The menu
 * loader is filled once for the class. The global layout is cleared after each test because one
 * test sets it.
 */
package com.my.ui.core.tool.miniui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.HeadlessGdx;
import com.my.ui.core.tool.ui.XmlDialog;

public class MiniUiLayoutTest {
	/**
	 * One fully loaded menu loader shared by every test; each layout reads its drawables from it.
	 */
	private static GameAssetLoader menu;

	/** A screen as the layouts see it: inject and click handlers are its public methods. */
	public static class Screen extends XmlDialog {
		/**
		 * Handler and onInit calls in the order they ran; tests compare its toString.
		 */
		final List<String> calls = new ArrayList<String>();
		SelectableItem title;
		Actor logo;

		public void setTitle(SelectableItem item) {
			title = item;
		}

		public void setLogo(Actor actor) {
			logo = actor;
		}

		public void onBack(InputEvent event) {
			calls.add("onBack");
		}

		public void onLogo(InputEvent event) {
			calls.add("onLogo");
		}

		public Screen() {
			super(null);
		}

		/**
		 * Records the logo's action count at the moment onInit runs, which proves the init action
		 * was queued first; it needs setLogo to have been injected.
		 */
		@Override
		public void onInit(MiniUiLayout layout) {
			calls.add("onInit actions=" + logo.getActions().size);
		}
	}

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
		GameContext.miniUi = null;
		// Loading is finished and the lookup tables are built here once, before any layout asks
		// for a drawable.
		menu = new GameAssetLoader("load", "data/menu/menu.load");
		menu.finishLoading();
		menu.load();
	}

	@After
	public void noGlobal() {
		GameContext.miniUi = null;
	}

	/**
	 * Writes the XML to a temporary file because loadLayout takes a path, then loads it with the
	 * shared menu loader and the given screen, which may be null.
	 */
	private static MiniUiLayout layout(String xml, Screen screen) throws Exception {
		File file = File.createTempFile("layout", ".xml");
		file.deleteOnExit();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		MiniUiLayout layout = new MiniUiLayout();
		layout.loadLayout(file.getAbsolutePath(), menu, screen);
		return layout;
	}

	/**
	 * Calls clicked on each XmlClickListener directly, with no stage hit test; the listener actor
	 * is set so the handler sees which actor was clicked.
	 */
	private static void click(Actor actor) {
		InputEvent event = new InputEvent();
		event.setListenerActor(actor);
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof XmlClickListener) {
				((XmlClickListener) listener).clicked(event, 0, 0);
			}
		}
	}

	/** The real level.xml on the menu atlas: vars, resource actors kept off the layout, inject and click on the listener. */
	@Test
	public void realLevelLayoutReachesItsScreen() {
		GameContext.primary = menu;
		Screen screen = new Screen();
		MiniUiLayout layout = new MiniUiLayout(1);
		layout.loadLayout("data/ui/level.xml", menu, screen);

		assertEquals(2, layout.getInt("pageNum"));
		assertEquals(12, layout.getInt("pageLevelNum"));
		SelectableItem level24 = layout.findImage("level24");
		assertNotNull(level24);
		// Resource actors are built and named but not added to the layout, so they have no parent
		// until a page places them.
		assertNull("resource actors wait to be placed on a page", level24.getParent());
		assertNull(layout.findTable("page2").getParent());
		assertSame(layout, layout.findTable("pageTable").getParent());
		// state 4 is three stars
		level24.select(4);
		// Regions are compared by x only, which is enough to tell lv_s3 from the other star images
		// in the atlas.
		assertEquals(((TextureRegionDrawable) menu.getDrawable("menu/lv_s3")).getRegion().getRegionX(),
				((TextureRegionDrawable) level24.getDrawable()).getRegion().getRegionX());
		assertNotNull(layout.findImage("dot1"));
		assertNotNull(layout.findImage("brightDot"));

		assertNotNull("inject", screen.title);
		assertSame(layout, screen.title.getParent());
		screen.title.select(2);
		assertEquals(((TextureRegionDrawable) menu.getDrawable("menu/mtitle3")).getRegion().getRegionY(),
				((TextureRegionDrawable) screen.title.getDrawable()).getRegion().getRegionY());
		// Every child is clicked, yet only one handler is recorded, so onBack is the only click
		// bound among the layout's own children.
		for (Actor actor : layout.getChildren()) {
			click(actor);
		}
		assertEquals("[onBack]", screen.calls.toString());
	}

	/** var formulas (exp4j), {..} interpolation, arrays, @var/ on the global layout, <for> with its counter, <if> on all attributes. */
	@Test
	public void variablesExpressionsLoopsAndConditions() throws Exception {
		// config.xml is installed as the global layout, which is where @var/ names resolve:
		// heart_max gives 9 and buttonSound gives 18.
		MiniUiLayout config = new MiniUiLayout();
		config.loadLayout("data/config.xml", null, null);
		GameContext.miniUi = config;
		// Trace: a = 3; b = 3 * 2 + 1 = 7; c interpolates {b} into the text 70 and reads it as 70;
		// d copies heart_max, 9.
		MiniUiLayout layout = layout("<ui><var a=\"3\"/><var b=\"a*2+1\"/><var c=\"{b}0\" d=\"@var/heart_max\"/>"
				+ "<array name=\"names\"><entry>lv{a}</entry><entry>x</entry></array>"
				+ "<for times=\"a\" var=\"i\"><table name=\"row{i}\" x=\"i*10\"/></for>"
				+ "<if a=\"3\"><table name=\"yes\"/></if><if a=\"4\"><table name=\"no\"/></if>"
				+ "<if a=\"3\" i=\"1\"><table name=\"both\"/></if></ui>", null);

		assertEquals(7, layout.getIntVariable("b"));
		assertEquals(70f, layout.getFloatVariable("c"), 0);
		assertEquals(9f, layout.getFloatVariable("d"), 0);
		assertEquals(3.5f, layout.evalNumber("b/2"), 0);
		assertEquals(18f, layout.evalNumber("@var/buttonSound"), 0);
		// Each {...} is evaluated as an expression, so n{b} gives n7 and {b/2} gives 3.5.
		assertEquals("n7 3.5", layout.resolveText("n{b} {b/2}"));
		// Array indexes are expressions too: a - 3 = 0 picks lv{a}, which then resolves to lv3,
		// and a nested {b} - 6 = 1 picks x.
		assertEquals("lv3", layout.resolveText("{names[a-3]}"));
		assertEquals("x", layout.resolveText("{names[{b}-6]}"));
		// The Java literal holds a backslash followed by n, which resolveText turns into a newline
		// character.
		assertEquals("a\nb", layout.resolveText("a\\nb"));
		try {
			// An unknown name fails with a RuntimeException whose message carries the whole
			// expression.
			layout.evalNumber("nope+1");
			throw new AssertionError("unknown variable evaluated");
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("nope+1"));
		}

		// times="a" runs three passes with i = 0, 1 and 2, so row2 sits at 2 * 10 = 20 and no row3
		// exists.
		assertEquals(20f, layout.findTable("row2").getX(), 0);
		assertSame(layout, layout.findTable("row0").getParent());
		assertNull(layout.findTable("row3"));
		assertEquals("counter keeps its last value", 2, layout.getIntVariable("i"));
		// An if holds only when every attribute matches: a is 3 so yes is built, and both fails
		// because the loop left i at 2, not 1.
		assertNotNull(layout.findTable("yes"));
		assertNull(layout.findTable("no"));
		assertNull(layout.findTable("both"));
	}

	/** <execute name="init"> plays its action sequence on the actor before the listener's onInit; a click reaches the listener. */
	@Test
	public void initPlaysActionSequence() throws Exception {
		Screen screen = new Screen();
		// The enter action sets alpha to 0 at once, moves to x = x0 * 2 = 20, y = 30 over one
		// second, then applies a visibility step.
		MiniUiLayout layout = layout("<ui><var x0=\"10\"/>"
				+ "<action name=\"enter\"><sequence><alpha a=\"0\" time=\"0\"/><moveTo x=\"x0*2\" y=\"30\" time=\"1\"/>"
				+ "<visible value=\"false\"/></sequence></action>"
				+ "<Image name=\"logo\" x=\"x0\" y=\"5\"><drawable>menu/dot</drawable><inject>setLogo</inject><click>onLogo</click></Image>"
				+ "<execute name=\"init\" actor=\"logo\" action=\"enter\"/></ui>",
				screen);
		Actor logo = layout.findImage("logo");
		assertSame(logo, screen.logo);
		assertEquals(10f, logo.getX(), 0);
		// An execute named init adds nothing while loading; its action starts only when onInit
		// runs.
		assertTrue(logo.getActions().isEmpty());

		// layout.onInit adds the action before it calls the screen's onInit, which therefore sees
		// one action.
		layout.onInit();
		assertEquals("[onInit actions=1]", screen.calls.toString());
		// act(0) runs the zero-time alpha step at once.
		logo.act(0);
		assertEquals(0f, logo.getColor().a, 0);
		// Halfway through the one-second move, x is 10 + (20 - 10) * 0.5 = 15; the tolerance
		// allows for float steps.
		logo.act(0.5f);
		assertEquals(15f, logo.getX(), 0.01f);
		logo.act(0.5f);
		assertEquals(20f, logo.getX(), 0);
		assertEquals(30f, logo.getY(), 0);
		assertTrue(layout.isVisible());
		// The visibility step runs only on the act after the move ends, and it hides the whole
		// layout, not just the logo.
		logo.act(0);
		assertFalse("the visible step hides the layout", layout.isVisible());

		// The click is the second recorded call, after the onInit entry.
		click(logo);
		assertEquals("onLogo", screen.calls.get(1));
	}

	/** A table nested in a column table leaves the outer table's rows as they were; findTable passes over an unnamed star table. */
	@Test
	public void nestedTableKeepsOuterColumnsAndUnnamedStarTable() throws Exception {
		String add = "<add class=\"com.badlogic.gdx.scenes.scene2d.Actor\" name=\"cell\"/>";
		// grid has four direct cells at two per row, so its last cell is in row 1; if the inner
		// table or its cell were counted, the last cell would land in row 2.
		MiniUiLayout layout = layout("<ui><ImageButton name=\"star\"><imageUp>menu/dot</imageUp></ImageButton>"
				+ "<ThreeStarTable><star1>star</star1><star2>star</star2><star3>star</star3></ThreeStarTable>"
				+ "<table name=\"grid\" col=\"2\">" + add + add + "<table name=\"inner\" col=\"1\">" + add + "</table>"
				+ add + add + "</table></ui>", null);

		assertEquals("two rows of two", 1, layout.findTable("grid").getCells().peek().getRow());
	}

	/** A CoverTable frames the hole cx, cy, cw, ch; a margin set later still ends the right image at the table's right edge. */
	@Test
	public void coverTableRightImageEndsAtRightEdge() throws Exception {
		MiniUiLayout layout = layout("<ui><table name=\"cover\" class=\"CoverTable\" drawable=\"menu/dot\" w=\"100\" h=\"50\""
				+ " cx=\"10\" cy=\"5\" cw=\"20\" ch=\"30\"/></ui>", null);
		MarginLayout cover = (MarginLayout) layout.findTable("cover");
		cover.setLeftMargin(40);

		// Child 3 is the right-hand image; the table is 100 wide, and 60 + 40 = 100 shows it still
		// ends at the right edge after the margin change.
		Actor right = cover.getChildren().get(3);
		assertEquals(60f, right.getX(), 0);
		assertEquals(40f, right.getWidth(), 0);
	}

	/** A drawable2 image draws its pie in the colour the image puts on the batch. */
	@Test
	public void pieImageDrawsInImageColour() throws Exception {
		MiniUiLayout layout = layout("<ui><Image name=\"pie\" w=\"40\" h=\"40\"><drawable2>menu/dot</drawable2><color>ff0000ff</color></Image></ui>",
				null);
		final float[] colours = new float[2];
		// The proxy packs the colour passed to the four-float setColor and returns it from
		// getPackedColor. From a draw call with a vertex array it takes index 2, the first
		// vertex's colour after its x and y. Every other call returns null.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				(proxy, method, args) -> {
					if (method.getName().equals("setColor") && args.length == 4) {
						colours[0] = Color.toFloatBits((Float) args[0], (Float) args[1], (Float) args[2], (Float) args[3]);
					} else if (method.getName().equals("draw") && args[1] instanceof float[]) {
						colours[1] = ((float[]) args[1])[2];
					}
					return method.getName().equals("getPackedColor") ? colours[0] : null;
				});
		layout.findImage("pie").draw(batch, 1);

		// The pie's vertices carry the image's red colour.
		assertEquals(Color.RED.toFloatBits(), colours[1], 0);
	}

	/** clearLayout disposes the shader programs the layout compiled. */
	@Test
	public void clearLayoutDisposesShaders() throws Exception {
		File vert = File.createTempFile("shader", ".vert");
		vert.deleteOnExit();
		// One trivial source serves as both the vertex and the fragment stage; the headless GL
		// reports every compile and link as successful.
		Files.write(vert.toPath(), "void main() {}".getBytes("UTF-8"));
		MiniUiLayout layout = layout("<ui><Shader><name>glow</name><vert>" + vert + "</vert><frag>" + vert + "</frag></Shader></ui>", null);
		// The managed count is taken after loading, so clearLayout must take away exactly the one
		// program the layout compiled.
		int compiled = ShaderProgram.getNumManagedShaderPrograms();

		layout.clearLayout();
		assertEquals(compiled - 1, ShaderProgram.getNumManagedShaderPrograms());
	}
}
