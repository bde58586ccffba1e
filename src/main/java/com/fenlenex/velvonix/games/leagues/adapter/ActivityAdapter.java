package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.ActivityEntry;

import java.util.List;

/**
 * Adaptador para el historial de actividad formado por una fecha, descripción y puntuación
 */
public class ActivityAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used to get the layout inflater for new rows.
     */
    private Context context;

    /**
     * Constructor del adaptador
     * @param context activity que invoca al adaptador
     * @param resource número del layout correspondiente al componente de la lista
     * @param objects lista de objetos ActivityEntry que será cargada en el adaptador
     */
    public ActivityAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
    }

    /**
     * Se encarga de inflar la vista con datos almacenados en el adaptador
     * @param position indice del item dentro de la lista
     * @param contentView vista existente inflada
     * @param parentView vista de referencia
     * @return la vista con los datos cargados
     */
    @Override
    public View getView(final int position, View contentView, final ViewGroup parentView) {

        // Items must be ActivityEntry; any other type throws ClassCastException here.
        final ActivityEntry entry = (ActivityEntry) getItem(position);

        // Recycled rows are reused; a new row is inflated only when none is passed.
        if (contentView == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Always item_activity, whatever resource the constructor received.
            contentView = li.inflate(R.layout.item_activity, null);
        }

        TextView date = (TextView) contentView.findViewById(R.id.tvDate);
        TextView points = (TextView) contentView.findViewById(R.id.tvActivityPoints);
        TextView desc = (TextView) contentView.findViewById(R.id.tvActivityLine3);

        date.setText(entry.getDate());
        points.setText(entry.getPoints());
        desc.setText(entry.getDescription());

        return contentView;
    }

    /**
     * Listener para el click sobre un elemento de la lista
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
