/*
 * Fetches channel names and subtitle lines over HTTP from a server whose host is set once by the
 * channel screen. getChannelNames parses a "CANALES:" list, while getSubtitleLines splits a reply
 * made of comma and CRLF blocks into HTML lines and stores the block's change id in the static
 * changeId, which SubtitleLoader compares between polls. On failure callers get a one-element
 * array holding an error string.
 */
package com.fenlenex.velvonix.accessibility.subtitle.titling;

import android.content.Context;
import android.util.Log;

import com.fenlenex.velvonix.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class ChannelServerClient {

    /**
     * Set from field 8 of the header row of each qualifying block in getSubtitleLines; the last
     * such block wins, and it stays null until one qualifies.
     */
    public static String changeId;
    /**
     * Must be set through setServerHost before any request, since every URL is built from it.
     */
    private static String serverHost;

    static {
        /*
         * Sin keep-alive en versiones antiguas
         */
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO)
            System.setProperty("http.keepAlive", "false");
        /*
         * Sin cache de resolucion de nombres
         */
        System.setProperty("networkaddress.cache.ttl", "0");
        System.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    private final static String fetchChannelList() {
        return sendRequest("http://" + serverHost + "/getchannels", "GET", null);
    }
    /**
     * Returns the response body decoded as UTF-8, or null for a method other than POST or GET and
     * for any caught failure.
     */
    private final static String sendRequest(String url, String method, List valuePairs) {
        try {
            if (method.equals("POST")) {
                final DefaultHttpClient httpClient = new DefaultHttpClient();
                final HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(valuePairs));
                return EntityUtils.toString(httpClient.execute(httpPost).getEntity(), "UTF-8");
            }
            if (method.equals("GET")) {
                if (valuePairs != null) {
                    String paramString = URLEncodedUtils.format(valuePairs, "utf-8");
                    url += "?" + paramString;
                }
                final HttpGet httpGet = new HttpGet(url);
                final BasicHttpParams httpParameters = new BasicHttpParams();
                // Allows 3 seconds to connect and 5 seconds of silence while reading; the POST
                // branch sets no such limits.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                final DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                return EntityUtils.toString(httpClient.execute(httpGet).getEntity(), "UTF-8");
            }
            else
                return null;
        }
        catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (final ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (final IllegalStateException e) {
            e.printStackTrace();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public final static void setServerHost(final String ipServer) {
        serverHost = ipServer;
    }

    public final static String[] getChannelNames(final Context context) {
        final String fetchedString = fetchChannelList();
        Log.d("IteradorServidor", String.valueOf(fetchedString));
        // Names follow the "CANALES:" prefix as ';'-separated entries whose first ','-field is the
        // name. The piece after the last ';' is never used, so "CANALES:A,1;B,2;x" gives {"A",
        // "B"}.
        if (fetchedString != null && fetchedString.startsWith("CANALES:")) {
            final String[] channels = fetchedString.substring(fetchedString.indexOf("CANALES:") + "CANALES:".length()).split(";");
            final String[] channelNames = new String[channels.length - 1];
            for (int i = 0; i < channels.length - 1; i++)
                channelNames[i] = channels[i].split(",")[0];
            return channelNames;
        }
        else
            return new String[]{context.getString(R.string.title_channel_loading_error)};
    }
    public final static String[] getSubtitleLines(final String tag, final Context context) {
        // Spaces in the tag become '+'; other characters go into the URL as they are.
        final String html = readUrl("http://" + serverHost + "/getLines?canal=" + tag.replaceAll(" ", "+"));
        if (html != null) {
            // The reply is cut into blocks at each repeat of its own opening text, up to and
            // including the first comma; since the reply starts with that text, block 0 is empty
            // and blocks are read from 1.
            final String[] htmlChannelsData = html.split(Pattern.quote(html.substring(0, html.indexOf(",") + 1)));
            final String[] subtitleLines = new String[Math.max(0, htmlChannelsData.length - 1)];
            // Row 0 of a block is its header, so the search for the row naming the tag starts at
            // 1. It runs only in block 1, and the row index found there is reused for every block.
            // If no row matches, channelIndex ends equal to block 1's row count, and block 1 then
            // yields an empty line.
            int channelIndex = 1;
            if (htmlChannelsData.length > 1) {
                final String[] channelNames = htmlChannelsData[1].split("\r\n");
                for (; channelIndex < channelNames.length; channelIndex++) {
                    final String[] channelTagsTest = channelNames[channelIndex].split(",");
                    if (channelTagsTest[0].equals(tag))
                        break;
                }
            }
            for (int i = 1; i < htmlChannelsData.length; i++) {
                final String[] channelLines = htmlChannelsData[i].split("\r\n");
                final String[] channelTags = channelLines[0].split(",");
                // A block yields a line only if its row at channelIndex exists and is non-empty
                // and its header has at least nine fields; otherwise its slot is "".
                if (channelLines.length > 1 && channelIndex < channelLines.length && channelLines[channelIndex].length() > 0 && channelTags.length > 8) {
                    subtitleLines[i - 1] = "<font color='" + channelTags[3] + "'>";
                    changeId = channelTags[8];
                    // Fields 0 and 1 of the row are skipped, and the fields from 2 on are joined
                    // back with commas so that commas inside the text survive: "Canal,x,Hola,
                    // mundo" yields "Hola, mundo".
                    final String[] subtitleTags = channelLines[channelIndex].split(",");
                    if (subtitleTags.length > 2) {
                        subtitleLines[i - 1] += subtitleTags[2];
                        for (int j = 3; j < subtitleTags.length; j++)
                            subtitleLines[i - 1] += "," + subtitleTags[j];
                    }
                    else
                        subtitleLines[i - 1] = "";
                    // With two or fewer fields the opening font tag was dropped above, so the slot
                    // ends up as just "</font><br>".
                    subtitleLines[i - 1] += "</font><br>";
                }
                else
                    subtitleLines[i - 1] = "";
            }
            return subtitleLines;
        }
        else
            return new String[]{context.getString(R.string.title_subtitle_loading_error)};
    }

    /**
     * Returns the whole body as UTF-8 text, or null when the URL is malformed, connecting fails or
     * reading fails; both timeouts are one second.
     */
    private final static String readUrl(final String queryString) {
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        URL url;
        HttpURLConnection connection = null;
        try {
            url = new URL(queryString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(1000);
            connection.setConnectTimeout(1000);
            connection.setDoInput(true);
            connection.connect();
        }
        catch (final MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        catch (final ProtocolException e) {
            e.printStackTrace();
            return null;
        }
        catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
        final byte[] buffer = new byte[4096];
        try {
            int bytesRead = -1;
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
            while ((bytesRead = bufferedInputStream.read(buffer)) != -1)
                byteStream.write(buffer, 0, bytesRead);
            bufferedInputStream.close();
            connection.disconnect();
            // Decoded once at the end, so a UTF-8 character split between two reads stays whole.
            return byteStream.toString("UTF-8");
        }
        catch (final IOException e) {
            e.printStackTrace();
            // Also closes the response stream, so a failed poll leaves no socket open.
            connection.disconnect();
            return null;
        }
    }
}
