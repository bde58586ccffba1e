package com.fenlenex.velvonix.games.leagues.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.games.leagues.model.League;

import java.util.List;

/**
 * Adaptador para la lista de ligas, formado por el nombre de la liga, su logo y la puntuación
 */
public class LeagueAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used to get the layout inflater for new rows.
     */
    private Context context;

    /**
     * Constructor del adaptador
     * @param context activity que invoca al adaptador
     * @param resource número del layout correspondiente al componente de la lista
     * @param objects lista de objetos League que será cargada en el adaptador
     */
    @SuppressWarnings("unchecked")
    public LeagueAdapter(Context context, int resource, List objects) {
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

        // Items must be League; any other type throws ClassCastException here.
        final League leagueItem = (League) getItem(position);

        // Recycled rows are reused as they are; a new row is inflated only when none is passed.
        if (contentView == null) {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout parameters from XML are not applied.
            contentView = li.inflate(R.layout.item_leagues, null);
        }

        TextView desc = (TextView) contentView.findViewById(R.id.tvLeagueLine1);
        ImageView logo = (ImageView) contentView.findViewById(R.id.popLogo);
        TextView score = (TextView) contentView.findViewById(R.id.tvPoints);

        desc.setText(leagueItem.getName());
        logo.setImageBitmap(leagueItem.getLogo());
        // The int score is converted to text; setText(int) would treat it as a resource id.
        score.setText(String.valueOf(leagueItem.getScore()));

        return contentView;
    }

    /**
     * Listener para el click sobre un elemento de la lista
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
