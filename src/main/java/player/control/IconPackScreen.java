package player.control;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/**
 * The rows of the all-songs page: title over artist, one song a row; a tap plays that song.
 */
public final class IconPackScreen extends RecyclerView.Adapter<IconPackScreen.SongHolder> {

    public final Context context;
    public final ArrayList<SongItem> songs;
    public final int screenWidth;
    public final int columnSpacing;
    public final String textColor;
    public final Typeface typeface;

    public IconPackScreen(Context context, ArrayList<SongItem> songs, int screenWidth, int columnSpacing,
                          String textColor, Typeface typeface) {
        this.context = context;
        this.songs = songs == null ? new ArrayList<>() : songs;
        this.screenWidth = screenWidth;
        this.columnSpacing = columnSpacing;
        this.textColor = textColor;
        this.typeface = typeface;
    }

    /** Shows the list again after its songs changed (the page's refresh empties it). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                screenWidth / 6));
        row.setPadding(columnSpacing * 2, columnSpacing / 2, columnSpacing * 2, columnSpacing / 2);
        TextView title = new TextView(context);
        LauncherUtils.styleTextView(title, 16, 0, textColor, typeface, Typeface.NORMAL);
        row.addView(title);
        TextView artist = new TextView(context);
        LauncherUtils.styleTextView(artist, 12, 0, "888888", typeface, Typeface.NORMAL);
        row.addView(artist);
        return new SongHolder(row, title, artist);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, int position) {
        SongItem song = songs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeatherManager.getInstance().musicController.playSong(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static final class SongHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView artist;

        public SongHolder(View itemView, TextView title, TextView artist) {
            super(itemView);
            this.title = title;
            this.artist = artist;
        }
    }
}
