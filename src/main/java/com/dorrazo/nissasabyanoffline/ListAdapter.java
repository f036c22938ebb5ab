/*
 * Shows DataList rows in a ListView and fills a rowitem layout for each position. getView writes
 * the title, desc, raw name and drawable name into four TextViews, then loads the image by that
 * drawable name. Main.onItemClick later reads the desc and raw name back from those same views.
 */
package com.dorrazo.nissasabyanoffline;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<DataList> {
	private ArrayList<DataList> data;
	private Typeface tf;
	private Context con;

	public ListAdapter(Context context, int textViewResourceId,
			ArrayList<DataList> items) {
		super(context, textViewResourceId, items);
		this.data = items;
		this.con = context;
		tf = Typeface.createFromAsset(con.getAssets(), "Berlin.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is; a new one is inflated only when the list passes none.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.rowitem, null);
		}
		DataList p = data.get(position);
		if (p != null) {
			TextView tt = (TextView) v.findViewById(R.id.judul);
			TextView tplay = (TextView) v.findViewById(R.id.tvdesc);
			TextView tsong = (TextView) v.findViewById(R.id.SongRes);
			TextView timg = (TextView) v.findViewById(R.id.imgRes);
			ImageView img = (ImageView) v.findViewById(R.id.imageView1);

			tt.setText(p.getTitle());
			tplay.setText(p.getDesc());
			tsong.setText(p.getSongResId());
			timg.setText(p.getImgResId());

			// The drawable is found by the name just written into timg, for example playbutton;
			// getIdentifier returns 0 when no drawable has that name.
			int resId = con.getResources().getIdentifier(
					timg.getText().toString(), "drawable",
					con.getPackageName());
			img.setImageResource(resId);
		}
		return v;
	}
}
