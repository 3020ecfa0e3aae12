package com.my.ui.core.tool;

/**
 * Asset with a name that subclasses load themselves.
 */
public abstract class NamedAsset extends com.badlogic.gdx.assets.f {

    private String name;

    public final void setName(String name) {
        this.name = name;
    }

    public abstract void load();
}
