/*
 * Drives two different RecyclerView lists from one adapter class, and the constructor fixes
 * viewType. Type 0 shows four menu rows for switching the music screen, outlines the row whose
 * position equals the current AppScreen ordinal, and gives each row a MenuClickListener. Type 1
 * lists layout names, colors the one that matches JaltaRexHolder's current names, and gives each
 * row an OptionClickListener. onCreateViewHolder and onBindViewHolder both switch on the same
 * field, so the holder type created always matches the cast made when binding.
 */
package app.browser;

import java.util.Arrays;
import com.elnoro.fennetec.databinding.CellErgonomicsBinding;
import com.elnoro.fennetec.Windowing.ergonomics.PRErgonomicsAdapter;
import com.elnoro.fennetec.databinding.CellBrowserLibraryBinding;

import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.fennetec.audio.JaltaRexHolder;
import app.fennetec.audio.ServiceHolder;

import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;






import app.ui.AppScreen;

import app.skins.OptionClickListener;



import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the music menu and 1 for the layout list. Every switch here sends any value other than
     * 0 down the layout-list path.
     */
    public final int viewType;
    /**
     * Row labels in display order. Arrays.asList gives a fixed-size list, and the click and
     * highlight logic keys on this order.
     */
    public final List items;

    // Holds the music adapter for the library menu, or a Context for the ergonomics list
    public Object musicAdapter;

    /**
     * Music menu. Positions 0 to 3 must keep matching the AppScreen ordinals that
     * MenuClickListener assigns to the same positions, because the highlight compares position
     * with ordinal.
     */
    public MenuAdapter() {
        this.viewType = 0;
        this.items = Arrays.asList(new String[]{"Splitteroo", "DK Music",
                MyApp.appContext.getString(R.string.My_Library),
                MyApp.appContext.getString(R.string.Recordings)});
    }

    /**
     * Layout list. The Context goes into musicAdapter, and getMusicAdapter casts that field to
     * SongLibraryAdapter, so that method belongs to the music menu only.
     */
    public MenuAdapter(Context context) {
        this.viewType = 1;
        this.musicAdapter = context;
        this.items = Arrays.asList(new String[]{"ergonomic standard", "ergonomic standardmod", "realistic standard", "ergonomic variant1", "more coming soon!"});
    }

    /**
     * Returns the music list adapter that menu clicks refresh. It throws an uninitialized-property
     * exception while the field is still null, so the field must be assigned before any row is
     * clicked.
     */
    public final SongLibraryAdapter getMusicAdapter() {
        SongLibraryAdapter songLibraryAdapter = (SongLibraryAdapter) this.musicAdapter;
        if (songLibraryAdapter != null) {
            return songLibraryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("musicAdapter");
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Both kinds report the label count: 4 rows for the music menu and 5 for the layout list.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                LibraryViewHolder libraryViewHolder = (LibraryViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(libraryViewHolder, "holder");
                Object label = this.items.get(i);
                TextView textView = libraryViewHolder.songName;
                textView.setText((CharSequence) label);
                // Holders are recycled across positions. So each bind resets the text color, hides
                // the new-item label and clears the message before the setup for this position
                // turns them back on.
                textView.setTextColor(MyApp.appContext.getColor(R.color.white));
                TextView textView2 = libraryViewHolder.newItemLabel;
                textView2.setVisibility(View.GONE);
                // Only the current screen's row gets the rounded border. For example, with
                // playlistMode at ordinal 2, only the third row, My Library, is outlined and the
                // rest get the tab color.
                if (((AppScreen) ServiceHolder.store.playlistMode).ordinal() == i) {
                    libraryViewHolder.itemView.setBackgroundResource(R.drawable.rectangle_rounded_border_b);
                } else {
                    libraryViewHolder.itemView.setBackgroundColor(MyApp.appContext.getColor(R.color.colorMenuTab));
                }
                TextView textView3 = libraryViewHolder.centeredMessage;
                textView3.setText("");
                ImageView imageView = libraryViewHolder.artwork;
                // Position 0 shows the new-item label, a message and its own icon. Position 1
                // shows a message with appicon2, position 3 shows appicon2 with no message, and
                // any other position (here only 2) shows the music_player2 icon. Each image is
                // drawn with 40-pixel rounded corners.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 3) {
                            Context imageContext = MyApp.appContext;
                            Glide.with(imageContext).load(R.drawable.music_player2).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(imageView);
                        } else {
                            Context imageContext = MyApp.appContext;
                            Glide.with(imageContext).load(R.drawable.appicon2).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(imageView);
                        }
                    } else {
                        textView3.setText(MyApp.appContext.getString(R.string.hundreds_of_popular_drumless_songs));
                        Context imageContext = MyApp.appContext;
                        Glide.with(imageContext).load(R.drawable.appicon2).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(imageView);
                    }
                } else {
                    textView2.setVisibility(View.VISIBLE);
                    textView3.setText(MyApp.appContext.getString(R.string.remove_the_drums_of_your_songs_with_ai_store));
                    textView.setTextColor(MyApp.appContext.getColor(R.color.white));
                    Context imageContext = MyApp.appContext;
                    Glide.with(imageContext).load(R.drawable.rounded_corners_icon_splitteroo_small).apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(imageView);
                }
                // A new listener is set on each bind, so a click carries the position this row has
                // now.
                libraryViewHolder.itemView.setOnClickListener(new MenuClickListener(i, this));
                return;
            default:
                PRErgonomicsAdapter.PRViewHolder ergonomicsViewHolder = (PRErgonomicsAdapter.PRViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(ergonomicsViewHolder, "holder");
                String layoutName = (String) this.items.get(i);
                ergonomicsViewHolder.getErgonomicsLabel().setText(layoutName);
                // The label checked is the two JaltaRexHolder names joined by one space. For
                // example, "ergonomic" and "standard" give "ergonomic standard".
                if (Intrinsics.areEqual(layoutName, JaltaRexHolder.ergonomicLayout + " " + JaltaRexHolder.standardLayout)) {
                    View view = ergonomicsViewHolder.itemView;
                    view.setBackgroundColor(MyApp.appContext.getColor(R.color.colorAccent));
                } else {
                    View view2 = ergonomicsViewHolder.itemView;
                    view2.setBackgroundColor(MyApp.appContext.getColor(R.color.colorMenuTab));
                }
                ergonomicsViewHolder.itemView.setOnClickListener(new OptionClickListener(i, this, layoutName));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder ergonomicsViewHolder;
        // The view type argument is ignored. The adapter's own viewType decides which cell is
        // inflated.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated without attaching, because RecyclerView attaches the holder's view
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_browser_library, viewGroup, false);
                // missingId always holds the id being looked up, so the exception names the first missing
                // view. If artworkImage is found but centeredLabelMessage is not, the message
                // names centeredLabelMessage.
                int missingId = R.id.artworkImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.artworkImage);
                if (imageView != null) {
                    missingId = R.id.centeredLabelMessage;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.centeredLabelMessage);
                    if (textView != null) {
                        missingId = R.id.newItemLabel;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.newItemLabel);
                        if (textView2 != null) {
                            missingId = R.id.songNameLabel;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.songNameLabel);
                            if (textView3 != null) {
                                // Reached only when all four child views exist. Any missing one
                                // falls through to the throw below.
                                return new LibraryViewHolder(CellBrowserLibraryBinding.bind(inflate));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_ergonomics, viewGroup, false);
                // The layout cell needs only textView1. If it is absent, the exception names that
                // id.
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.textView1);
                if (textView4 != null) {
                    ergonomicsViewHolder = new PRErgonomicsAdapter.PRViewHolder(CellErgonomicsBinding.bind(inflate2));
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(R.id.textView1)));
                }
                return ergonomicsViewHolder;
        }
    }
}
