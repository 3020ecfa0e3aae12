/*
 * Empty marker type; ScoreValue keeps one in its listener field.
 */
package com.my.ui.core.tool;

public interface ScoreListener {


}
