package com.fenlenex.velvonix.accessibility.subtitle;

/**
 * The class is intended to hold the style definition for a given subtitle line.
 * 
 */
public final class SubtitleStyle {

	/**
	 * Creates a style with the default values.
	 */
	public SubtitleStyle() {
	}

	/**
	 * Copy constructor. Initializes each value with the ones contained in
	 * the given style.
	 * 
	 * @param style
	 *            the style to copy, may be null
	 */
	public SubtitleStyle(final SubtitleStyle style) {
		// Starts from the defaults, so a null style gives a default style.
		this();
		if (style != null) {
			// Every field is a String or an int, so the copy shares no mutable state with the
			// source.
			this.sourceId = style.sourceId;
			this.textColor = style.textColor;
			this.outline = style.outline;
			this.backgroundColor = style.backgroundColor;
			this.italic = style.italic;
			this.verticalAlign = style.verticalAlign;
			this.fontSize = style.fontSize;
			this.lineHeight = style.lineHeight;
			this.underline = style.underline;
			this.fontWeight = style.fontWeight;
			this.spacing = style.spacing;
		}
	}

	/** Current style id **/
	private String sourceId;
	/** Text color for the subtitle line in RRGGBB format. **/
	private String textColor = "FFFFFF";
	/** Text contour for the subtitle line: border, shadow, none. **/
	private String outline = "shadow";
	/**
	 * Background color of the subtitle line in RRGGBB format, behind the text.
	 **/
	private String backgroundColor = "000000";
	/** if the text is italic, values yes/no. **/
	private String italic = "no";
	/**
	 * Text align vertically: normal, super (raised font) and sub (lowered
	 * font).
	 **/
	private String verticalAlign = "normal";
	/** Font size. **/
	private int fontSize = 42;
	/**
	 * Line height, stored as given.
	 */
	private String lineHeight = "1.0";
	/** If the text is underlined, values yes/no. **/
	private String underline = "no";
	/** If the text is bold: values bold/normal. **/
	private String fontWeight = "normal";
	/** Spacing between characters. **/
	private String spacing = "0em";

	/**
	 * Source ID for the style
	 * 
	 * @param sourceId
	 *            the new style source ID
	 */
	public final void setSourceId(final String sourceId) {
		// Null keeps the current id. sourceId has no default, and toString prints it as "null"
		// until set.
		if (sourceId != null)
			this.sourceId = sourceId;
	}

	/**
	 * Gets the text color.
	 * 
	 * @return the text color in RRGGBB format
	 */
	public final String getTextColor() {
		return textColor;
	}

	/**
	 * Sets the color for the text.
	 * 
	 * @param textColor
	 *            the text color in RGB format
	 */
	public final void setTextColor(final String textColor) {
		if (textColor != null) {
			// Longer values keep their last six characters, so "FF00FF00" and "#00FF00" both
			// become "00FF00". Shorter values are stored unchecked.
			final int length = textColor.length();
			if (length > 6)
				this.textColor = textColor.substring(length - 6);
			else
				this.textColor = textColor;
		}
	}

	/**
	 * Sets whether the font will get italic.
	 * 
	 * @param italic
	 *            "yes" if the font is italic, anything else otherwise
	 */
	public final void setItalic(final String italic) {
		if (italic != null)
			this.italic = italic.equalsIgnoreCase("yes") ? "yes" : "no";
	}

	/**
	 * Tells if the font is italic.
	 * 
	 * @return true if the font is italic, false otherwise
	 */
	public final boolean isItalic() {
		return "yes".equals(italic);
	}

	/**
	 * Sets the line outline.
	 * 
	 * @param outline
	 *            can be: border, shadow, or none
	 */
	public final void setOutline(final String outline) {
		// Matching is case-sensitive. Any other value is ignored and the current outline kept.
		if (outline != null)
			if (outline.equals("shadow") || outline.equals("border")
					|| outline.equals("none"))
				this.outline = outline;
	}

