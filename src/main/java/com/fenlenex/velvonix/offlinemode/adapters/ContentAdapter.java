/*
 * Renders one row per OfflineInfo entry of a film, with a text label, a language flag and a delete
 * icon. getView reuses a recycled row when one is given and fills it from the item at that
 * position. It then attaches a new DeleteClickListener that holds this adapter, the item and its
 * position; that listener edits the shared items list and reaches the dialog through the
 * FilmDialogAdapter field.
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

public class ContentAdapter extends ArrayAdapter<OfflineInfo> {
	final FilmDialogAdapter adapter;
	private Context context;
	/**
	 * The same list passed to the superclass, kept so the delete listener can remove an entry from
	 * it before calling notifyDataSetChanged.
	 */
	List items;
	
	public ContentAdapter(FilmDialogAdapter adapter, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.adapter = adapter;
		this.context = context;
		this.items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
	    final OfflineInfo item = getItem(position);

	    if(convertView == null){
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.list_language_row, null);
	    }

	    TextView textViewLanguage = (TextView) convertView.findViewById(R.id.textViewLanguage);
	    ImageView imageViewFlag = (ImageView) convertView.findViewById(R.id.imageViewFlag);
	    ImageView imageViewDelete = (ImageView) convertView.findViewById(R.id.imageViewDelete);
	    
	    String type = item.getType();
	    // A non-empty note takes priority over the type label; with an empty note, a type other
	    // than subtitles, audio or signs sets no text.
	    if(!item.getNote().equals(""))
	    	textViewLanguage.setText(item.getNote());
	    else {
	    	if (type.equals("subtitles"))
	    		textViewLanguage.setText(R.string.lang_subtitles);
	    	else if (type.equals("audio"))
	    		textViewLanguage.setText(R.string.lang_audio);
	    	else if (type.equals("signs"))
	    		textViewLanguage.setText(R.string.lang_signs);
	    }
	    // Only es, en and pt set a flag image.
	    if (item.getLanguage().equals("es"))
	    	imageViewFlag.setImageResource(R.drawable.es);
	    else if (item.getLanguage().equals("en"))
	    	imageViewFlag.setImageResource(R.drawable.en);
	    else if (item.getLanguage().equals("pt"))
	    	imageViewFlag.setImageResource(R.drawable.pt);
	    
	    // A new listener on each bind, so a reused row's icon acts on the item now shown in it.
	    imageViewDelete.setOnClickListener(new DeleteClickListener(this, item, position));

	    return convertView;
	}
}
