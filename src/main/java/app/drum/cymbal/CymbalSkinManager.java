/*
 * Turns a cymbal texture into the bitmap drawn on each model and keeps per-skin settings as JSON
 * in the "userCymbalSkins" preference. The main path is applyEffects. It first stamps logo
 * letters, read through getUserSkinValue, then rotates the image by the angle in skinRotations. It
 * then hands the result and the untouched original to drawSkin, which places both into a
 * 1024-by-1024 bitmap using textureRects and secondaryRects. createNewUserDefinedCymbalSkin and
 * setUserSkinValue each rewrite the whole preference. skinName is shared state that
 * createNewUserDefinedCymbalSkin sets and applySkin reads.
 */
package app.drum.cymbal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.elnoro.fennetec.MyApp;
import com.elnoro.fennetec.R;

import java.util.Map;

import com.elnoro.fennetec.managers.PRAdManager;
import com.elnoro.fennetec.managers.PRAdManagerKt;
import ads2.BillingHolder;
import ads2.BillingManager;

import app.AppContextProvider;

import app.ui.PreferencesStore;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * The constructor sets no fields; CymbalSkinDefaults assigns all of them, so use the shared
 * INSTANCE.
 */
public final class CymbalSkinManager {

    /**
     * Every read and write of the "userCymbalSkins" preference goes through this instance.
     */
    public Gson gson;

    /**
     * Maps "node_model" keys to Float angles in degrees; the value is cast to Float when read.
     */
    public Map skinRotations;
    /**
     * Maps a model name to a four-fraction region {left, top, right, bottom} for the processed
     * image.
     */
    public Map textureRects;
    /**
     * Same layout as textureRects, but for the original image; a model missing here gets only the
     * main region.
     */
    public Map secondaryRects;

    /**
     * Key of the skin being edited, which applySkin reports to the ad manager.
     */
    public String skinName;

    /**
     * Reads DrumSettings.scene and the application context, so both must be set up before this is
     * called.
     */
    public static void broadcastSkinChanged() {
        // The scene is re-skinned before the didTapChangeJaltarexCymbalSkin intent is sent, so
        // listeners see the new skin.
        DrumSettings.scene.clearDefaultSkins();
        LocalBroadcastManager.getInstance(AppContextProvider.getAppContext()).sendBroadcast(new Intent("didTapChangeJaltarexCymbalSkin"));
    }

    /**
     * Returns imageToDraw unchanged, and ignores originalImage, when modelName has no textureRects
     * entry. Otherwise it draws onto a new transparent 1024 × 1024 bitmap, multiplying each
     * fraction by 1024 and truncating.
     */
    public Bitmap drawSkin(Bitmap imageToDraw, Bitmap originalImage, String modelName) {
        Bitmap output = imageToDraw;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        double[] aCoordinates = (double[]) textureRects.get(modelName);
        if (aCoordinates != null) {
            output = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // A null source rect scales the whole image into the region. For ride20, 0.4277 × 1024
            // = 437.96 truncates to 437, giving Rect(0, 437, 512, 1024).
            canvas.drawBitmap(
                    imageToDraw,
                    null,
                    new Rect(
                            (int) (output.getWidth() * aCoordinates[0]),
                            (int) (output.getHeight() * aCoordinates[1]),
                            (int) (output.getWidth() * aCoordinates[2]),
                            (int) (output.getHeight() * aCoordinates[3])
                    ),
                    paint
            );
            if (originalImage != null) {
                double[] bCoordinates = (double[]) secondaryRects.get(modelName);
                if (bCoordinates != null) {
                    // Drawn second, so wherever the two regions overlap, the original image covers
                    // the processed one.
                    canvas.drawBitmap(
                            originalImage,
                            null,
                            new Rect(
                                    (int) (output.getWidth() * bCoordinates[0]),
                                    (int) (output.getHeight() * bCoordinates[1]),
                                    (int) (output.getWidth() * bCoordinates[2]),
                                    (int) (output.getHeight() * bCoordinates[3])
                            ),
                            paint
                    );
                }
            }
        }
        return output;
    }

