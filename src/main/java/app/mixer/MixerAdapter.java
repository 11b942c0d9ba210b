/*
 * Supplies the rows of a drum mixer list, one row per fixed kit piece, each with a name, an icon
 * and a slider. onCreateViewHolder inflates the row layout and checks that every required child
 * view exists. onBindViewHolder resets the recycled row, then picks its icon and label from asset
 * files, the kit in JaltaRexHolder and the drum-piece JSON. It fills the slider from the kit
 * setting that the global mixer mode selects. Slider changes go to a DrumPieceSeekListener built
 * from the holder and this adapter.
 */
package app.mixer;

import com.elnoro.fennetec.Windowing.MixerSetup.MixerLowerMenuFragmentKt;
import com.elnoro.fennetec.databinding.CellMixerListBinding;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Arrays;
import com.elnoro.fennetec.FirebaseManager.PRJsonManagerKt;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import androidx.viewbinding.ViewBindings;
import app.fennetec.audio.JaltaRexHolder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnoro.fennetec.AudioEngine.PRJaltaRex;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;









import java.util.List;
import java.util.Map;

public final class MixerAdapter extends RecyclerView.Adapter {

    /**
     * Row order: position n shows the n-th of these 23 names, and the list's size is the item
     * count; Arrays.asList gives a fixed-size list.
     */
    public final List pieceNames;
    /**
     * Maps a name to a string resource id; its keys serve both exact piece names (for example
     * "cowbell") and editGroup values from the drum-piece JSON (for example "snare").
     */
    public final Map labelIds;

    public MixerAdapter() {
        String[] datas = new String[]{
                "crashLeft",
                "crashRight",
                "splash",
                "rideBow",
                "rideBell",
                "openHiHatLeft",
                "closedHiHatLeft",
                "snareLeft",
                "snareRim",
                "snareStick",
                "kickLeft",
                "tomHigh",
                "tomLow",
                "tomFloor",
                "tambourine",
                "cowbell",
                "pad1",
                "pad2",
                "pad3",
                "pad4",
                "pad5",
                "pad6",
                "pad7"
        };

        List pieceNames = Arrays.asList(datas);
        this.pieceNames = pieceNames;
        Pair[] labelIds = new Pair[]{
                new Pair("rideBell", R.string.rideBell),
                new Pair("closedHiHatLeft", R.string.closedHiHatLeft),
                new Pair("snareRim", R.string.snareRim),
                new Pair("snareStick", R.string.snareStick),
                new Pair("claps", R.string.claps),
                new Pair("closedHiHat", R.string.closedHiHat),
                new Pair("cowbell", R.string.cowbell),
                new Pair("crash", R.string.crash),
                new Pair("effects", R.string.effects),
                new Pair("hiHat", R.string.hiHat),
                new Pair("kick", R.string.kick),
                new Pair("ride", R.string.ride),
                new Pair("rim", R.string.rim),
                new Pair("snare", R.string.snare),
                new Pair("sticks", R.string.sticks),
                new Pair("tambourine", R.string.tambourine),
                new Pair("tomFloor", R.string.tomFloor),
                new Pair("tomHigh", R.string.tomHigh),
                new Pair("tomLow", R.string.tomLow),
                new Pair("percussion", R.string.percussion)
        };

        // Pairs become map entries, with the first element as the key.
        this.labelIds = MapsKt.mapOf(labelIds);
    }

    @Override
    public final int getItemCount() {
        return this.pieceNames.size();
    }

