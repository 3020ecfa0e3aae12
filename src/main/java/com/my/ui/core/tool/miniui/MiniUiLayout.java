/*
 * Builds a scene2d table tree from XML layout files and keeps the parsed actors, tables, actions
 * and events available for lookup and playback. loadLayout hands the file to parseLayoutFile,
 * which reads the root's array, resource, actions and config sections and then sends every child
 * through parseNode. parseNode first lets parseActor build any widget the element names, then
 * handles structural tags such as table, add, for, if, execute and include. Name lookups scan
 * lists filled in document order, so an element can only reach actors registered before it, except
 * tag bindings, which resolveBindings settles once a file is read. The lifecycle methods play the
 * stored execute records by name and then notify the listener that loadLayout stored.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Method;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.my.ui.core.tool.AnimationHolder;
import com.my.ui.core.tool.BarStyle;
import com.my.ui.core.tool.DigitDisplay;
import com.my.ui.core.tool.DisplayAlign;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.PooledActor;
import com.my.ui.core.tool.ProgressBar;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.animation.AnimationActor;
import com.my.ui.core.tool.table.ScrollingTable;
import com.my.ui.core.tool.ui.FixedSizeWidget;
import com.my.ui.core.tool.ui.LayoutListener;
import com.my.ui.core.tool.ui.StageScreen;
import com.my.ui.core.toolex.PieDrawable;
import org.apache.commons.lang3.StringUtils;

public final class MiniUiLayout extends Table {
	private static long idCounter = 0;
	private StageScreen stageScreen;
	/**
	 * Set by loadLayout before parsing, because click handlers and inject calls read it while the
	 * file is parsed; the lifecycle methods also call it.
	 */
	private LayoutListener listener;
	private GameAssetLoader resources;

	/**
	 * Registry that lookupActor scans by name; registerActor adds named actors, and tables and the
	 * star tables are added directly whatever their name.
	 */
	private Array<Actor> actors = new Array<Actor>();

	/**
	 * Typed lists filled by registerActor and read by the public find methods; an actor goes only
	 * into the first list whose type it matches.
	 */
	private Array<DataImage> imageButtons = new Array<DataImage>();

	private Array<DigitDisplay> spriteFonts = new Array<DigitDisplay>();

	private Array<FixedSizeWidget> actorFonts = new Array<FixedSizeWidget>();

	private Array<SelectableItem> images = new Array<SelectableItem>();

	private Array<StyledLabel> labels = new Array<StyledLabel>();
	private Array<Slider> sliders = new Array<Slider>();

	private Array<StringHolder> models = new Array<StringHolder>();
	
	/**
	 * Named action trees from actions sections and action elements; findAction scans them by key,
	 * taking the first match.
	 */
	private ArrayMap<String, ActionFactory> actions = new ArrayMap<String, ActionFactory>();

	/**
	 * Records built from execute elements, in document order; runAction plays each one whose name
	 * matches the lifecycle event.
	 */
	private Array<ActionStep> events = new Array<ActionStep>();

	private Array<Table> tables = new Array<Table>();
	
	private Array<Group> groups = new Array<Group>();

	/**
	 * Multiplier passed to getScaledDrawable and applied to Image sizes; only the float
	 * constructor changes it from 1.
	 */
	private float scale = 1;
	
	
	/**
	 * Actors waiting for their tag attribute to be bound to another actor by resolveBindings,
	 * keyed by the actor and holding the target name.
	 */
	private ArrayMap<Actor, String> tagged = new ArrayMap<Actor, String>();


	/**
	 * One record for each element that carries a non-negative groupId, holding the id, the
	 * resolved groupName and the actor.
	 */
	private Array<ActionRecord> groupEntries = new Array<ActionRecord>();
	private int lastIndex = -1;
	
	/**
	 * Shaders declared by Shader elements; labels find them by name, and clearLayout disposes
	 * them.
	 */
	private Array<NamedShaderProgram> shaders = new Array<NamedShaderProgram>();
	
	
	/**
	 * Variable store and expression evaluator behind evalNumber, resolveText, conditions and loop
	 * counters; it persists across included files.
	 */
	private ExpressionEvaluator variables = new ExpressionEvaluator();
	/**
	 * Holds one of the TouchMode constants; getState and getTouchMode both return it.
	 */
	private int state = TouchMode.SHOWN;
	/**
	 * Column limit and cells placed so far in the current row, used by add elements; a table
	 * element sets the limit from its col attribute.
	 */
	int colCount = 0;
	int colIndex = 0;

	/**
	 * The scale given here sizes scaled drawables and Image widgets for every layout loaded into
	 * this instance.
	 */
	public MiniUiLayout(float scale) {
		super();
		this.scale = scale;
	}

	public MiniUiLayout() {
		super();
	}
	/**
	 * A name set here stays, because parseLayoutFile only takes the file's name attribute while
	 * the layout name is empty.
	 */
	public MiniUiLayout(String name) {
		super();
		setName(name);
	}
	
	/**
	 * Empties every registry, the variables and the pending tags, and disposes the shaders; actors
	 * already added as children stay in the scene graph, and the listener and loader are kept.
	 */
	public final void clearLayout() {
		actors.clear();
		imageButtons.clear();
		
		labels.clear();
		images.clear();
		spriteFonts.clear();
		models.clear();
		actions.clear();
		
		
		tables.clear();
		groups.clear();
		actorFonts.clear();
		sliders.clear();
		groupEntries.clear();

		tagged.clear();
		variables.clear();
		events.clear();
		// Shaders own GPU resources, so they are disposed here before the list is emptied.
		for( int i =0;i< shaders.size;++i) {
			shaders.get(i).dispose();
		}
		shaders.clear();
		
	}


	/**
	 * Parses the file into this table with the given loader and listener; with uiDebug on, it then
	 * prints where consecutive children switch textures.
	 */
	public final void loadLayout(String resourceName, GameAssetLoader resources, LayoutListener listener) {
		this.listener = listener;
		this.resources = resources;
		parseLayoutFile(resourceName, resources, this);

		if (GameData.uiDebug) {

			reportTextures(this, resourceName);
		}
	}

	/**
	 * Any exception thrown while parsing is caught at the end; its stack trace is printed only
	 * when uiDebug is on, so actors parsed before the failing element stay registered.
	 */
	private void parseLayoutFile(String resourceName, GameAssetLoader resources2, Table root){
		if (GameData.uiDebug) {
			System.err.println("\n\n"+resourceName + " parse begin! ");
		}
		FileHandle in = Gdx.files.internal(resourceName);
		XmlReader parser = new XmlReader();

		try {
			Element document = parser.parse(in);
			String projectName = document.getAttribute("name", "");
			// The file's name attribute becomes the layout name only when none was set, so an
			// included file does not rename the layout.
			if( StringUtils.isEmpty(getName()) && ! StringUtils.isEmpty(projectName)) {
				setName(projectName);
			}
			for (int i= 0 ;i< document.getChildCount();++i) {
				Element child = document.getChild(i);
				// array sections are handed to the evaluator, so later expressions can read them.
				if (child.getName().equals("array")) {
					variables.parseArray(child);
				} else if (child.getName().equals("resource")) {
					for( int j =0;j< child.getChildCount();++j) {
						parseNode(child.getChild(j), (Table) null, resources2);
					}
				} else if (child.getName().equals("actions")) {
					for( int j =0;j< child.getChildCount();++j) {
						Element node = child.getChild(j);
						actions.put(resolveText( node.getAttribute("name")), parseActionTree(node, (Array<ActionFactory>) null));
					}
				} else if (child.getName().equals("config")) {
					// The package child of config sets the global language code before its other
					// children are parsed as detached resources.
					GameServices.languageCode = child.getChildByName("package").getText();
					
					for( int j =0;j< child.getChildCount();++j) {
						parseNode(child.getChild(j), (Table) null, resources2);
					}
				}
				// Every top-level child also passes through parseNode with the real root; for the
				// section names above, neither parseActor nor parseNode matches them, so this adds
				// nothing.
				parseNode(child, root, resources2);
			}
			// Runs once per file, so tags collected before an include are bound when the included
			// file finishes.
			resolveBindings();
			
		}
		catch (java.lang.Exception e) {
			if( GameData.uiDebug) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The included file is parsed into the given root and shares this layout's variables,
	 * registries and loader.
	 */
	private void parseIncludedLayout(Element node, Table root) {
		parseLayoutFile(node.getText(), resources, root);
	}

	/**
	 * A null drawable throws with the actor name as the message; a NinePatchDrawable yields its
	 * patch's texture, and any other type is cast to TextureRegionDrawable.
	 */
	private static Texture getTextureOf(Drawable draw2, String actorName) {
		Texture texture = null;
		if( draw2 == null) {

			throw new RuntimeException(actorName);
		}else if (draw2 instanceof NinePatchDrawable) {
			NinePatchDrawable draw = (NinePatchDrawable) draw2;
			texture = draw.getPatch().getTexture();
		} else {
			TextureRegionDrawable dra = (TextureRegionDrawable) draw2;
			if( dra == null) {

				System.err.println();
			}
			texture = dra.getRegion().getTexture();
		}
		return texture;
	}


	/**
	 * Walks the children in drawing order and prints a line each time an actor's texture differs
	 * from the one before it, recursing into nested tables with " into " added to the label.
	 */
	private void reportTextures(Table root, String parentName) {
		System.out.println("outPerformce ++++++ "+parentName );
		SnapshotArray<Actor> children = root.getChildren();
		Texture previous = null;
		for( int i =0;i<children.size;++i) {
			Texture texture = null;
			Actor actor = children.get(i);
			Drawable draw2 = null;

			if( actor instanceof Image) {
				draw2 = ((Image) actor).getDrawable();
				if( draw2 != null) texture = getTextureOf(draw2, actor.getName());
			}


			if( actor instanceof Label) {
				texture = ((Label) actor).getStyle().font.getRegion().getTexture();
			}
				
			if( actor instanceof com.badlogic.gdx.scenes.scene2d.ui.ImageButton) {
				TextureRegionDrawable dra = (TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) actor).getStyle().up;
				if( dra == null) {

					System.err.println();
				}
				texture = dra.getRegion().getTexture();
			} else if( actor instanceof Table) {
				if(( (Table) actor).getBackground() != null)
					texture = getTextureOf(((Table) actor).getBackground(), actor.getName());
				reportTextures((Table)actor,parentName+" into ");

			}

			// The first texture found becomes the baseline, so the first textured child never
			// counts as a switch.
			if( previous== null)previous=texture;
			// Textures are compared by hashCode; a child without a texture leaves the baseline
			// unchanged, and each nested table starts its own baseline.
			if( texture != null && ( previous != null && previous.hashCode() != texture.hashCode())){
				System.out.println("------- texture.switch ---- name --- " + children.get(i).toString()+"   "+children.get(i).getName());
				previous = texture;
			}
		}
	}

	/**
	 * Each attribute of a var element becomes a variable whose value is its expression evaluated
	 * here; when a config attribute is present, the values are written to the global layout's
	 * variables instead.
	 */
	private void parseVariables(Element set) {
		ObjectMap<String, String> attributes = set.getAttributes();
		ObjectMap.Keys<String> keys = attributes.keys();
		boolean config = set.hasAttribute("config");
		if( config ) {
			// The config flag is removed from the element itself so that it is not itself stored
			// as a variable.
			set.getAttributes().remove("config");
		}
		while( keys.hasNext) {
			String key = keys.next();
			if( key != null) {
				if( config ) {
					GameContext.miniUi.setVariable(key, variables.evaluate(attributes.get(key)));
				} else {
					variables.setVariable(key, variables.evaluate(attributes.get(key)));
				}
			}
		}
	}

	/**
	 * Dispatches one element: parseActor runs first for widget tags, then the element name picks
	 * the structural handler; names that match neither are ignored.
	 */
	private void parseNode(Element xml, Table root, GameAssetLoader resources2)
			throws ReflectionException, IllegalAccessException,
			InstantiationException{
		parseActor(root, xml, resources2);
		if (xml.getName().equals("table")) {
			Table widget = null;
			String tableClass = xml.getAttribute("class", "");
			String drawable = xml.getAttribute("drawable", "");
			// A CoverTable is a MarginLayout whose cx, cy, cw and ch attributes set its left, top,
			// right and bottom margins; its drawable name is used without interpolation.
			if (StringUtils.equals(tableClass, "CoverTable")) {
				MarginLayout margin = new MarginLayout();
				widget = margin;
				if(!   StringUtils.isEmpty(drawable)){
					margin.setBackground(resources2.getDrawable(drawable));
				}
				float width = evalNumber(xml.getAttribute("w", "0"));
				float height = evalNumber(xml.getAttribute("h", "0"));
				
				if( width > 0 || height > 0) {
					margin.setSize(width, height);
				}
				margin.setRightMargin(evalNumber(xml.getAttribute("cw", "0")));
				margin.setTopMargin(evalNumber(xml.getAttribute("cy", "0")));
				margin.setLeftMargin(evalNumber(xml.getAttribute("cx", "0")));
				margin.setBottomMargin(evalNumber(xml.getAttribute("ch", "0")));
			} else {
				// A plain table interpolates its drawable name and sets W and H to its w and h
				// attributes, which default to 0.
				widget = new Table();
				if(!   StringUtils.isEmpty(drawable)){
					drawable = variables.interpolate(drawable, null);
					widget.setBackground(resources2.getDrawable(drawable));
				}
				float width = evalNumber(xml.getAttribute("w", "0"));
				float height = evalNumber(xml.getAttribute("h", "0"));

				if( width > 0 || height > 0) {
					widget.setSize(width, height);
				}
				// Children's expressions read these values, so W and H here are the declared size,
				// not a measured one.
				setVariable("W", width);
				setVariable("H", height);
			}

			// A ninepatch attribute replaces any background set from drawable.
			String ninepatch = xml.getAttribute("ninepatch", "");
			if( !  StringUtils.isEmpty(ninepatch)){
				widget.setBackground(resources2.getNinePatch(ninepatch));
			}
			// Tables are registered whether or not they have a name, and before it is set; the
			// name is read later by lookups.
			tables.add(widget);
			actors.add(widget);

			widget.setName(resolveText(xml.getAttribute("name", "")));
			
			if (GameData.uiDebug) {
				System.err.println("parseTable " + widget.getName());
			}

			widget.setPosition(evalNumber(xml.getAttribute("x", "0"))//
			, evalNumber(xml.getAttribute("y", "0")));
			// Any touch value other than true disables touch; for example, touch="no" disables it
			// too.
			if(!  Boolean.valueOf(xml.getAttribute("touch", "true"))){
				widget.setTouchable(Touchable.disabled);
			} else {

				widget.setTouchable(Touchable.enabled);
			}
			// The culling rectangle starts at the origin and uses the CW variable as its width and
			// CH minus 200 as its height.
			if(xml.getBoolean("culling", false))
				widget.setCullingArea(new com.badlogic.gdx.math.Rectangle(0, 0, evalNumber("CW"), evalNumber("CH")-200));
			widget.setVisible(Boolean.valueOf(xml.getAttribute("visible", "true")));
			

			// colCount and colIndex are fields, so the outer table's values are kept here and given
			// back after the children, and its row counting carries on past a nested table.
			int outerCount = colCount, outerIndex = colIndex;
			colCount = (int) evalNumber(xml.getAttribute("col", "0"));
			colIndex = 0;
			
			for (int i = 0; i < xml.getChildCount(); ++i) {
				parseNode(xml.getChild(i), widget, resources2);
			}
			colCount = outerCount;
			colIndex = outerIndex;
			applyGroupInfo(xml, widget);
			// With parent="false" the table is built and registered but not added, so it can be
			// placed later through add or actor.
			if( Boolean.valueOf(xml.getAttribute("parent", "true"))){
				root.addActor(widget);
			}
		} else if (xml.getName().equals("group")) {
			root.addActor(parseGroup(xml));
		} else if (xml.getName().equals("var")) {
			parseVariables(xml);
		} else if (xml.getName().equals("actor")) {
			parseGroupActor(root, xml);
		} else if (xml.getName().equals("for")) {
			parseLoop(xml, root, resources2);
		} else if (xml.getName().equals("debug")) {
			parseDebug(xml);
		} else if (xml.getName().equals("add")) {
			// start a new row once the column count is reached
			if( colIndex == colCount) {
				// With no col attribute the limit is 0, so only the first add starts a row;
				// colIndex then rises past 0 and every later cell stays in that row. With col="3",
				// the fourth add starts a new row.
				root.row();
				colIndex = 0;
			}
			// An empty class attribute means the element places an actor already registered under
			// name; otherwise a new instance of that class is created.
			String clazzName = resolveText(xml.getAttribute("class", ""));
			
			if( StringUtils.isBlank(clazzName)){
				Actor actor = lookupActor(resolveText(xml.getAttribute("name")));
				if( actor == null) {
					System.err.println(resolveText(xml.getAttribute("name")));
				}

				// The actor must already be registered; the visible attribute defaults to true and
				// is reapplied on every add.
				actor.setVisible(Boolean.valueOf(xml.getAttribute("visible", "true")));
				
				String handler = xml.getAttribute("click", "");
				if( ! handler.isEmpty()) {
					int soundId = Integer.valueOf(xml.getAttribute("soundid", "-1"));
					actor.addListener(new XmlClickListener(handler, listener, soundId, stageScreen, this));
				}

				// Both w and h must evaluate to zero or more to resize; the default -1 keeps the
				// current size. The origin is then centred on the resulting size.
				float w = evalNumberWith(xml.getAttribute("w", "-1"), actor);
				float h = evalNumberWith(xml.getAttribute("h", "-1"), actor);
				if( w>=0 && h>=0) {
					actor.setSize(w, h);
				}
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight()/2);
				actor.setScaleX(evalNumber(xml.getAttribute("scalex", "1")));

				// The new cell is passed as the first target, so method children act on the cell
				// by default and on the actor when setCell is false.
				invokeMethods(root.add(actor), actor, xml);

			}
			else {
				//update the cell config and add it to table
				Object addee = ClassReflection.forName(clazzName).newInstance();
				// The instance comes from a no-argument constructor and must be an Actor.
				Actor actor = (Actor) addee;

				actor.setName(resolveText(xml.getAttribute("name")));
				String handler = xml.getAttribute("click", "");
				if( ! handler.isEmpty()) {
					int soundId = Integer.valueOf(xml.getAttribute("soundid", "-1"));
					// A click handler makes the new actor touchable; the other branch keeps the
					// actor's current touch setting.
					actor.setTouchable(Touchable.enabled);
					actor.addListener(new XmlClickListener(handler, listener, soundId, stageScreen, this));
				}
				// Registered only if the resolved name is non-empty, so later elements can look it
				// up.
				registerActor(actor);
				invokeMethods(root.add((Actor) addee), addee, xml);
			}
			// Counted in both branches, so the next add sees how many cells the row holds.
			++colIndex;
		} else if (xml.getName().equals("if")) {
			parseIf(xml, root, resources2);
		} else if (xml.getName().equals("execute")) {
			// The record is matched later by name (the lifecycle event) and refers to the action
			// by its tag.
			String name = xml.getAttribute("name", "");
			String clickee = xml.getAttribute("actor", "");
			String handler = xml.getAttribute("action", "");
			boolean animated = xml.getBoolean("event", true);
			ActionStep record = new ActionStep();
			record.name = name;
			record.tag = handler;
			// The action and actor are resolved now, so both must be declared earlier in the
			// document or in the global layout; a missing one leaves null in the record.
			record.factory = findAction(handler);
			record.actor = lookupActor(clickee);
			record.animated = animated;
			record.delay = evalNumber(xml.getAttribute("delay", "0"));
			events.add(record);
		} else if(xml.getName().equals("action")){
			// A standalone action element stores its tree in this layout's actions, like an entry
			// inside an actions section.
			actions.put(resolveText( xml.getAttribute("name")), parseActionTree(xml, (Array<ActionFactory>) null));
		} else if( xml.getName().equals("include")) {
			// The include element's text is the path of the file to parse.
			parseIncludedLayout(xml, root);
		}

		if( GameData.uiDebug && xml.getName().equals("breakpoint")) {
			Gdx.app.log("XmlMiniUiLayout", "debug------------");
		}
	}

	/**
	 * Sets global debug flags from child elements whose text is read as a boolean; all="false"
	 * also clears every other flag and stops reading further children.
	 */
	private static void parseDebug(Element xml) {
		for(int i =0;i<xml.getChildCount();++i) {
			String key = xml.getChild(i).getName();
			boolean value = Boolean.valueOf(xml.getChild(i).getText());
			if(StringUtils.equals(key, "all")) {
				GameData.debugLog = value;
				if( !value ) {
					GameData.animationDisabled = false;
					GameData.adsDisabled = false;
					GameData.cheatsEnabled = false;
					GameData.uiDebug = false;
					GameData.TutorialOn = false;
					return;
				}
			} else if(StringUtils.equals(key , "level")) {
				GameData.cheatsEnabled = value;
			} else if (StringUtils.equals(key , "mode")) {
				GameData.TutorialOn = value;
			} else if(StringUtils.equals(key , "uilib")) {
				GameData.uiDebug = value;
			} else if(StringUtils.equals(key , "animation")) {
				GameData.animationDisabled = value;
			}
		}
	}

	/**
	 * Builds factories from children into addee; a sequence child returns at once as the result,
	 * so children after the first sequence are not read. The other container kinds add themselves
	 * to addee when one is given, and the loop continues.
	 */
	private ActionFactory parseActionTree(Element xml, Array<ActionFactory> addee) {

		for( int i =0; i<xml.getChildCount();++i) {
			Element node = xml.getChild(i);
			if(StringUtils.equals("sequence", node.getName())) {
				SequenceAction parent = new SequenceAction();
				String name = node.getAttribute("actor", "");
				if( !StringUtils.isEmpty(name) ) {
					// The sequence's action field gets the actor named by its actor attribute,
					// looked up now among actors parsed earlier.
					parent.action = lookupActor(name);
				}
				parseActionTree(node, parent.actions);
				if( addee != null)addee.add(parent);

				return parent;
			} else if(StringUtils.equals("parallel", node.getName())) {
				ParallelGroup parent = new ParallelGroup();
				parseActionTree(node, parent.actions);
				if( addee != null)addee.add(parent);
			} else if(StringUtils.equals("repeat", node.getName())) {
				RepeatAction parent = new RepeatAction();
				// The times expression is truncated to an int, so 2.9 repeats twice; it defaults
				// to 0.
				int times = (int) evalNumber(node.getAttribute("times", "0"));
				parent.setTimes(times);
				parseActionTree(node, parent.actions);
				if( addee != null)addee.add(parent);
			} else if(StringUtils.equals("moveTo", node.getName())) {
				MoveToActionFactory action = new MoveToActionFactory();
				action.setX(evalNumber(node.getAttribute("x", "0")));
				action.setY(evalNumber(node.getAttribute("y", "0")));
				action.setDuration(evalNumber(node.getAttribute("time", "0")));
				action.setInterpolation(parseInterpolation(node.getAttribute("interpolation", "Linear")));
				addee.add(action);
			} else if(StringUtils.equals("event", node.getName())) {
				CallbackActionFactory action = new CallbackActionFactory();
				action.setName(node.getAttribute("name"));
				addee.add(action);
			} else if(StringUtils.equals("delay", node.getName())) {
				DelayActionFactory action = new DelayActionFactory();
				action.setDelay(evalNumber(node.getAttribute("time", "0")));
				addee.add(action);
			} else if(StringUtils.equals("scale", node.getName())) {
				ScaleToActionFactory action = new ScaleToActionFactory();
				action.setDuration(evalNumber(node.getAttribute("time", "0")));
				action.setX(evalNumber(node.getAttribute("x", "0")));
				action.setY(evalNumber(node.getAttribute("y", "0")));
				action.setInterpolation(parseInterpolation(node.getAttribute("interpolation", "Linear")));
				addee.add(action);
			} else if(StringUtils.equals("rotateTo", node.getName())) {
				TweenActionFactory action = new TweenActionFactory();
				action.setDuration(evalNumber(node.getAttribute("time", "0")));
				action.setRotation(evalNumber(node.getAttribute("r", "0")));
				action.setInterpolation(parseInterpolation(node.getAttribute("interpolation", "Linear")));
				addee.add(action);
			} else if(StringUtils.equals("alpha", node.getName())) {
				AlphaAction action = new AlphaAction();
				action.setDuration(evalNumber(node.getAttribute("time", "0")));
				action.setAlpha(evalNumber(node.getAttribute("a", "0")));
				action.setInterpolation(parseInterpolation(node.getAttribute("interpolation", "Linear")));
				addee.add(action);

			} else if ( StringUtils.equals("visible", node.getName())) {
				ToggleActionFactory action = new ToggleActionFactory();
				action.setVisible( Boolean.valueOf(node.getAttribute("value", "true")));
				addee.add(action);

			} else if(StringUtils.equals("uishow", node.getName())) {
				SetEnabledActionFactory action = new SetEnabledActionFactory();
				action.setEnabled(Boolean.valueOf(node.getAttribute("value", "true")));
				addee.add(action);

			} else if(StringUtils.equals("sound", node.getName())) {
				IndexActionFactory action = new IndexActionFactory();
				action.setSoundId( Integer.valueOf(node.getAttribute("id", "-1")));
				addee.add(action);

			} else if(StringUtils.equals("if", node.getName())) {
				// A condition is checked once at parse time; when it holds, each child is parsed
				// as its own subtree into the same list.
				if( variables.checkCondition(node)) {
					for( int j =0;j< node.getChildCount();++j) {
						parseActionTree(node.getChild(j), addee);
					}
				} 
			} 
			
			
		}
		// Reached when no sequence child exists; callers that use the result need a sequence
		// child.
		return null;
	}

	/**
	 * Finds an action by exact name, taking the first match; a null result means no such action.
	 */
	private ActionFactory findAction(String actionName) {
		MiniUiLayout layout =this;
		// "@action/" names refer to actions of the global layout
		while( StringUtils.contains(actionName, "@action/")) {
			// For example, "@action/fadeIn" is looked up as "fadeIn" in the actions of
			// GameContext.miniUi.
			actionName = StringUtils.substringAfter(actionName, "@action/");
			layout = GameContext.miniUi;
		}
		ActionFactory actionFactory = null;
		for( int i = 0; i < layout.actions.size;++i){
			if(StringUtils.equals(layout.actions.getKeyAt(i), actionName)) {
				actionFactory = layout.actions.getValueAt(i);
				break;
			}
		}
		return actionFactory;
	}

	/**
	 * Maps a name to a libGDX Interpolation; any name not listed, including the default "Linear",
	 * gives linear.
	 */
	private static Interpolation parseInterpolation(String type) {
		return type.equals("pow2In") ? Interpolation.pow2In : type.equals("pow2Out") ? Interpolation.pow2Out : type.equals("sineIn") ? Interpolation.sineIn
				: type.equals("sineOut") ? Interpolation.sineOut : type.equals("exp10In") ? Interpolation.exp10In : type.equals("exp10Out") ? Interpolation.exp10Out
						: type.equals("circleIn") ? Interpolation.circleIn : type.equals("circleOut") ? Interpolation.circleOut : type.equals("elasticIn") ? Interpolation.elasticIn
								: type.equals("elasticOut") ? Interpolation.elasticOut : type.equals("swingIn") ? Interpolation.swingIn : type.equals("swingOut") ? Interpolation.swingOut
										: type.equals("bounceIn") ? Interpolation.bounceIn : type.equals("bounceOut") ? Interpolation.bounceOut : Interpolation.linear;
	}


	/**
	 * Only actor children are read, each placing an already registered actor inside the new group.
	 */
	private Group parseGroup(Element xml) {
		Group group = new Group();
		group.setName(resolveText(xml.getAttribute("name")));
		groups.add(group);
		for (int i = 0; i < xml.getChildCount(); ++i) {
			if (xml.getChild(i).getName().equals("actor")) {
				parseGroupActor(group, xml.getChild(i));
			}
		}
		return group;
	}

	/**
	 * Records group membership for a non-negative groupId; a transform attribute centres the
	 * origin on the current size and, for tables only, turns transform on or off.
	 */
	private void applyGroupInfo(Element xml, Actor actor) {
		int id = xml.getInt("groupId", -1);
		String group = resolveText(xml.getAttribute("groupName", ""));
		// remember actors that belong to a group
		if(id >=0) {
			groupEntries.add(new ActionRecord( id, group, actor));
		}
		// transform
		if(xml.getAttributes() != null && xml.getAttributes().containsKey("transform")) {

			actor.setOrigin( actor.getWidth() / 2,  actor.getHeight()/2);
			boolean transform = xml.getBoolean("transform", false);

			if( actor instanceof Table )
				((Table)actor).setTransform(transform);
		}

	}
	/**
	 * Parses the children once per iteration, with the counter variable set to the iteration index
	 * first; times="3" runs them with the counter at 0, 1 and 2 and leaves it at 2.
	 */
	private void parseLoop(Element xml, Table root, GameAssetLoader resources)
			throws ReflectionException, IllegalAccessException,
			InstantiationException {
		int times = (int) evalNumber(xml.getAttribute("times", "1"));
		
		// The counter's name defaults to fori, and a nested loop needs its own var name to keep
		// the outer count.
		String counter = resolveText(xml.getAttribute("var", "fori"));
		for (int i = 0; i < times; ++i) {
			setVariable(counter , i);

			for (int j = 0; j < xml.getChildCount(); ++j) {
				parseNode(xml.getChild(j), root, resources);
			}
		}
	}

	/**
	 * Calls methods named by method children through reflection, matching by name and by one
	 * parameter type: float, drawable, actor, boolean, or none when type is empty. Any other type
	 * is skipped.
	 */
	private void invokeMethods(Object parent, Object setCell, Element xml) throws ReflectionException {
		for (int i = 0; i < xml.getChildCount(); ++i) {
			Element ch = xml.getChild(i);
			if( StringUtils.equals(ch.getName(),"method")) {
				String methodName = resolveText(ch.getAttribute("name", ""));
				String parameterType = resolveText(ch.getAttribute("type", ""));
				String value = resolveText(ch.getAttribute("value", ""));
				boolean cell = Boolean.valueOf(ch.getAttribute("setCell", "true"));
				// setCell defaults to true and then picks parent, which is the cell for add
				// elements and the new object itself for parseActor.
				Object target = cell ? parent : setCell;
				// Float values go through Float.valueOf after interpolation, not through the
				// expression evaluator, so they must be plain numbers.
				if( parameterType.equals("float")) {
					ClassReflection.getMethod(target.getClass(), methodName, float.class)
							.invoke(target, Float.valueOf(value));
				}else if(parameterType.equals("drawable")) {
					ClassReflection.getMethod(target.getClass(), methodName, Drawable.class)
							.invoke(target, resources.getDrawable(value));
				}else if(parameterType.equals("actor")) {
					ClassReflection.getMethod(target.getClass(), methodName, Actor.class)
							.invoke(target, lookupActor(value));
				}else if(parameterType.equals("boolean")) {
					ClassReflection.getMethod(target.getClass(), methodName, boolean.class)
							.invoke(target, Boolean.valueOf(value));
				}else if(parameterType.isEmpty()) {
					ClassReflection.getMethod(target.getClass(), methodName).invoke(target);
				}	
			}
		}
	}

	/**
	 * Children run only when the condition holds at parse time, and they go into the same root
	 * with no scope of their own.
	 */
	private void parseIf(Element child, Table root,
						 GameAssetLoader resources) throws ReflectionException,
			IllegalAccessException, InstantiationException {
		if( variables.checkCondition(child)) {
			for( int i =0;i< child.getChildCount();++i) {
				parseNode(child.getChild(i), root, resources);
			}
		}
	}
	/**
	 * Moves a registered actor into the given group; an unknown name is printed to stderr and the
	 * element is skipped.
	 */
	private void parseGroupActor(Group group, Element xml) {

		Actor actor = lookupActor(resolveText(xml.getAttribute("name", "")));
		if( actor == null) {
			System.err.println(resolveText(xml.getAttribute("name", "")));
		} else {
			if (GameData.uiDebug) {
				System.err.println(resolveText(xml.getAttribute("name", "")));
			}

			// The expressions are evaluated with the actor as context; both w and h must be zero
			// or more to resize.
			float w = evalNumberWith(xml.getAttribute("w", "-1"), actor);
			float h = evalNumberWith(xml.getAttribute("h", "-1"), actor);
			if( w>=0 && h>=0) {
				actor.setSize(w, h);
			}
			// Set after any resize, so the x and y expressions below can use the actor's final
			// width and height.
			setVariable("W", actor.getWidth());
			setVariable("H", actor.getHeight());

			actor.setPosition(evalNumberWith(xml.getAttribute("x", "0"), actor), evalNumberWith(xml.getAttribute("y", "0"), actor));
			actor.setVisible(Boolean.valueOf(xml.getAttribute("visible", "true")));
			String handler = xml.getAttribute("click", "");
			if( ! handler.isEmpty()) {
				int soundId = Integer.valueOf(xml.getAttribute("soundid", "-1"));
				actor.addListener(new XmlClickListener(handler, listener, soundId, stageScreen, this));
			}

			if(!  Boolean.valueOf(xml.getAttribute("touch", "true"))){
				actor.setTouchable(Touchable.disabled);
			}
			// Centred after sizing, so scalex scales the actor about its middle.
			actor.setOrigin( actor.getWidth() / 2,  actor.getHeight()/2);
			actor.setScaleX(evalNumber(xml.getAttribute("scalex", "1")));
			group.addActor(actor);
		}
	}

	/**
	 * An empty or missing attribute gives null; otherwise the resolved name is loaded at the
	 * layout's scale.
	 */
	private Drawable parseDrawable(Element node, String attribute,
								   GameAssetLoader resources) {
		String value = node.getAttribute(attribute, "");
		Drawable result= null;

		if( ! StringUtils.isEmpty(value)){
			result = resources.getScaledDrawable(resolveText(value), scale);
		}

		return result;
	}

	/**
	 * Unnamed actors are not registered, so they cannot be looked up or bound; callers set the
	 * name before calling this.
	 */
	private void registerActor(Actor actor) {
		boolean named = !  StringUtils.isEmpty(actor.getName());

		if (named) {
			actors.add(actor);

			if(actor instanceof DataImage)
				imageButtons.add((DataImage) actor);
			else if(actor instanceof StyledLabel)
				labels.add((StyledLabel) actor);
			else if(actor instanceof SelectableItem)
				images.add((SelectableItem) actor);
			else if(actor instanceof FixedSizeWidget)
				actorFonts.add((FixedSizeWidget) actor);
			else if(actor instanceof DigitDisplay)
				spriteFonts.add((DigitDisplay) actor);
			else if(actor instanceof Slider)
				sliders.add((Slider) actor);
		}
	}

	/**
	 * Runs after a whole file is parsed, so a tag can name an actor declared after the tagged one;
	 * only SelectableItem, StyledLabel and DataImage receive the looked-up actor through setData.
	 */
	private void resolveBindings() {
		for( int i =0;i<tagged.size;++i) {
			Actor actor = tagged.getKeyAt(i);
			String toBinded = tagged.getValueAt(i);
			if (actor instanceof SelectableItem) {
				Actor target = lookupActor(toBinded);
				((SelectableItem)actor).setData((Object) target);
			} else if (actor instanceof StyledLabel) {
				Actor target = lookupActor(toBinded);
				((StyledLabel)actor).setData((Object) target);
			} else if (actor instanceof DataImage) {
				Actor target = lookupActor(toBinded);
				((DataImage)actor).setData((Object) target);
			}
		}
		// Cleared even for actors of other types, so each pending tag is tried only once.
		tagged.clear();
	}

	/**
	 * Applies the attributes all widget tags share, then adds the actor to root when root is not
	 * null, attaches its action and records its group. Later steps override earlier ones: w and h
	 * attributes win over width and height children, and the scale child wins over the scale
	 * attribute.
	 */
	private void applyCommonAttributes(Table root, Element actorConf, Actor actor) throws ReflectionException {       
		Element tempXml = null;

		// inject calls the first listener method with the given name, passing the actor, so
		// listener code can keep a reference to it.
		if (( tempXml = actorConf.getChildByName("inject")) != null) {
			String methodName = resolveText(tempXml.getText());
			Method[] methods = ClassReflection.getMethods(listener.getClass());

			for( int i =0;i<methods.length;++i) {
				if( methods[i].getName().equals(methodName)) {
					methods[i].invoke(listener, actor);
					break;
				}
			}

		}
		if ((tempXml = actorConf.getChildByName("name")) != null) {
			actor.setName(resolveText(tempXml.getText()));
		}

		if ((tempXml = actorConf.getChildByName("width")) != null) {
			actor.setWidth( evalNumber(tempXml.getText()));
		}
		if ((tempXml = actorConf.getChildByName("height")) != null) {
			actor.setHeight( evalNumber(tempXml.getText()));
		}

		// This local scale is the element's own scale attribute, not the layout field; at its
		// default of 1 the actor's scale is left alone.
		float scale = evalNumber(actorConf.getAttribute("scale", "1"));
		if( scale != 1) {
			actor.setScale(scale);
		}
		float degrees = evalNumber(actorConf.getAttribute("degress", "0"));
		if (degrees != 0) {
			actor.setRotation(degrees);
		}

		if ((tempXml = actorConf.getChildByName("scale")) != null) {
			actor.setScale(Float.valueOf(tempXml.getText()));

		}
		if (actorConf.getAttributes() != null && actorConf.getAttributes().containsKey("w")) {
			actor.setWidth(evalNumber( actorConf.getAttribute("w", "0")));
		}
		if (actorConf.getAttributes() != null && actorConf.getAttributes().containsKey("h")) {
			actor.setHeight(evalNumber( actorConf.getAttribute("h", "0")));
		}
		actor.setVisible(actorConf.getBoolean("v", true));
		// Alpha is read as an integer attribute, with a default of 1.
		actor.getColor().a = actorConf.getInt("a", 1);

		if(actorConf.getBoolean("touch", true)){
			actor.setTouchable(Touchable.enabled);
		} else {
			actor.setTouchable(Touchable.disabled);
		}

		// W and H take the size after all sizing steps, so the position expressions below can use
		// them.
		setVariable("W", actor.getWidth());
		setVariable("H", actor.getHeight());

		if (actorConf.getAttributes() != null) {

			if (actorConf.getAttributes().containsKey("ox")) {
				String centerX = actorConf.getAttribute("ox", "0");
				String centerY = actorConf.getAttribute("oy", "0");
				actor.setOrigin(evalNumber(centerX), evalNumber(centerY));
			}
			// A position is set when x or y is present, the missing one counting as 0;
			// align="center" places the centre at that point, and any other value the bottom-left
			// corner.
			if (actorConf.getAttributes().containsKey("x") || actorConf.getAttributes().containsKey("y")) {
				String x = actorConf.getAttribute("x", "0");
				String y = actorConf.getAttribute("y", "0");
				String align = actorConf.getAttribute("align", "bottomLeft");
				int alignMethod = Align.bottomLeft;
				if( StringUtils.equals("center", align )) {
					alignMethod = Align.center;
				}
				actor.setPosition(evalNumber(x), evalNumber(y), alignMethod );
			}
			// cx and cy always centre the actor and replace x and y: a 100-wide actor with
			// cx="200" ends up at x 150.
			if (actorConf.getAttributes().containsKey("cx") ) {
				String x = actorConf.getAttribute("cx", "0");
				String y = actorConf.getAttribute("cy", "0");
				actor.setPosition(evalNumber(x), evalNumber(y), Align.center);
			}
			if (actorConf.getAttributes().containsKey("ox")) {
				String centerX = actorConf.getAttribute("ox", "0");
				String centerY = actorConf.getAttribute("oy", "0");
				actor.setOrigin(evalNumber(centerX), evalNumber(centerY));
			}
			// The tag is resolved now but bound only when resolveBindings runs after the file.
			if (actorConf.getAttributes().containsKey("tag")) {
				tagged.put(actor, resolveText(actorConf.getAttribute("tag", "")));
			}

		}

		String name = actorConf.getAttribute("name", "");

		// A non-empty name attribute replaces a name child, and it is set before the caller
		// registers the actor.
		if(! StringUtils.isEmpty(name)){
			actor.setName(resolveText(name));
		}
		tempXml = actorConf.getChildByName("click");

		Element soundTemp = actorConf.getChildByName("sound");
		// A click child makes the actor touchable even if touch was false; the sound child's
		// integer becomes the sound id, or -1 without one.
		if (tempXml != null) {

			actor.setTouchable(Touchable.enabled);
			actor.addListener(new XmlClickListener(resolveText(tempXml.getText())
					, listener ,
					soundTemp != null? Integer.valueOf(soundTemp.getText()).intValue():-1, stageScreen, this));
		}

		/*
		 * add it to parent
		 */
		if( root != null) {
			// Detached resource actors skip this, so they can be placed later by add or actor.
			root.addActor(actor);
		}
		// The action child is built into an action for this layout and starts running on the actor
		// right away.
		tempXml = actorConf.getChildByName("action");

		if (tempXml != null  && actor != null)
				actor.addAction(parseActionTree(tempXml, (Array<ActionFactory>) null).createAction(this, null, null));

		applyGroupInfo(actorConf, actor);
	}

	/**
	 * Builds the widget an element names, if any: a dotted class name, model, Shader, a label
	 * (Label or Lable), or one of the widget names below. Other names fall through without effect.
	 */
	private void parseActor(Table root, Element actorConf,
							GameAssetLoader resources) throws ReflectionException, IllegalAccessException,
			InstantiationException {

		Element temp;
		String actorClazz = actorConf.getName();
		temp = null;
		// A name holding a dot is loaded as a class with a no-argument constructor; its method
		// children are called on it, and its name child is required.
		if(  StringUtils.contains(actorClazz,".")) {
			Actor actor = (Actor) ClassReflection.forName(actorClazz).newInstance();
			invokeMethods(actor, null, actorConf);
			actor.setName(resolveText(actorConf.getChildByName("name").getText()));

		} else if(  StringUtils.equals(actorClazz, "model")) {
			// The model's class comes from the class child; it is kept in models and given its
			// resolved name as text.
			StringHolder model = (StringHolder) ClassReflection.forName(actorConf.getChildByName("class").getText()).newInstance();
			invokeMethods(model,null, actorConf);
			models.add(model);
			model.setText(resolveText(actorConf.getChildByName("name").getText()));
		} else if( StringUtils.equals(actorClazz,"Shader") ){
			// The vert and frag children are internal file paths; Shader elements must come before
			// the labels that use them.
			NamedShaderProgram shader = new NamedShaderProgram(Gdx.files.internal(actorConf.getChildByName("vert").getText()), Gdx.files.internal(actorConf.getChildByName("frag").getText()));
			shader.setName(actorConf.getChildByName("name").getText());
			shaders.add(shader);
		} else if(! (   StringUtils.equals(actorClazz, "Lable")
				|| StringUtils.equals(actorClazz, "Label"))) {

			// The drawable sources are checked in this order and a later one replaces an earlier
			// one, so drawable2 wins over ninepatch, drawable and nine.
			if( StringUtils.equals(actorClazz, "Image")) {
				Drawable drawable = null ;

				if ((temp = actorConf.getChildByName("nine")) != null) {
					drawable = resources.getUniformNinePatch(resolveText(temp.getText()),
							Integer.valueOf(actorConf.getChildByName("corner").getText()));
				}
				if ((temp = actorConf.getChildByName("drawable")) != null) {
					drawable = resources.getDrawable(resolveText(temp.getText()));
				}
				if ((temp = actorConf.getChildByName("ninepatch")) != null) {
					drawable = resources.getNinePatch(resolveText(temp.getText()));
				}
				if( ( temp = actorConf.getChildByName("drawable2")) != null) {
					// drawable2 text is split on "/" into two parts for createSprite, and the
					// sprite is drawn through a PieDrawable.
					String[] parts = StringUtils.split(resolveText(temp.getText()), "/");
					drawable = new PieDrawable(resources.createSprite(parts[0], parts[1]));
				}

				SelectableItem selectImage = new SelectableItem(drawable);
				// Each state child adds one more drawable to the image, in document order.
				Array<Element> states = actorConf.getChildrenByName("state");
				for( int i =0;i< states.size ;++i) {
					selectImage.addState(resources.getDrawable(resolveText(states.get(i).getText())));
				}

				Element width = actorConf.getChildByName("width");
				Element height = actorConf.getChildByName("height");
				Element locX = actorConf.getChildByName("x");
				Element locY = actorConf.getChildByName("y");

				if( width != null && height != null) {
					selectImage.setSize(evalNumber(width.getText()), evalNumber(height.getText()));
				}
				if( locX != null && locY != null) {
					selectImage.setPosition(evalNumber(locX.getText()), evalNumber(locY.getText()));
				}
				temp = actorConf.getChildByName("id");
				if(  temp != null   ) {
					selectImage.setIndex(
							(int) evalNumber(temp.getText()));
				}
				temp = actorConf.getChildByName("color");
				if(  temp != null   ) {
					selectImage.setColor(
							Color.valueOf(temp.getText()));
				}

				// The size is multiplied by the layout scale: 50 by 40 at scale 2 becomes 100 by
				// 80. applyCommonAttributes then re-reads the width, height, w and h values, which
				// replace the scaled size.
				selectImage.setSize(selectImage.getWidth() * scale, selectImage.getHeight() * scale);
				applyCommonAttributes(root, actorConf, selectImage);
				registerActor(selectImage);

			} else if( StringUtils.equals(actorClazz, "ImageButton")) {

				// Each image child sets one button state through a drawable loaded at the layout
				// scale; missing states stay null.
				com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle style = new com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle();
				if ((temp = actorConf.getChildByName("imageUp")) != null) {
					style.up = resources.getScaledDrawable(resolveText(temp.getText()), scale);
				}
				if ((temp = actorConf.getChildByName("imageDown")) != null) {
					style.down = resources.getScaledDrawable(resolveText(temp.getText()), scale);
				}
				if ((temp = actorConf.getChildByName("imageOver")) != null) {
					style.over = resources.getScaledDrawable(resolveText(temp.getText()), scale);
				}
				if ((temp = actorConf.getChildByName("imageChecked")) != null) {
					style.checked = resources.getScaledDrawable(resolveText(temp.getText()), scale);
				}
				if ((temp = actorConf.getChildByName("imageDisabled")) != null) {
					style.disabled = resources.getScaledDrawable(resolveText(temp.getText()), scale);
				}
				DataImage widget = new DataImage(style);

				// An empty drawable child still adds an empty Image named drawable, so code can
				// fill it later by that name.
				if ((temp = actorConf.getChildByName("drawable")) != null) {
					Image image2;
					if(  StringUtils.isEmpty( temp.getText())) {
						image2 = new Image();
						image2.setName("drawable");
						widget.add(image2);
					}else {
						String drawableName = resolveText(temp.getText());


						image2 = new Image(//
								resources.getDrawable(drawableName));
						image2.setName("drawable");
						widget.add(image2);
					}
				}

				// The text child names a label by its raw, uninterpolated text; it must be
				// registered already.
				if ((temp = actorConf.getChildByName("text")) != null) {
					widget.add( (Label) this.lookupActor(temp.getText()));
				}

				if ((temp = actorConf.getChildByName("transform")) != null) {
					widget.setTransform(Boolean.valueOf(temp.getText()));
				} 
				// Rotation turns transform on, since the rotation only shows when the group draws
				// transformed.
				if ((temp = actorConf.getChildByName("degress")) != null) {
					widget.setTransform(true);
					widget.setRotation(Float.valueOf( resolveText( temp.getText())));
				}

				if ((temp = actorConf.getChildByName("scale")) != null) {
					widget.setScale(evalNumber(temp.getText()));
				}
				if ((temp = actorConf.getChildByName("id")) != null) {
					widget.setIndex(

							(int) evalNumber(temp.getText()));
				}
				applyCommonAttributes(root, actorConf, widget);
				// Centred after applyCommonAttributes, so the origin follows the final size.
				widget.setOrigin(widget.getWidth() / 2, widget.getHeight()/2);

				// Only nested children named Lable, ImageButton and Image are parsed with the
				// button as their root; they are added with addActor, so their x and y place them.
				if ((temp = actorConf.getChildByName("Lable")) != null) {
					Array<Element> children = actorConf.getChildrenByName("Lable");
					for( int i =0;i< children.size;++i) {
						parseActor(widget, children.get(i), resources);
					}
				}

				if ((temp = actorConf.getChildByName("ImageButton")) != null) {
					Array<Element> children = actorConf.getChildrenByName("ImageButton");
					for( int i =0;i< children.size;++i) {
						parseActor(widget, children.get(i), resources);
					}
				}
				if ((temp = actorConf.getChildByName("Image")) != null) {
					Array<Element> children = actorConf.getChildrenByName("Image");
					for( int i =0;i< children.size;++i) {
						parseActor(widget, children.get(i), resources);
					}
				}

				registerActor(widget);

			} else if(StringUtils.equals(actorClazz, "Slider")) {

				Slider.SliderStyle style = new Slider.SliderStyle();
				style.background = parseDrawable(actorConf, "background",
						resources);
				style.knob = parseDrawable(actorConf, "knob",
						resources);
				// min, max and step are read with no defaults; vertical defaults to false, and the
				// knob and background are loaded at the layout scale.
				Slider slider = new Slider(actorConf.getFloat("min"),
						actorConf.getFloat("max"), actorConf.getFloat("step"),
						actorConf.getBoolean("vertical", false), style);
				applyCommonAttributes(root, actorConf, slider);
				registerActor(slider);

			} 
			else if(StringUtils.equals(actorClazz, "AnimationActor")) {

				// The animation attribute is the key into the shared animation pool; the tween
				// found there drives the actor.
				String animation = actorConf.getAttribute("animation","");
				
				PooledActor action2 =
			    		AnimationHolder.animationPool.get(animation);
				AnimationActor animationActor = new AnimationActor();
				animationActor.setTween(action2);
				applyCommonAttributes(root, actorConf, animationActor);
				registerActor(animationActor);
			}
			else if(StringUtils.equals(actorClazz, "ActorFont")) {
				// The sprite font comes from the loader; type defaults to V_SHOW and is mapped by
				// TextAlign.fromName, and an empty prefix means no prefix sprite.
				ScoreDisplay  font = resources.getSpriteFont( resolveText(actorConf.getAttribute("spritefont","")));
				String type = actorConf.getAttribute("type","V_SHOW");
				String separator = actorConf.getAttribute("prefix","");
				font.setPrefix(StringUtils.isEmpty(separator) ? null:resources.getSpriteByPath(resolveText(separator)));
				font.setAlign(TextAlign.fromName(type));
				FixedSizeWidget fixedFont2 = new FixedSizeWidget( font);
				applyCommonAttributes(root, actorConf, fixedFont2);
				registerActor(fixedFont2);
			}else if(StringUtils.equals(actorClazz, "ActorSprintFont")) {
				// The getSpriteFont2 child is required and names a font loaded at the layout
				// scale; relayout runs after each prefix or alignment change.
				DigitDisplay  font = resources.getScaledFont( resolveText(actorConf.getChildByName("getSpriteFont2").getText()), scale );
				
				temp = actorConf.getChildByName("prefix");
				if (temp != null) {
					font.setPrefix( resources.getSpriteByPath( resolveText(temp.getText())), DisplayAlign.LEFT);
					font.relayout();
				}
				temp = actorConf.getChildByName("show");
				if (temp != null) {
					// Only show text equal to center centres the digits; any other text aligns
					// them left.
					if (temp != null && StringUtils.equals(temp.getText(), "center")) {
						font.setAlign(DisplayAlign.CENTER);
					} else {
						font.setAlign(DisplayAlign.LEFT);
					}
					font.relayout();

				}
				
				temp = actorConf.getChildByName("color");
				if (temp != null) {
					font.setColor(Color.valueOf(temp.getText()));
				}

				// The number text is parsed as a float and truncated, so "12.7" shows 12.
				temp = actorConf.getChildByName("number");
				if (temp != null )
					font.setNumber(

							(int) Float.valueOf(temp.getText()).floatValue());
				
				temp = actorConf.getChildByName("act");
				if (temp != null ) {
					font.setAnimated( Boolean.valueOf(temp.getText()));
				}

				temp = actorConf.getChildByName("delay");
				if (temp != null ) {
					font.setDelay( Float.valueOf(resolveText(temp.getText())).floatValue());
				}

				applyCommonAttributes(root, actorConf, font);
				registerActor(font);
			}
			else if(StringUtils.equals(actorClazz, "ThreeStarTable")) {
				// The three stars are looked up by name among actors parsed earlier; the progress
				// bar, when present, uses the background child's sprite behind the progress
				// sprite, with a maximum of 100.
				ScrollingTable max = new ScrollingTable();
				
				max.setStar1((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) lookupActor(resolveText(actorConf.getChildByName("star1").getText())));
				max.setStar2((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) lookupActor(resolveText(actorConf.getChildByName("star2").getText())));
				max.setStar3((com.badlogic.gdx.scenes.scene2d.ui.ImageButton) lookupActor(resolveText(actorConf.getChildByName("star3").getText())));

				Element background = actorConf.getChildByName("background") ;
				temp = actorConf.getChildByName("progress") ;
				if (temp != null) {
					ProgressBar progressBar = new ProgressBar(
							resources.getSpriteByPath(resolveText(background.getText())),
							resources.getSpriteByPath(resolveText(temp.getText())));
					max.setProgressBar(progressBar);
					
					progressBar.setMaxValue(100);
					progressBar.setStyle(BarStyle.HORIZONTAL);
					progressBar.refresh();
				}
				
				temp = actorConf.getChildByName("offset2");
				if (temp != null) {
					max.setOffset( Float.valueOf(resolveText(temp.getText())));
				}
				temp = actorConf.getChildByName("gap");
				if (temp != null) {
					max.setGap(
							evalNumber(temp.getText()));
				}
				temp = actorConf.getChildByName("layout");
				
				// Layout is on unless the layout child says otherwise; width and height default to
				// 0 before arrange.
				boolean hasLayout = temp != null ? Boolean.valueOf(temp.getText()):true;
				temp = actorConf.getChildByName("width");
				float width = temp != null ? Float.valueOf(temp.getText()):0;
				temp = actorConf.getChildByName("height");
				float height = temp != null ? Float.valueOf(temp.getText()):0;
				if( hasLayout ) {
					max.arrange(width, height);
				}
				applyCommonAttributes(root, actorConf, max);
				// Registered directly, so the table is findable by name through findTable and
				// lookupActor.
				tables.add(max);
				actors.add(max);
			}
		} else {
			// Handles Label and Lable. font2 replaces font when both are given, and the style
			// object is shared with the label after it is built.
			Label.LabelStyle labelStyle = new Label.LabelStyle();

			if ((temp = actorConf.getChildByName("font")) != null) {
				labelStyle.font = resources.getFont(temp.getText());
			}
			if ((temp = actorConf.getChildByName("font2")) != null ) {
				labelStyle.font = resources.createBitmapFont(temp.getText());
			}

			StyledLabel comp = new StyledLabel("label", labelStyle);

			if ((temp = actorConf.getChildByName("drawable")) != null) {
				labelStyle.background = resources.getDrawable(temp.getText());
			}

			if ((temp = actorConf.getChildByName("color")) != null) {
				labelStyle.fontColor = Color.valueOf(temp.getText());
			}

			temp = actorConf.getChildByName("width");
			if (temp != null) {
				comp.setWidth(Integer.valueOf(temp.getText())
						);
			}
			// A shader name with no matching shader sets a null shader on the label.
			temp = actorConf.getChildByName("shader");
			NamedShaderProgram shaderPtr = null;
			ShaderProgram shader = null;
			if( temp != null) {
				String shaderName = temp.getText();
				for( int i =0;i<shaders.size;++i) {
					shaderPtr = shaders.get(i);
					if( shaderPtr.getName().equals(shaderName)) {
						shader = shaders.get(i);
						break;
					}
				}
				comp.setShader(shader);
			}

			// Only center and right change the alignment; any other value keeps the label's
			// default.
			if((temp = actorConf.getChildByName("align")) != null) {
				if( temp.getText().equals("center")){
					comp.setAlignment(Align.center);
				}
				if( temp.getText().equals("right")){
					comp.setAlignment(Align.right);
				}
			}


			if ((temp = actorConf.getChildByName("text")) != null) {
				comp.setText((CharSequence)  resolveText(temp.getText()));
			}

			if((temp = actorConf.getChildByName("scale")) != null) {
				comp.setFontScale( evalNumber(temp.getText()));
			}
			temp = actorConf.getChildByName("id");
			if(  temp != null   ) {
				comp.setIndex(
						(int) evalNumber(temp.getText()));
			}
			// Sizing, position, click and parenting follow from the shared attributes before the
			// label is registered by name.
			applyCommonAttributes(root, actorConf, comp );

			registerActor(comp);
		}
	}

	/**
	 * Returns the first registered button with that name, or null; names are compared null-safely.
	 */
	public final DataImage findImageButton(String imageName) {
		for( int i =0; i<imageButtons.size ;++i) {
			if( StringUtils.equals(imageName, imageButtons.get(i).getName())){
				return imageButtons.get(i);
			}
		}
		return null;
	}

	public final SelectableItem findImage(String imageName) {
		for( int i =0; i< images.size ;++i) {
			if( StringUtils.equals(imageName, images.get(i).getName())){
				return images.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first registered actor whose name equals the argument, skipping unnamed ones;
	 * with duplicate names the earliest registered wins.
	 */
	private Actor lookupActor(String actorName) {
		for( int i =0; i< actors.size ;++i) {
			if( actors.get(i).getName() != null && actors.get(i).getName().equals( actorName)){
				return actors.get(i);
			}
		}
		return null;
	}


	/**
	 * Scans tables in registration order; a null name matches a table without a name.
	 */
	public final Table findTable(String tableName) {
		for( int i =0; i< tables.size ;++i) {
			if( StringUtils.equals(tables.get(i).getName(), tableName)){
				return tables.get(i);
			}
		}
		return null;
	}

	/**
	 * Plays every execute record whose name equals clickee, in document order, passing the
	 * callback to each; returns this layout.
	 */
	private MiniUiLayout runAction(String clickee,
								  RunnableCallback rr) {
		if( GameData.uiDebug) Gdx.app.log("\nXmlMiniUiLayout---------- ", "execute begin tableName=[ " + getName()+"] actionName= ["+clickee+"]");

		for( int i = 0; i < events.size ;++i ) {
			ActionStep record = events.get(i);
			if( StringUtils.equals(clickee, record.name )) {
				record.play(this, rr);
				if( GameData.uiDebug) Gdx.app.log("XmlMiniUiLayout action= ", record.tag);
			}
		}
		return this;

	}

	public final int getState(){
		return state;
	}

	public final int getTouchMode(){
		return state;
	}

	/**
	 * Only changes visibility and state; unlike onShow, it plays no show events and does not
	 * notify the listener.
	 */
	public final void showLayout() {
		this.setVisible(true);
		state = TouchMode.SHOWN;
	}

	public final void hideLayout() {
		this.setVisible(false);
		state = TouchMode.HIDDEN;
	}

	/**
	 * Plays the init events, then notifies the listener; the listener set by loadLayout is
	 * required.
	 */
	public final void onInit( ) {
		runAction("init", null);
		listener.onInit(this);
	}

	public final void onPause( ) {

		runAction("pause", null);
		state = TouchMode.PAUSED;
		listener.onPause(this);

	}

	public final void onResume( ) {

		runAction("resume", null);
		state = TouchMode.RESUMED;
		listener.onResume(this);

	}

	/**
	 * Plays the show events and sets SHOWN but leaves visibility as it is; showLayout is the call
	 * that makes the table visible.
	 */
	public final void onShow() {
		runAction("show", null);
		state = TouchMode.SHOWN;

		listener.onShow(this);

	}

	public final void hideWithoutAction() {
		hideWithAction(null);
	}
	/**
	 * The callback is handed to each hide event; the state becomes HIDDEN and the listener is
	 * told, but the table's visibility is not changed here.
	 */
	public final void hideWithAction(RunnableCallback runnable) {

		runAction("hide", runnable);
		state = TouchMode.HIDDEN;
		listener.onHide(this);
	}

	public final void setVariable(String key, float value) {
		variables.setVariable(key, value);
	}

	/**
	 * The actor is passed so the expression can be evaluated in the context of that actor.
	 */
	private float evalNumberWith(String formula, Actor actor) {
		return variables.evaluate(formula, actor);
	}

	public final float evalNumber(String formula) {
		return variables.evaluate(formula, null);
	}

	/**
	 * Evaluates the key through the evaluator's one-argument form.
	 */
	public final float getFloatVariable(String key) {
		return variables.evaluate(key);
	}
	/**
	 * The formula's value is truncated toward zero, so 3.8 gives 3 and -3.8 gives -3.
	 */
	public final int getIntVariable(String key) {
		return (int) variables.evaluateFormula(key);
	}

	public final int getInt(String key) {
		return getIntVariable(key);
	}

	public final String resolvePath(String path) {
		return resolveText(path);
	}

	/**
	 * Stored as a float through setVariable; getIntVariable truncates it again on the way out.
	 */
	public final void setIntVariable(String key, int value) {
		setVariable(key, value);
	}

	/**
	 * Replaces the variable references in the text with their values; used for names, paths and
	 * attribute values across the parser.
	 */
	public final String resolveText(String formula) {
		return variables.interpolate(formula);
	}

	public final void setStageScreen( StageScreen screen) {
		this.stageScreen = screen;
	}



}