    /**
     * Returns null for a null image. The logo step is skipped for hiHatBottom and whenever a
     * setting is missing or of another type. The rotation step is skipped when there is no angle
     * or the angle is zero. drawSkin always runs last.
     */
    public Bitmap applyEffects(Bitmap originalImage, String nodeName, String modelName, String userSkinNamePrefix) {
        if (originalImage != null) {
            Bitmap result = originalImage;
            if (!modelName.equals("hiHatBottom")) {
                // A missing or non-Boolean value counts as off.
                if (Boolean.TRUE.equals(getUserSkinValue(userSkinNamePrefix, "isLogoOn"))) {
                    Object logoLettersValue = getUserSkinValue(userSkinNamePrefix, "logoLetters");
                    String logoLetters = logoLettersValue instanceof String ? (String) logoLettersValue : null;
                    if (logoLetters != null) {
                        Object logoColorValue = getUserSkinValue(userSkinNamePrefix, "logoColor");
                        // Only a Double is accepted, so an Integer logoColor skips the logo.
                        Double d = logoColorValue instanceof Double ? (Double) logoColorValue : null;
                        if (d != null) {
                            // Truncated to an int. 0 gives white fill with a black outline; any
                            // other value gives black fill with a white outline.
                            int logoColor = (int) d.doubleValue();
                            int color = Color.BLACK;
                            int strokeColor = Color.WHITE;
                            if (logoColor == 0) {
                                color = Color.WHITE;
                                strokeColor = Color.BLACK;
                            }
                            Paint paint = new Paint();
                            paint.setColor(color);
                            Typeface typeface = null;
                            Context context = AppContextProvider.getAppContext();
                            // In a restricted context the typeface stays null and the Paint uses
                            // its default font.
                            if (!context.isRestricted()) {
                                typeface = ResourcesCompat.getFont(context, R.font.bowlby_one_sc);
                            }
                            paint.setTypeface(typeface);
                            paint.setTextAlign(Paint.Align.CENTER);
                            paint.setAntiAlias(true);
                            paint.setTextSize(128);
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint.setStrokeWidth(0);
                            // The source is stretched to fill 1024 × 1024 whatever its size, so
                            // the text position below is fixed.
                            result = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(result);
                            canvas.drawBitmap(
                                    originalImage,
                                    null,
                                    new Rect(0, 0, result.getWidth(), result.getHeight()),
                                    paint
                            );
                            // The text is centred at x 512 with its baseline at 0.88 × 1024 =
                            // 901.12.
                            canvas.drawText(
                                    logoLetters,
                                    (float) (result.getWidth() * 0.5),
                                    (float) (result.getHeight() * 0.88),
                                    paint
                            );
                            // This second pass draws only the outline over the filled letters: 4
                            // pixels wide for white letters, 1 pixel for black.
                            paint.setColor(strokeColor);
                            paint.setStyle(Paint.Style.STROKE);
                            if (logoColor == 0) {
                                paint.setStrokeWidth(4);
                            } else {
                                paint.setStrokeWidth(1);
                            }
                            canvas.drawText(
                                    logoLetters,
                                    (float) (result.getWidth() * 0.5),
                                    (float) (result.getHeight() * 0.88),
                                    paint
                            );
                        }
                    }
                }
            }
            // Rotate by the angle configured for this node and model, swapping sides for quarter turns
            Float rotationValue = (Float) skinRotations.get(nodeName + "_" + modelName);
            if (rotationValue != null) {
                float rotationDegree = rotationValue;
                if (rotationDegree != 0) {
                    // Truncation turns 22.5 into 22. None of the stored angles is 90 or 270, so
                    // the output keeps the source size.
                    int rotDegree = (int) rotationDegree;
                    int newWidth = result.getWidth();
                    int newHeight = result.getHeight();
                    if (rotDegree == 90 || rotDegree == 270) {
                        int temp = newHeight;
                        newHeight = newWidth;
                        newWidth = temp;
                    }
                    Bitmap rotatedBitmap = Bitmap.createBitmap(newWidth, newHeight, result.getConfig());
                    Canvas canvas = new Canvas(rotatedBitmap);
                    Rect rect = new Rect(0, 0, newWidth, newHeight);
                    Matrix matrix = new Matrix();
                    float px = rect.exactCenterX();
                    float py = rect.exactCenterY();
                    // Shifts the centre to the origin (−512 for a 1024 width, by integer
                    // division), rotates about it, then moves it to the new bitmap's centre.
                    matrix.postTranslate(-result.getWidth() / 2, -result.getHeight() / 2);
                    matrix.postRotate(rotDegree);
                    matrix.postTranslate(px, py);
                    canvas.drawBitmap(
                            result,
                            matrix,
                            new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG)
                    );
                    matrix.reset();
                    result = rotatedBitmap;
                }
            }
            // The original goes in as received, unrotated and without the logo, for the secondary
            // region.
            return drawSkin(result, originalImage, modelName);
        } else {
            return null;
        }
    }

    /**
     * Reads and parses the whole preference on each call. Returns null when the preference is
     * missing, when the entry is absent or not a Map, or when the key is absent; values keep
     * whatever type Gson produced.
     */
    public Object getUserSkinValue(String userSkinNamePrefix, String key) {
        String value = PreferencesStore.getString("userCymbalSkins");
        if (value != null) {
            Map map = gson.fromJson(value, new CymbalMapTypeToken().getType());
            Object userSkinObject = map.get(userSkinNamePrefix);
            if (userSkinObject instanceof Map) {
                Map userSkinMap = (Map) userSkinObject;
                return userSkinMap.get(key);
            }
        }
        return null;
    }

    /**
     * For skinName "userDefinedCymbalSkin_X", the reward name becomes
     * "userDefinedCymbalSkin_X-material_BaseColor.png".
     */
    public void applySkin() {
        String baseColorMap = skinName + "-material_BaseColor.png";
        PRAdManager adManager = PRAdManagerKt.getAdManager();
        // The pending fields are set before either branch, so both reward paths see the same
        // values.
        adManager.setPendingRewardType("cymbalUserSkinSetting");
        adManager.setPendingRewardUserSkinNamePrefix(skinName);
        adManager.setPendingRewardName(baseColorMap);
        adManager.setPendingRewardIsUserUploaded(true);
        BillingManager billingManager = BillingHolder.INSTANCE;
        // A banned user, or a restore in progress, gets the reward handled at once with false and
        // no ad.
        if (!billingManager.userBanned && !billingManager.restoreInProgress) {
            adManager.showFullScreenAd();
        } else {
            adManager.handlePendingReward(false);
        }
    }

    /**
     * Adds a user skin with the default settings under userDefinedCymbalSkin_<date and time>, makes
     * it the skin being edited and hands it to the ad manager's reward handling as "cymbalSkin".
     * Two skins created within the same second share one entry.
     */
    public void createNewUserDefinedCymbalSkin() {
        String dateString = MyApp.getFormattedDate();
        String userSkinNamePrefix = "userDefinedCymbalSkin_" + dateString;
        skinName = userSkinNamePrefix;
        // The comment keeps the day, the text before the first "_".
        String date = dateString.split("_")[0];
        // The entry is built first, so it can be added to an existing list or to a new one.
        Map newCymbalSkin = MapsKt.mapOf(
                new Pair("metallic", 95),
                new Pair("baseColorMap", "userDefinedCymbalSkin_wave2-material_BaseColor.png"),
                new Pair("isUserUploaded", false),
                new Pair("normalMap", "clean_normal.png"),
                new Pair("isLogoOn", true),
                new Pair("logoLetters", "DK"),
                new Pair("logoColor", 0),
                new Pair("imageComment", "Skin " + date)
        );
        // When a list is stored, the new entry is added to it, replacing any entry with the same
        // key. Otherwise a one-entry map is written.
        String usersSkinsJson = PreferencesStore.getString("userCymbalSkins");
        if (usersSkinsJson != null) {
            Map userDefinedCymbalSkins = gson.fromJson(usersSkinsJson, new CymbalMapTypeToken().getType());
            userDefinedCymbalSkins.put(userSkinNamePrefix, newCymbalSkin);
            PreferencesStore.setString(gson.toJson(userDefinedCymbalSkins), "userCymbalSkins");
        } else {
            PreferencesStore.setString(gson.toJson(MapsKt.mapOf(new Pair(userSkinNamePrefix, newCymbalSkin))), "userCymbalSkins");
        }
        // The reward is handled straight away with false; no ad is shown on this path.
        PRAdManager adManager = PRAdManagerKt.getAdManager();
        adManager.setPendingRewardType("cymbalSkin");
        adManager.setPendingRewardName(userSkinNamePrefix);
        adManager.handlePendingReward(false);
    }

    /**
     * The value comes before the key in the arguments. Nothing is written when the preference is
     * missing or when the entry is not a mutable map.
     */
    public void setUserSkinValue(String userSkinNamePrefix, Object value, String key) {
        String json = PreferencesStore.getString("userCymbalSkins");
        if (json != null) {
            // Parses every stored skin, so the write below serializes and rewrites all of them,
            // not only this entry.
            Map loadedUserSkins = gson.fromJson(json, new DrumMapTypeToken().getType());
            Object userSkinObject = loadedUserSkins.get(userSkinNamePrefix);
            if (TypeIntrinsics.isMutableMap(userSkinObject)) {
                Map userSkinMap = (Map) userSkinObject;
                if (userSkinMap != null) {
                    // Replaces any earlier value for the key, or adds the key if it was absent.
                    userSkinMap.put(key, value);
                    loadedUserSkins.put(userSkinNamePrefix, userSkinMap);
                    // setString takes the JSON first and the preference name second.
                    PreferencesStore.setString(
                            gson.toJson(loadedUserSkins),
                            "userCymbalSkins"
                    );
                }
            }
        }
    }
}
