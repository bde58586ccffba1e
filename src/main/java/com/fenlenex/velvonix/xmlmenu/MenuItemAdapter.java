/*
 * Fills the menu ListView with one row per MenuItem, each showing only the item's title. getView
 * inflates the listitem layout when the list offers no recycled row and otherwise reuses
 * convertView, then sets the row_title text. Taps on rows are handled by the MenuItemClickListener
 * that MenuVelvonix attaches to the list.
 */
package com.fenlenex.velvonix.xmlmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.xmlmenu.items.MenuItem;

import java.util.List;

/*
 *   	MENÚ ADAPTER
 * Clase utilizada para introducir los elementos al listView corespondiente del layout del menú.
 * Los elementos pueden ser: MenuFolder, AudioItem, VideoItem, SubsItem, TitlingItem y WebViewItem.
 */
public class MenuItemAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {
	
	private Context context;
	
	public MenuItemAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The list must hold only MenuItem objects, or this cast throws.
		MenuItem item = (MenuItem) getItem(position);
		View view = null;
		
		// Reusing convertView avoids inflating a new row every time one scrolls into view; either
		// way, the view must contain row_title.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listitem, null);
		} else {
			view = convertView;
		}
		
		TextView textView = (TextView) view.findViewById(R.id.row_title);
		
		textView.setText(item.getTitle());
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
	}
	 
}
