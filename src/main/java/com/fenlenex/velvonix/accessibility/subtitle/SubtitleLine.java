/*
 * Holds one subtitle line's text, a style built from the caller's style and a line-break flag, and
 * renders them as an HTML fragment. toHtml nests italic, bold, underline and superscript or
 * subscript tags inside a font color tag, then adds a break or a space.
 */
package com.fenlenex.velvonix.accessibility.subtitle;

/**
 * Represents a single subtitle text line.
 * Indicates the styling for the line.
 */
public final class SubtitleLine {
    
    /** Indicates if subtitle should have line break. */
    private boolean lineBreak = true;
    
    /** The subtitle text. */
    private String text = "";
    
    /** The subtitle styling for this line. */
    private SubtitleStyle style;
    
    /**
     * Creates a new line.
     * @param style The text style.
     * @param lineBreak Line break indicator.
     * @param text The text itself.
     */
    public SubtitleLine(SubtitleStyle style, boolean lineBreak, String text) {
        // A new SubtitleStyle is built from the argument instead of keeping the caller's
        // reference.
        this.style = new SubtitleStyle(style);
        
        // When text is null, the given lineBreak is ignored too, and both fields keep their
        // initial values.
        if (text != null) {
            this.lineBreak = lineBreak;
            this.text = text;
        }
    }
    
    /**
     * Converts the text styling from internal styling to html tags.
     *
     * @return The HTML formatted text.
     */
    public final String toHtml() {
        String styleBefore = "";
        String styleAfter = "";
        
        // Italic.
        if (style.isItalic()) {
            styleBefore += "<i>";
            // Opening tags are appended and closing tags prepended, so tags close in reverse
            // order: italic plus bold gives <i><b>text</b></i>.
            styleAfter = "</i>" + styleAfter;
        }
        
        // Bold.
        if (style.isBold()) {
            styleBefore += "<b>";
            styleAfter = "</b>" + styleAfter;
        }
        
        // Underline.
        if (style.isUnderline()) {
            styleBefore += "<u>";
            styleAfter = "</u>" + styleAfter;
        }
        
        // Superscript has priority over subscript.
        if (style.isSuperscript()) {
            styleBefore += "<sup>";
            styleAfter = "</sup>" + styleAfter;
        } else if (style.isSubscript()) {
            styleBefore += "<sub>";
            styleAfter = "</sub>" + styleAfter;
        }
        
        // Apply color styling.
        String html = "<font color='#" + style.getTextColor() + "'";
        
        html += ">" + styleBefore + text + styleAfter + "</font>";
        
        // Line break.
        html += lineBreak ? "<br/>" : " ";
        
        return html;
    }
    
    /**
     * Sets the line break characteristic for this line.
     *
     * @param lineBreak If true line breaks.
     */
    public final void setLineBreak(boolean lineBreak) {
        this.lineBreak = lineBreak;
    }
}
