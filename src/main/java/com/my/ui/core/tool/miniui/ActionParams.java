package com.my.ui.core.tool.miniui;

/** Marker type for the parameters passed to an {@link ActionFactory} */
public interface ActionParams {}
