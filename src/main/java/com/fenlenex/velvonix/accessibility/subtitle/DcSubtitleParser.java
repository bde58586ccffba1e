package com.fenlenex.velvonix.accessibility.subtitle;

import android.util.Log;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fenlenex.velvonix.download.SessionManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a DCSubtitle XML file into a map from timing keys to SubtitleLine objects, kept in
 * document order. All parse state is static, so only one parse may run at a time.
 */
public final class DcSubtitleParser {

    /**
     * Keys are new int[]{spotNumber, timeIn, timeOut, lineIndex} arrays. Arrays compare by
     * identity, so every line is its own entry even when the timing is equal, and insertion order
     * is the display order.
     */
    private static LinkedHashMap subtitles;
    private static int spotNumber;
    private static int timeIn;
    private static int timeOut;
    private static SubtitleStyle currentStyle;
    private static int lineIndex;

    /**
     * With isFullPath false the name is resolved under the download directory, e.g. "peli" becomes
     * captions/peli.xml there. Returns null when the file cannot be opened or the XML cannot be
     * parsed.
     */
    public static final LinkedHashMap parseCaptionFile(String subtitleFileName, boolean isFullPath) {
        File subtitleFile = isFullPath ?
            new File(subtitleFileName) :
            new File(SessionManager.downloadDir, "captions/" + subtitleFileName + ".xml");

        InputStream subtitleInputStream = null;
        try {
            subtitleInputStream = new BufferedInputStream(new FileInputStream(subtitleFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (subtitleInputStream == null)
            return null;

        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(subtitleInputStream, null);
            // Moves to the root start tag, past the prolog and any leading whitespace.
            parser.nextTag();
            // The style is reset on every call so one file's Font attributes do not carry into the
            // next file.
            currentStyle = new SubtitleStyle();
            return parseDocument(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                subtitleInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    private static final LinkedHashMap parseDocument(final XmlPullParser parser) throws IOException, XmlPullParserException {
        // Clears the timing and line counters left over from a previous parse.
        lineIndex = timeIn = timeOut = spotNumber = 0;
        subtitles = new LinkedHashMap();
        parser.require(XmlPullParser.START_TAG, null, "DCSubtitle");
        
        // Each handler consumes its element up to its own end tag, so the END_TAG that stops this
        // loop is the root's closing tag.
        for (int xmlEvent; (xmlEvent = parser.next()) != XmlPullParser.END_TAG; )
            if (xmlEvent == XmlPullParser.START_TAG) {
                final String elementName = parser.getName();
                if (elementName.equals("Font"))
                    parseFont(parser);
                else if (elementName.equals("Subtitle"))
                    parseSubtitle(parser);
                else
                    skipElement(parser);
            }
        return subtitles;
    }
    private static final void parseFont(final XmlPullParser parser) throws IOException, XmlPullParserException {
        /*
         * Guarda el estilo actual, aplica los atributos del elemento Font y lo restaura al cerrar el elemento.
         */
        parser.require(XmlPullParser.START_TAG, null, "Font");
        // The style saved here is this Font's own, so a nested Font cannot replace it.
        SubtitleStyle baseStyle = null;
        if (parser.getName().equals("Font")) {
            /*
             * Si el elemento Font contiene texto
             */
            baseStyle = new SubtitleStyle(currentStyle);//Se guarda el estilo previo
            currentStyle.setSourceId(parser.getAttributeValue(null, "Id"));             //Identificador de la fuente
            currentStyle.setTextColor(parser.getAttributeValue(null, "Color"));         //El atributo color toma el color del texto
            currentStyle.setOutline(parser.getAttributeValue(null, "Effect"));          //El atributo Effect define el tipo de contorno
            currentStyle.setBackgroundColor(parser.getAttributeValue(null, "EffectColor"));//Color del contorno del texto, normalmente fondo
            currentStyle.setItalic(parser.getAttributeValue(null, "Italic"));           //Si es italic
            currentStyle.setVerticalAlign(parser.getAttributeValue(null, "Script"));    //Alineacion vertical del texto
            currentStyle.setFontSize(parser.getAttributeValue(null, "Size"));           //Tamano del texto
            currentStyle.setLineHeight(parser.getAttributeValue(null, "AspectAdjust"));   //Ajuste de proporcion del texto
            currentStyle.setUnderline(parser.getAttributeValue(null, "Underlined"));     //Si el texto estara subrayado
            currentStyle.setFontWeight(parser.getAttributeValue(null, "Weight"));       //Peso del texto
            currentStyle.setSpacing(parser.getAttributeValue(null, "Spacing"));         //Espacio entre letra y letra para el kerning
            // Only text that comes right after the opening tag becomes a line; the loop below starts
            // from the event reached here (a child element) and does not read text after a child.
            if (parser.next() == XmlPullParser.TEXT && !parser.isWhitespace())//Si es un texto y no solo espacios en blanco
                subtitles.put(new int[]{spotNumber, timeIn, timeOut, lineIndex++}, new SubtitleLine(currentStyle, false, parser.getText()));//Se agrega un nuevo text line a subtitles
            // A Font holding only text ends here; otherwise its children are handled by the loop
            // below.
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                parser.require(XmlPullParser.END_TAG, null, "Font");
                currentStyle = new SubtitleStyle(baseStyle);
                return;
            }
        }
        /*
         * Si el elemento Font contiene otros elementos
         */
        for (int xmlEvent = parser.getEventType(); xmlEvent != XmlPullParser.END_TAG; xmlEvent = parser.next())
            if (xmlEvent == XmlPullParser.START_TAG) {
                final String elementName = parser.getName();
                if (elementName.equals("Font"))
                    parseFont(parser);
                else if (elementName.equals("Subtitle"))
                    parseSubtitle(parser);
                else if (elementName.equals("Text"))
                    parseText(parser);
                else
                    skipElement(parser);
            }
        parser.require(XmlPullParser.END_TAG, null, "Font");
        currentStyle = new SubtitleStyle(baseStyle);
    }
    private static final void parseSubtitle(final XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Subtitle");
        if (parser.getName().equals("Subtitle")) {
            /*
             * El timing se indica en los atributos de la etiqueta Subtitle
             */
            try {
                // parseInt also throws NumberFormatException for a missing attribute. The fields
                // are assigned in order, so on failure the failing field and those after it keep
                // the previous Subtitle's values.
                spotNumber = Integer.parseInt(parser.getAttributeValue(null, "SpotNumber"));
                timeIn = Integer.parseInt(parser.getAttributeValue(null, "TimeIn"));
                timeOut = Integer.parseInt(parser.getAttributeValue(null, "TimeOut"));
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        lineIndex = 0;
        /*
         * Cada vez que cambia el subtitle los indices de las lineas que lo componen empiezan en cero.
         */
        for (int xmlEvent; (xmlEvent = parser.next()) != XmlPullParser.END_TAG; )
            if (xmlEvent == XmlPullParser.START_TAG) {
                final String elementName = parser.getName();
                if (elementName.equals("Font"))
                    parseFont(parser);
                else if (elementName.equals("Text"))
                    parseText(parser);
                else
                    skipElement(parser);
            }
        parser.require(XmlPullParser.END_TAG, null, "Subtitle");
    }
    private static final void parseText(final XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Text");
        /*
         * Si el texto es todo de la misma apariencia (Font)
         */
        if (parser.getName().equals("Text")) {
            // Simple case: one line, whose lineBreak stays false.
            if (parser.next() == XmlPullParser.TEXT && !parser.isWhitespace()) {
                Log.d("debug", parser.getText());
                subtitles.put(new int[]{spotNumber, timeIn, timeOut, lineIndex++}, new SubtitleLine(currentStyle, false,parser.getText()));
            }
            if (parser.getEventType() == XmlPullParser.END_TAG) {
                parser.require(XmlPullParser.END_TAG, null, "Text");
                return;
            }
        }
        /*
         * Si el texto es de diferentes apariencias (con diferentes Font)
         */
        for (int xmlEvent = parser.getEventType(); xmlEvent != XmlPullParser.END_TAG; xmlEvent = parser.next())
            if (xmlEvent == XmlPullParser.START_TAG) {
                final String elementName = parser.getName();
                if (elementName.equals("Font"))
                    parseFont(parser);
                else {
                    /*
                     * Dentro de Text solo se procesan elementos Font
                     */
                    skipElement(parser);
                }
            }
        /*
         * La ultima linea agregada termina con salto de linea
         */
        Map.Entry lastEntry = null;
        // The map gives no direct access to its last entry, so this walks every entry.
        for (Iterator i = subtitles.entrySet().iterator(); i.hasNext();)
            lastEntry = (Map.Entry) i.next();
        if (lastEntry != null)
            ((SubtitleLine) lastEntry.getValue()).setLineBreak(true);
        parser.require(XmlPullParser.END_TAG, null, "Text");
    }

    /**
     * Precondition: positioned on a START_TAG. Counts nesting depth and stops on the matching
     * END_TAG, which is where the callers' loops expect to be.
     */
    private static final void skipElement(final XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG)
            throw new IllegalStateException();
        for (int depth = 1; depth != 0; )
            switch (parser.next()) {
            case XmlPullParser.START_TAG:
                depth++;
                break;
            case XmlPullParser.END_TAG:
                depth--;
                break;
            }
    }
}