    /**
     * Holders are recycled, so every view this method may change is reset first; otherwise a row
     * could keep the text, images or enabled state of the piece it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrumPieceViewHolder holder = (DrumPieceViewHolder) viewHolder;
        SeekBar slider = holder.slider;
        slider.setEnabled(true);
        TextView drumPieceName = holder.drumPieceName;
        drumPieceName.setText("");
        ImageView instrumentImage = holder.instrumentImage;
        instrumentImage.setVisibility(View.GONE);
        ImageView smallInstrumentImage = holder.smallInstrumentImage;
        smallInstrumentImage.setVisibility(View.GONE);
        List pieceNames = this.pieceNames;
        String pieceName = (String) pieceNames.get(position);
        // The slider's id is set to the row position.
        slider.setId(position);
        // A new listener is attached on every bind and replaces the one left by the holder's
        // previous piece.
        slider.setOnSeekBarChangeListener(new DrumPieceSeekListener(holder, this));
        String fileName = pieceName + ".png";
        String dirPath = "icons";
        // A piece with its own icon asset only gets the large image; its name text stays empty
        // because no label lookup happens on this path.
        if (MyApp.existsInAssets(fileName, dirPath)) {
            Uri uri = Uri.parse("file:///android_asset/icons/" + pieceName + ".png");
            instrumentImage.setVisibility(View.VISIBLE);
            Context appContext = MyApp.appContext;
            Glide.with(appContext).load(uri).into(instrumentImage);
        } else {
            // Takes the first three characters, so "pad1" to "pad7" all give "pad"; a shorter name
            // is returned whole.
            Object prefix = StringsKt.take(pieceName, 3);
            Map labelIds = this.labelIds;
            if ("pad".equals(prefix)) {
                PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                // Pads have no fixed identity: the kit maps the pad name to a position prefix, and
                // that prefix keys the drum-piece JSON whose entry names the pad's editGroup.
                String positionPrefix = jaltaRex.getPositionPrefix(pieceName);
                if (positionPrefix != null) {
                    Object settingsValue = PRJsonManagerKt.getDrumpiecesJson().get(positionPrefix);
                    String group = null;
                    // Any step that is missing, or of the wrong type (no prefix, no map entry, a
                    // non-string editGroup), leaves the text empty and both images hidden.
                    Map settings = settingsValue instanceof Map ? (Map) settingsValue : null;
                    if (settings != null) {
                        Object editGroup = settings.get("editGroup");
                        if (editGroup instanceof String) {
                            group = (String) editGroup;
                        }

                        if (group != null) {
                            Log.d("pwd DK", "pwd drumpieceName " + positionPrefix + " group " + group);
                            Integer labelId = (Integer) labelIds.get(group);
                            if (labelId != null) {
                                // A pad row shows its own name, then the group's label, for
                                // example "pad3" followed by the label for "snare"; a group
                                // missing from labelIds leaves the text empty but still shows the
                                // image.
                                drumPieceName.setText(pieceName + " " + MyApp.appContext.getString(labelId));
                            }
                            instrumentImage.setVisibility(View.VISIBLE);


                            // The kit's pieceImages gives an image base name per group; the small
                            // variant is loaded as "<name>_small.png" from the asset root, not
                            // from the icons folder.
                            String imageName = (String) jaltaRex.pieceImages.get(group);

                            if (imageName != null) {
                                Uri imageUri = Uri.parse("file:///android_asset/" + imageName + "_small" + ".png");
                                Context appContext = MyApp.appContext;
                                Glide.with(appContext).load(imageUri).into(instrumentImage);
                            } else {

                                Context appContext = MyApp.appContext;
                                // Groups without a pieceImages entry fall back to the generic
                                // small drum pad drawable.
                                Glide.with(appContext).load(R.drawable.drumpad_small).into(instrumentImage);
                            }
                        }
                    }
                }
            } else {
                // some pieces reuse the icon of a related piece as a small image
                switch (pieceName) {
                    // These four pieces get a small image taken from a related piece's icon with
                    // corners rounded by a radius of 10 pixels; every other piece leaves the small
                    // image hidden.
                    case "rideBell":
                        Uri uri = Uri.parse("file:///android_asset/icons/rideBow.png");
                        smallInstrumentImage.setVisibility(View.VISIBLE);
                        Context context2 = MyApp.appContext;
                        Glide.with(context2).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(smallInstrumentImage);
                        break;
                    case "closedHiHatLeft":
                        uri = Uri.parse("file:///android_asset/icons/openHiHatLeft.png");
                        smallInstrumentImage.setVisibility(View.VISIBLE);
                        context2 = MyApp.appContext;
                        Glide.with(context2).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(smallInstrumentImage);
                        break;
                    case "snareRim":
                        uri = Uri.parse("file:///android_asset/icons/snareLeft.png");
                        smallInstrumentImage.setVisibility(View.VISIBLE);
                        context2 = MyApp.appContext;
                        Glide.with(context2).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(smallInstrumentImage);
                        break;
                    case "snareStick":
                        uri = Uri.parse("file:///android_asset/icons/snareLeft.png");
                        smallInstrumentImage.setVisibility(View.VISIBLE);
                        context2 = MyApp.appContext;
                        Glide.with(context2).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(smallInstrumentImage);
                        break;
                }

                // The label is looked up by the exact piece name, so a piece that is not a key
                // (for example "crashLeft") keeps the empty text.
                Integer labelId = (Integer) labelIds.get(pieceName);
                if (labelId != null) {
                    drumPieceName.setText(MyApp.appContext.getString(labelId));
                }
            }
        }

        // Ordinal 0 shows the amplitude and ordinal 1 the tuning; any other ordinal leaves the
        // slider progress and value label as the recycled row last had them.
        int mode = MixerLowerMenuFragmentKt.getMixerMode().ordinal();
        TextView valueLabel = holder.valueLabel;

        if (mode != 0) {
            if (mode == 1) {
                PRJaltaRex jaltaRex = JaltaRexHolder.kit;
                // tuning in [-16, 16] is shown as a 0..100 slider position
                int tuning = (int) ((Double.parseDouble(jaltaRex.getSetting(jaltaRex.jaltarexStyle, (String) pieceNames.get(position), "userTuning").toString()) + 16.0) * 100
                        / 32.0);
                // A stored tuning of 4 gives (4 + 16) * 100 / 32 = 62.5, truncated to 62; the ends
                // -16 and 16 map to 0 and 100.
                slider.setProgress(tuning);
                valueLabel.setText(String.valueOf(tuning));
            }

        } else {
            PRJaltaRex jaltaRex = JaltaRexHolder.kit;
            // The stored amplitude is parsed from the setting's string form as a dB value, and
            // PRJaltaRex.dbToPercent turns it into the slider position.
            int amplitude = PRJaltaRex.dbToPercent(Double.parseDouble(jaltaRex.getSetting(jaltaRex.jaltarexStyle, (String) pieceNames.get(position), "userAmplitude").toString()));
            slider.setProgress(amplitude);
            valueLabel.setText(String.valueOf(amplitude));
        }


    }


    /**
     * The children are checked one by one, and id is updated before each lookup, so when a check
     * fails it still holds the id of the first view that is missing.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_mixer_list, parent, false);
        // find by id
        int id = R.id.drumPieceName;
        TextView drumPieceName = (TextView) ViewBindings.findChildViewById(itemView, R.id.drumPieceName);
        if (drumPieceName != null) {
            id = R.id.instrumentImageView;
            ImageView instrumentImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.instrumentImageView);
            if (instrumentImage != null) {
                id = R.id.slider;
                SeekBar slider = (SeekBar) ViewBindings.findChildViewById(itemView, R.id.slider);
                if (slider != null) {
                    id = R.id.smallIntrImageView;
                    ImageView smallIntrImageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.smallIntrImageView);
                    if (smallIntrImageView != null) {
                        id = R.id.valueLabel;
                        TextView valueLabel = (TextView) ViewBindings.findChildViewById(itemView, R.id.valueLabel);
                        if (valueLabel != null) {
                            // The binding is created only after all five children are found.
                            CellMixerListBinding binding = CellMixerListBinding.bind(itemView);
                            return new DrumPieceViewHolder(binding);
                        }
                    }
                }
            }
        }

        // Reaching here means a child lookup returned null; the resource name of the id it was
        // checking is put in the exception message.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