	/**
	 * Sets the color of the background, keeping the last six characters.
	 * 
	 * @param backgroundColor
	 *            the background color in RRGGBB format
	 */
	public final void setBackgroundColor(final String backgroundColor) {
		if (backgroundColor != null) {
			final int length = backgroundColor.length();
			// Same trimming as setTextColor.
			if (length > 6)
				this.backgroundColor = backgroundColor.substring(length - 6);
			else
				this.backgroundColor = backgroundColor;
		}
	}

	/**
	 * Tells if the text is lowered (subscript).
	 * 
	 * @return true if the vertical alignment is sub, false otherwise
	 */
	public final boolean isSubscript() {
		return "sub".equals(verticalAlign);
	}

	/**
	 * Tells if the text is raised (superscript).
	 * 
	 * @return true if the vertical alignment is super, false otherwise
	 */
	public final boolean isSuperscript() {
		return "super".equals(verticalAlign);
	}

	/**
	 * Sets the vertical alignment of text.
	 * 
	 * @param verticalAlign
	 *            can be: normal, super or sub
	 */
	public final void setVerticalAlign(final String verticalAlign) {
		// Case-sensitive. Any other value keeps the current alignment.
		if (verticalAlign != null)
			if (verticalAlign.equals("normal") || verticalAlign.equals("super")
					|| verticalAlign.equals("sub"))
				this.verticalAlign = verticalAlign;
	}

	/**
	 * Sets the font size of the current subtitle line.
	 * 
	 * @param fontSize
	 *            the font size as an integer string
	 */
	public final void setFontSize(final String fontSize) {
		if (fontSize != null)
			try {
				// A non-integer such as "42px" fails to parse and leaves the size unchanged.
				this.fontSize = Integer.parseInt(fontSize);
			} catch (final NumberFormatException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Sets the line height of the current subtitle line.
	 * 
	 * @param lineHeight
	 *            the new line height
	 */
	public final void setLineHeight(final String lineHeight) {
		// Not validated.
		if (lineHeight != null)
			this.lineHeight = lineHeight;
	}

	/**
	 * Check whether the text will be underlined.
	 * 
	 * @return true if the text will be underlined, false otherwise
	 */
	public final boolean isUnderline() {
		return "yes".equals(underline);
	}

	/**
	 * Sets whether the line will be underlined
	 * 
	 * @param underline
	 *            "yes" if the text should be underlined, anything else otherwise
	 */
	public final void setUnderline(final String underline) {
		if (underline != null)
			this.underline = underline.equalsIgnoreCase("yes") ? "yes" : "no";
	}

	/**
	 * Tells whether the text is bold.
	 * 
	 * @return true if the weight of the text is bold, false otherwise
	 */
	public final boolean isBold() {
		return "bold".equals(fontWeight);
	}

	/**
	 * Sets the weight of the text.
	 * 
	 * @param fontWeight
	 *            can be: bold or normal
	 */
	public final void setFontWeight(final String fontWeight) {
		if (fontWeight != null)
			if (fontWeight.equals("bold") || fontWeight.equals("normal"))
				this.fontWeight = fontWeight;
	}

	/**
	 * Sets an additional spacing between characters.
	 * 
	 * @param spacing
	 *            the additional spacing between characters
	 */
	public final void setSpacing(final String spacing) {
		// Not validated.
		if (spacing != null)
			this.spacing = spacing;
	}

	@Override
	public final String toString() {
		// All fields, space-separated, in declaration order.
		final StringBuilder sb = new StringBuilder(
				String.valueOf(sourceId) + " ");
		sb.append(textColor + " ");
		sb.append(outline + " ");
		sb.append(backgroundColor + " ");
		sb.append(italic + " ");
		sb.append(verticalAlign + " ");
		sb.append(fontSize + " ");
		sb.append(lineHeight + " ");
		sb.append(underline + " ");
		sb.append(fontWeight + " ");
		sb.append(spacing);
		return sb.toString();
	}

}
