/*
 * Draws one row per track in the track dialog, with a description and a language flag. The
 * description is the track's note when it is not empty; otherwise it is a label for subtitles,
 * audio or signs.
 */
package com.fenlenex.velvonix.offlinemode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.offlinemode.items.OfflineInfo;

import java.util.List;

public class TrackListAdapter extends ArrayAdapter {
	private Context context;
	final FilmListAdapter filmAdapter;

	public TrackListAdapter(FilmListAdapter filmAdapter, Context context, int resource,
			List subs) {
		super(context, resource, subs);
        this.filmAdapter = filmAdapter;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineInfo track = (OfflineInfo) getItem(position);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Rows are reused, so any field not set below keeps the previous track's value.
			convertView = inflater.inflate(R.layout.item_subtitle, null);
		}
		TextView description = (TextView) convertView
				.findViewById(R.id.description_subtitle);
		ImageView icon = (ImageView) convertView.findViewById(R.id.country_sub);
		String type = track.getType();

		// The note wins over the type: a subtitles track with note "Full text" shows "Full text",
		// and with note "" shows the subtitle string. An unknown type with an empty note sets no
		// text, leaving whatever a recycled row held.
		if (!track.getNote().equals(""))
			description.setText(track.getNote());
		else if (type.equals("subtitles"))
			description.setText(R.string.subtitle);
		else if (type.equals("audio"))
			description.setText(R.string.audio);
		else if (type.equals("signs"))
			description.setText(R.string.signs);

		// Only es, en and pt set an icon, so other codes keep
		// whatever icon a recycled row had.
		if (track.getLanguage().equals("es")) {
			icon.setImageResource(R.drawable.spanish);
			icon.setContentDescription(context.getString(R.string.spanish));
		} else if (track.getLanguage().equals("en")) {
			icon.setImageResource(R.drawable.english);
			icon.setContentDescription(context.getString(R.string.english));
		} else if (track.getLanguage().equals("pt")) {
			icon.setImageResource(R.drawable.portuguese);
			icon.setContentDescription(context.getString(R.string.portuguese));
		}

		return convertView;
	}
}
