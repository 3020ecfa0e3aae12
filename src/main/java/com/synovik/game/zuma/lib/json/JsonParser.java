package com.synovik.game.zuma.lib.json;

import java.util.List;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Reads level files: a JSON array whose arrays and objects come back as a List and Maps.
 */
public class JsonParser {
	public static List parse(String content) throws ParseException {
		// The cast throws ClassCastException when the top-level value is not a JSON array.
		return (List) new JSONParser().parse(content);
	}
}
