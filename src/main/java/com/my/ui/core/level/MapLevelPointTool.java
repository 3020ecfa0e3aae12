/*
 * Screen for placing and exporting level points on a map. It loads its layout from XML and
 * attaches a listener that scrolls the level table when the input actor is dragged, plus one that
 * adds markers on click. On show it routes input through the stage first and then the key
 * listener. The listeners read and change the package-private fields below, which hold the shared
 * editing state.
 */
package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.miniui.SelectableItem;
import com.my.ui.core.tool.miniui.StyledLabel;
import com.my.ui.core.tool.ui.StageScreen;

public class MapLevelPointTool extends StageScreen {
    /**
     * Looked up in onCreate, so it is null until then.
     */
    Table levelTable;
    /**
     * Markers in placement order; this order is the export order.
     */
    com.badlogic.gdx.utils.Array<SelectableItem> points = new com.badlogic.gdx.utils.Array<SelectableItem>();
    SelectableItem last;
    private com.badlogic.gdx.utils.Array<StyledLabel> lables = new com.badlogic.gdx.utils.Array<StyledLabel>();
    private DragListener dragListener = new TableDragListener(this);

    public MapLevelPointTool(GameAssetLoader game) {
        super(game);
    }

    @Override
    public void onCreate() {
        setXmlView("data/ui/maptool.xml");
        levelTable = layout.findActor("levelTable");
        layout.findActor("input").addListener(dragListener);
        levelTable.addListener(new AddPointClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage comes first, so actors get each event before the key listener.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new LevelKeyListener(this));
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void backEvent() {
    }


    @Override
    public void render(float delta) {
        super.render(delta);
    }

}
