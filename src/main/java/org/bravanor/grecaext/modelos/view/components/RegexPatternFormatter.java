/*
 * A DefaultFormatter that accepts text only when the whole string matches a regular expression,
 * returning the text itself as the value; the no-argument form accepts anything.
 */
package org.bravanor.grecaext.modelos.view.components;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.DefaultFormatter;

public class RegexPatternFormatter extends DefaultFormatter {
    protected Matcher matcher;

    public RegexPatternFormatter() { this(Pattern.compile(".*")); }

    public RegexPatternFormatter(Pattern regex) {
        setOverwriteMode(false);
        matcher = regex.matcher("");
    }

    public Object stringToValue(String string) throws ParseException {
        if (string == null) return null;

        // One matcher is reused and reset for each string.
        matcher.reset(string);

        if (!matcher.matches()) throw new ParseException("does not match regex", 0);
        return string;
    }
}
