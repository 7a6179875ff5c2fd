/*
 * Grid adapter over BaseGridAdapter's item list; each cell shows a company title and loads the
 * company logo through ImageMgr.
 */
package ir.normeno.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarcompanyActivesDto;
import ir.normeno.util.ImageMgr;

/**
 * Grid of car companies, each with its logo and title.
 */
public class AdapterCarcompanyActivesRecycler extends BaseGridAdapter<ResCarcompanyActivesDto.ResultsModelItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid passes one. Title and logo are set on every call,
        // so a reused cell drops the previous company's content.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carcompany_active, parent, false);
        ResCarcompanyActivesDto.ResultsModelItem item = getItem(position);
        ((TextView) view.findViewById(R.id.item_carcompany_active_title)).setText(item.getTitle());
        ImageMgr.getInstance().loadInto(item.getLogo(), (ImageView) view.findViewById(R.id.item_carcompany_active_logo));
        return view;
    }

    public ResCarcompanyActivesDto.ResultsModelItem getSelectedItem(int position) {
        // Typed alias of getItem; a position outside 0 to getCount()-1 throws from the list.
        return getItem(position);
    }
}
