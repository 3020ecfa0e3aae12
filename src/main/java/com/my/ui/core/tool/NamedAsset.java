/*
 * AssetManager with named helpers. Subclasses queue files in load(), loadStep advances loading and
 * returns true once everything queued is loaded, and getAsset then fetches the results.
 */
package com.my.ui.core.tool;

public abstract class NamedAsset extends com.badlogic.gdx.assets.AssetManager {

    private String name;

    public final void setName(String name) {
        this.name = name;
    }

    public abstract void load();

    public final <T> void queueAsset(String fileName, Class<T> type) {
        load(fileName, type);
    }

    public final <T> T getAsset(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    public final boolean loadStep() {
        return update();
    }
}
