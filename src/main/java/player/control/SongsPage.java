/*
 * Builds the all-songs page. After resetLayout, buildView adds a layout below the header. That
 * layout holds a RecyclerView whose IconPackScreen adapter renders the given songs, and a "no
 * songs" message shown in its place when the list is empty. It also holds a round refresh button
 * whose SettingsClickListener gets the same list and list container. buildView keeps the list,
 * manager, adapter and empty view in fields, registers the page as Launcher.instance.songsPage and
 * returns root. Both Visibility callbacks act on the launcher as side effects before answering.
 */
package player.control;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.events.ClickDispatcher;
import app.iconpack.ui.SettingsClickListener;
import app.callback.Visibility;
import app.page.ActionHost;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import alvaria.scifi.nextronlauncher.musicplayer.WrapContentLinearLayoutManager;

public final class SongsPage extends ActionHost implements Visibility {

    /**
     * Clears the launcher overlay every time it is queried, then always reports the page as not
     * active.
     */
    @Override
    public final boolean isActive() {
        LauncherUtils.clearOverlay();
        return false;
    }

    /**
     * Hands control to the launcher's back-stack handling, then always reports true.
     */
    @Override
    public final boolean isVisible() {
        Launcher.instance.handleBackStack();
        return true;
    }

    public RecyclerView songList;
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Stays null until buildView runs, so code reaching it earlier gets no adapter.
     */
    public IconPackScreen adapter = null;
    public LinearLayout emptyView;
    /**
     * Fourteen percent of the screen width, set in buildView. It is used both as the empty
     * message's top offset and as the refresh button's side length.
     */
    public int headerOffset;

    /**
     * Must run before the fields above are used, since it creates them. Calling it again replaces
     * them and re-registers this page. A null list still shows the (empty) RecyclerView, because
     * only a non-null list of size zero switches to the empty message.
     */
    public final RelativeLayout buildView(ArrayList<SongItem> songs) {
        resetLayout();
        Launcher instance = Launcher.instance;
        // Example: a 1080 px wide screen gives (int)(1080 * 0.14) = 151 px.
        headerOffset = (int) (instance.screenWidth * 0.14f);
        instance.songsPage = this;

        RelativeLayout listLayout = new RelativeLayout(context);
        listLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
        ));
        // Pushed down by topOffset + margin so the list starts under the header row.
        listLayout.setY(topOffset + margin);
        root.addView(listLayout);

        LinearLayout listContentLayout = new LinearLayout(context);
        listContentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        listContentLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(listContentLayout);


        setHeaderTitle(context.getResources().getString(R.string.allsongs));
        // The back button forwards action code 12 with this page to ClickDispatcher.
        backButton.setOnClickListener(new ClickDispatcher(this, 12));


        songList = new RecyclerView(context, null);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight
        );
        listParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        songList.setLayoutParams(listParams);
        songList.setVerticalScrollBarEnabled(false);
        listContentLayout.addView(songList);

        layoutManager = new WrapContentLinearLayoutManager(RecyclerView.VERTICAL);
        // 1 is RecyclerView.VERTICAL, the same orientation already passed to the constructor.
        layoutManager.setOrientation(1);
        songList.setLayoutManager(layoutManager);
        // The adapter gets the caller's list itself, so the refresh listener below and the adapter
        // see the same ArrayList.
        adapter = new IconPackScreen(
                context,
                songs,
                instance.screenWidth,
                columnSpacing,
                textColor,
                typeface
        );


        songList.setAdapter(adapter);
        emptyView = new LinearLayout(context);
        LinearLayout.LayoutParams emptyParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        emptyView.setLayoutParams(emptyParams);
        // Drops the message by headerOffset so it sits below the top of the list area rather than
        // at its edge.
        emptyView.setY(headerOffset);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(context.getResources().getString(R.string.no_song_found_in_the_phone));
        textView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(textView, 20, textSize, "888888", typeface, Typeface.NORMAL);
        // Long translations wrap to at most two lines instead of growing the view.
        textView.setMaxLines(2);
        emptyView.addView(textView);
        listLayout.addView(emptyView);

        // Both views stay attached and are only toggled between VISIBLE and INVISIBLE, so the
        // refresh listener can swap them later without rebuilding the layout.
        if (songs != null && songs.size() == 0) {
            listContentLayout.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listContentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }


        // Refresh button
        RelativeLayout refreshButton = new RelativeLayout(context);
        // Square button whose side matches headerOffset, e.g. 151 px on a 1080 px screen.
        int refreshWidth = headerOffset;
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(refreshWidth, refreshWidth);
        refreshParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        refreshParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        refreshButton.setLayoutParams(refreshParams);
        // Negative offsets move the button half a margin in from the right edge and up by the same
        // topOffset + margin that listLayout was moved down, keeping it above the screen bottom.
        refreshButton.setX((float) -margin / 2);
        refreshButton.setY((float) -topOffset - margin);
        LauncherUtils.setRoundedFillAndStroke(refreshButton, "444444", "00000000", 0, 40);
        listLayout.addView(refreshButton);

        ImageView refreshIconView = new ImageView(context);
        refreshIconView.setLayoutParams(new RelativeLayout.LayoutParams(refreshWidth, refreshWidth));
        // Fifteen percent inset on every side, e.g. (int)(151 * 0.15) = 22 px, so the icon sits
        // inside the rounded background.
        int refreshPadding = (int) (refreshWidth * 0.15);
        refreshIconView.setPadding(refreshPadding, refreshPadding, refreshPadding, refreshPadding);
        refreshIconView.setImageResource(R.drawable.ic_song_refresh);
        refreshButton.addView(refreshIconView);
        // The listener is given the songs list and listContentLayout together with action code 2.
        refreshButton.setOnClickListener(new SettingsClickListener(this, songs, listContentLayout, 2));

        // Returns root, the host container that listLayout and the header belong to, not
        // listLayout itself.
        return root;
    }
}
