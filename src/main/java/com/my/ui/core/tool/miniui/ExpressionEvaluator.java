/*
 * Turns text from layout XML into strings and numbers: interpolate replaces each brace placeholder
 * with a number, an entry of an array loaded by parseArray, or a formula result, while evaluate
 * turns text into a float through one shared exp4j builder whose variables come from setVariable.
 * The two call each other recursively. Text marked @var/ or @array/ is handed to
 * GameContext.miniUi instead. After clear the builder is null, so formulas can no longer be
 * computed.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Keys;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.my.ui.core.tool.GameContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Evaluates a string, supports variables, arrays and arithmetic */
public final class ExpressionEvaluator {

	/**
	 * Arrays by name, filled by parseArray; a repeated name replaces the earlier array.
	 */
	private com.badlogic.gdx.utils.ArrayMap<String, com.badlogic.gdx.utils.Array<String>> arrays = new com.badlogic.gdx.utils.ArrayMap<String, com.badlogic.gdx.utils.Array<String>>();
	private com.badlogic.gdx.utils.Array<String> variableNames = new com.badlogic.gdx.utils.Array<String>();
	private de.congrace.exp4j.ExpressionBuilder formulaParser;
	private Pattern braceVarPattern;
	private Pattern arrayPattern;
	private Pattern namePattern;

	public ExpressionEvaluator () {
		this.formulaParser = new de.congrace.exp4j.ExpressionBuilder("0");
		// The greedy .* makes each find land on the last brace group holding no inner braces;
		// group 1 is the braces, group 2 the inside.
		this.braceVarPattern = Pattern.compile(".*(\\{([^\\{\\}]+)\\})");
		this.arrayPattern = Pattern.compile("^\\s*(\\w+)\\s*\\[(.+)\\]\\s*$");
		this.namePattern = Pattern.compile("^\\s*(\\w+)\\s*$");
	}

	public final void clear () {
		arrays.clear();
		variableNames.clear();
		formulaParser = null;
		arrayPattern = null;
	}

	public final boolean checkCondition (Element conditions) {
		ObjectMap<String, String> attrs = conditions.getAttributes();
		if (attrs != null) {
			Keys keys = attrs.keys();
			while (keys.hasNext) {
				String key = (String)keys.next();
				String value = attrs.get(key);
				float current = evaluate(key);
				// Exact float match: attribute gold="5" passes only if evaluate("gold") gives 5.0.
				if (Float.compare(current, Float.parseFloat(value)) != 0) return false;
			}
		} else return false;
		return true;
	}

	public final void parseArray (Element array) {
		String name = array.getAttribute("name", "");
		if (name.isEmpty()) throw new RuntimeException("Array missed name: " + array.toString());
		com.badlogic.gdx.utils.Array<String> entries = new com.badlogic.gdx.utils.Array<String>();
		int n = array.getChildCount();
		for (int i = 0; i < n; i++) {
			Element entry = array.getChild(i);
			// Entries are interpolated once, here, so later variable changes don't alter them;
			// children not named entry are skipped.
			if ("entry".equals(entry.getName())) entries.add(interpolate(entry.getText()));
		}
		arrays.put(name, entries);
	}

	public final void setVariable (String name, float value) {
		formulaParser.withVariable(name, value);
		variableNames.add(name);
	}

	public final float evaluate (String text, com.badlogic.gdx.scenes.scene2d.Actor actor) {
		float value;
		if (org.apache.commons.lang3.StringUtils.contains(text, "@var/")) {
			value = GameContext.miniUi.evalNumber(org.apache.commons.lang3.StringUtils.substringAfter(text, "@var/"));
		} else {
			String parsed = interpolate(text, actor);
			// Only all-digit text takes this path: "12" gives 12, while "1.5" or "-3" goes through
			// the formula.
			if (org.apache.commons.lang3.StringUtils.isNumeric(text)) value = Float.parseFloat(text);
			else value = evaluateFormula(parsed);
		}
		return value;
	}

	public final float evaluate (String text) {
		return evaluate(text, null);
	}

	public final String interpolate (String input, com.badlogic.gdx.scenes.scene2d.Actor actor) {
		String result;
		if (org.apache.commons.lang3.StringUtils.contains(input, "@array/")) {
			// Example: "@array/items[1+1]" evaluates the first bracket to index 2 and asks
			// resolveText for "{items[2]}"; fractions are cut off by the cast.
			int idx = (int)evaluate(org.apache.commons.lang3.StringUtils.substringsBetween(input, "[", "]")[0]);
			result = GameContext.miniUi.resolveText("{"
				+ org.apache.commons.lang3.StringUtils.substringsBetween(input, "/", "[")[0]
				+ "[" + idx + "]}");
		} else {
			StringBuilder buffer = new StringBuilder(input);
			Matcher m = braceVarPattern.matcher(buffer);
			while (m.find()) {
				String content = m.group(2);
				Matcher n = namePattern.matcher(content);
				String replacement;
				if (n.find()) {
					float res = evaluate(n.group(), actor);
					// Whole results print without decimals: 3.0 gives "3", 2.5 gives "2.5".
					replacement = res % 1 == 0 ? String.valueOf((int)res) : String.valueOf(res);
				} else {
					Matcher p = arrayPattern.matcher(content);
					if (p.find()) {
						com.badlogic.gdx.utils.Array<String> values = arrays.get(p.group(1));
						String rawIndex = interpolate(p.group(2), actor);
						float index = evaluate(rawIndex, actor);
						if (index % 1 != 0) throw new RuntimeException("Array index must be integer: " + content);
						replacement = values.get((int)index);
					} else {
						float value = evaluate(content, actor);
						replacement = value % 1 == 0 ? String.valueOf((int)value) : String.valueOf(value);
					}
				}
				buffer.replace(m.start(1), m.end(1), replacement);
				// The buffer changed length, so a new matcher restarts the search; "{a[{i}]}"
				// first resolves {i}, then "{a[2]}" if i is 2.
				m = braceVarPattern.matcher(buffer);
			}
			// Turns each literal backslash-n pair in the text into a real newline.
			if (input.contains("\\n")) return buffer.toString().replaceAll("\\\\n", "\n");
			return buffer.toString();
		}
		return result;
	}

	public final String interpolate (String input) {
		return interpolate(input, null);
	}

	public final float evaluateFormula (String formula) {
		formulaParser.withExpression(formula);
		try {
			// The built expression sees every variable set earlier: after setVariable("x", 2),
			// "x*3" gives 6. Any failure is rethrown carrying only the formula text.
			return (float)formulaParser.build().calculate();
		} catch (Exception e) {
			throw new RuntimeException("Crash parsing formula: " + formula);
		}
	}
}
