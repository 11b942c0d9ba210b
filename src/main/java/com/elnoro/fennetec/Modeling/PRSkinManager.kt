/*
 * Manages the cymbal skins a user can edit, and turns a skin's base-color image into the texture
 * each cymbal model uses. Skin settings live as one JSON object under the "userCymbalSkins" key of
 * UserDefaults, mapping a skin name prefix to a map of settings; every read or write parses the
 * whole object and writes all of it back. A picked image is saved as
 * "<prefix>-material_BaseColor.png" in the app's private files. Applying it then goes through
 * adManager, which either shows a full-screen ad or is handed the pending reward at once. For
 * rendering, getCymbalRetouchedBaseColor stamps the logo text and rotates the image for its node
 * and model, and drawInCanvas then lays the result into fixed fractions of a 1024×1024 texture.
 */
package com.elnoro.fennetec.Modeling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnoro.fennetec.MyApp
import com.elnoro.fennetec.NotificationCenter
import com.elnoro.fennetec.NotificationType
import com.elnoro.fennetec.R
import com.elnoro.fennetec.UserDefaults
import com.elnoro.fennetec.managers.adManager
import com.elnoro.fennetec.managers.storeManager

import java.io.File
import java.io.IOException

class PRSkinManager {
        /**
         * Shared by all methods to convert the skin store to and from JSON. It has no custom
         * adapters, so untyped numbers read back from the store arrive as Double.
         */
        var gson = Gson()
        /**
         * Prefix of the skin being edited. createNewUserDefinedCymbalSkin sets it, and
         * handleNewImageSelected and saveAndApplyUserSkinImage build file names from it, so it
         * must be set before an image is picked.
         */
        var editingUserSkinNamePrefix = ""

        /**
         * Seeding runs on every construction but only writes when no skins are stored yet, so
         * later instances keep the user's edits.
         */
        init {
            Log.d("pwd DK", "pwd skinManager initialized")

            startUserCymbalSkinsSettings()
        }


        /**
         * The applied base color is cleared, and applying starts, only when the image was decoded
         * and written. On failure the user has already seen a toast and nothing else changes.
         */
        fun handleNewImageSelected(imageUri: Uri) {
            if (saveSelectedCymbalImage(imageUri, editingUserSkinNamePrefix)) {
                modelManager.clearCurrentBaseColorApplied()
                saveAndApplyUserSkinImage()
            }
        }

        /**
         * Returns true once the picked image has been decoded, passed through
         * MyApp.getSquaredBitmap and written as a PNG at quality 100 under the prefix's base-color
         * name, replacing any earlier file of that name. Any exception yields false.
         */
        fun saveSelectedCymbalImage(imageUri: Uri, skinNamePrefix: String): Boolean {
            val name = "$skinNamePrefix-material_BaseColor.png"
            try {
                val pfd = MyApp.appContext.contentResolver.openFileDescriptor(imageUri, "r")
                val inputStream: Bitmap = try {
                    BitmapFactory.decodeFileDescriptor(pfd?.fileDescriptor)
                } finally {
                    pfd?.close()
                }

                val bitmap = MyApp.getSquaredBitmap(inputStream)

                Log.d("pwd DK", "pwd imageBitmap.width ${inputStream.width} imageBitmap.height ${inputStream.height}")
                Log.d("pwd DK", "pwd resizedBitmap.width ${bitmap.width} imageBitmap.height ${bitmap.height}")

                // Writes into the app's private files directory, where deleteSkinSettings later
                // looks for the same name under filesDir.
                val outputStream = MyApp.appContext.openFileOutput(name, Context.MODE_PRIVATE)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // Save the compressed image to the output stream
                outputStream.close() // Close the output stream
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("pwd DK", "pwd error getting file $e")
                // The toast is posted to the main looper so the error can be shown even when this
                // runs on another thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(MyApp.appContext, "Error getting file", Toast.LENGTH_LONG).show()
                }
                return false
            }
        }

        /**
         * Records the pending reward on adManager before either branch runs, marking it as a
         * user-uploaded image for the current editing prefix. Users who are neither pro nor
         * subscribed see a full-screen ad first; all others get handlePendingReward(false)
         * straight away.
         */
        fun saveAndApplyUserSkinImage() {
            val name = "$editingUserSkinNamePrefix-material_BaseColor.png"

            adManager.pendingRewardType = "cymbalUserSkinSetting"
            adManager.pendingRewardUserSkinNamePrefix = editingUserSkinNamePrefix
            adManager.pendingRewardName = name
            adManager.pendingRewardIsUserUploaded = true

            if (!storeManager.isProVersion && !storeManager.isUserSubscribed) {
                adManager.showFullScreenAd()
            } else {
                adManager.handlePendingReward(false)
            }
        }


        /**
         * Clears the applied base color and then posts the change-skin notification through the
         * app context, so the clear happens before the post.
         */
        fun refreshCurrentSkin() {
            modelManager.clearCurrentBaseColorApplied()
            NotificationCenter.post(MyApp.appContext, NotificationType.didTapChangeJaltarexCymbalSkin)
        }

        /**
         * Seeds six preset skins only when no skin store exists yet; an existing store, even an
         * empty JSON object, is left alone. The presets point at bundled base-color and normal-map
         * names and set isUserUploaded to false, unlike images the user picks.
         */
        fun startUserCymbalSkinsSettings() {
            if (UserDefaults.string("userCymbalSkins") == null){
                val newCymbalSkin1: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_first4-material_BaseColor.png",
                    "isUserUploaded" to false,
                    "normalMap" to "clean_normal.png",
                    "isLogoOn" to true,
                    "logoLetters" to "DK",
                    "logoColor" to 0,
                    "imageComment" to "Try me! Edit me!"
                )
                val newCymbalSkin2: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_circle3-material_BaseColor.png",
                    "isUserUploaded" to false,
                    "normalMap" to "clean_normal.png",
                    "isLogoOn" to false,
                    "logoLetters" to "DK",
                    "logoColor" to 0,
                    "imageComment" to "Try me! Edit me! 2"
                )
                val newCymbalSkin3: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_wave2-material_BaseColor.png",
                    "isUserUploaded" to false,
                    "normalMap" to "galvanized_normal.png",
                    "isLogoOn" to true,
                    "logoLetters" to "DK\uFE0F",
                    "logoColor" to 0,
                    "imageComment" to "Try me! Edit me! 3"
                )
                val newCymbalSkin4: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_back5-material_BaseColor.jpg",
                    "isUserUploaded" to false,
                    "normalMap" to "plates_normal.png",
                    "isLogoOn" to true,
                    "logoLetters" to "I\u2764\uFE0FDK",
                    "logoColor" to 1,
                    "imageComment" to "Try me! Edit me! 4"
                )
                val newCymbalSkin5: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_leo-material_BaseColor.jpg",
                    "isUserUploaded" to false,
                    "normalMap" to "rocky_normal.png",
                    "isLogoOn" to true,
                    "logoLetters" to "DK\uFE0F",
                    "logoColor" to 0,
                    "imageComment" to "Try me! Edit me! 5"
                )
                val newCymbalSkin6: Map<String, Any> = mapOf(
                    "metallic" to 95,
                    "baseColorMap" to "userDefinedCymbalSkin_circle6-material_BaseColor.png",
                    "isUserUploaded" to false,
                    "normalMap" to "galvanized_normal.png",
                    "isLogoOn" to true,
                    "logoLetters" to "DK\uFE0F",
                    "logoColor" to 0,
                    "imageComment" to "Try me! Edit me! 6"
                )


                // Keys are the skin name prefixes that the other methods use to look up settings
                // and to build file names.
                val map: Map<String, Any> = mapOf(
                    "userDefinedCymbalSkin_1970-05-22-10:54:05" to newCymbalSkin1,
                    "userDefinedCymbalSkin_1970-05-22-10:54:04" to newCymbalSkin2,
                    "userDefinedCymbalSkin_1970-05-22-10:54:03" to newCymbalSkin3,
                    "userDefinedCymbalSkin_1970-05-22-10:54:02" to newCymbalSkin4,
                    "userDefinedCymbalSkin_1970-05-22-10:54:01" to newCymbalSkin5,
                    "userDefinedCymbalSkin_1970-05-22-10:54:00" to newCymbalSkin6)

                // Stored as one JSON object. Gson writes the Int values as JSON numbers, so
                // readers later see them as Double; for example, 95 comes back as 95.0.
                val usersSkinsJson = gson.toJson(map)
                UserDefaults.setString(usersSkinsJson, "userCymbalSkins")
                Log.d("pwd DK", "pwd skin userCymbalSkins started createNewUserDefinedCymbalSkin $map")
            }
        }

        /**
         * Creates a skin with default settings under a new prefix built from
         * MyApp.getFormattedDate(), makes it the skin being edited, and grants it as a reward
         * without an ad. If the prefix matches an existing one, that entry is replaced.
         */
        fun createNewUserDefinedCymbalSkin() {
            val dateString = MyApp.getFormattedDate()
            val userSkinNamePrefix = "userDefinedCymbalSkin_$dateString"
            editingUserSkinNamePrefix = userSkinNamePrefix
            // The text before the first underscore of the formatted date goes into the comment;
            // with no underscore, the whole string is used.
            val date = dateString.split("_")[0]

            val newCymbalSkin: Map<String, Any> = mapOf(
                "metallic" to 95,
                "baseColorMap" to "userDefinedCymbalSkin_wave2-material_BaseColor.png",
                "isUserUploaded" to false,
                "normalMap" to "clean_normal.png",
                "isLogoOn" to true,
                "logoLetters" to "DK",
                "logoColor" to 0,
                "imageComment" to "Skin $date"
            )

            val usersSkinsJson = UserDefaults.string("userCymbalSkins")
            if (usersSkinsJson != null) {
                // Parsed as a mutable map so the new entry can be added before the whole object is
                // written back.
                val userDefinedCymbalSkins = gson.fromJson<MutableMap<String, Any>>(usersSkinsJson, object : TypeToken<MutableMap<String, Any>>() {}.type)
                userDefinedCymbalSkins[userSkinNamePrefix] = newCymbalSkin
                val targetMap: Map<String, Any> = userDefinedCymbalSkins

                val json = gson.toJson(targetMap)

                UserDefaults.setString(json, "userCymbalSkins")
                print("pwd skin userCymbalSkins edited createNewUserDefinedCymbalSkin $targetMap")
            } else {
                val map: Map<String, Any> = mapOf(userSkinNamePrefix to newCymbalSkin)
                UserDefaults.setString(gson.toJson(map), "userCymbalSkins")
            }

            // Unlike saveAndApplyUserSkinImage, this path calls handlePendingReward directly,
            // whatever the pro or subscription status.
            adManager.pendingRewardType = "cymbalSkin"
            adManager.pendingRewardName = userSkinNamePrefix
            adManager.handlePendingReward(false)
        }

        /**
         * Reads one setting by parsing the whole store. Returns null when the store is missing,
         * when the prefix is absent or not an object, or when the key is absent. Numbers come back
         * as Double, so callers compare booleans with == true and cast colors with as? Double.
         */
        fun getUserSkinSetting(userSkinNamePrefix:String, key:String): Any? {
            val usersSkinsJson = UserDefaults.string("userCymbalSkins")
            if (usersSkinsJson != null) {
                val userDefinedCymbalSkins = gson.fromJson<Map<String, Any>>(usersSkinsJson, object : TypeToken<Map<String, Any>>() {}.type)

                val userDefinedCymbalSkin = (userDefinedCymbalSkins[userSkinNamePrefix] as? Map<String, Any>) ?: return null
                return userDefinedCymbalSkin[key]
            }
            return null
        }

        /**
         * Sets one key of one skin and writes the whole store back. When the store or the prefix
         * is missing it returns without creating anything, so new skins must come from
         * createNewUserDefinedCymbalSkin or the seeding.
         */
        fun updateUserDefinedSkin(userSkinNamePrefix:String, key:String, value: Any) {
            val usersSkinsJson = UserDefaults.string("userCymbalSkins")
            if (usersSkinsJson != null) {
                val userDefinedCymbalSkins = gson.fromJson<MutableMap<String, Any>>(usersSkinsJson, object : TypeToken<MutableMap<String, Any>>() {}.type)

                val userDefinedCymbalSkin = userDefinedCymbalSkins[userSkinNamePrefix] as? MutableMap<String, Any> ?: return
                userDefinedCymbalSkin[key] = value
                userDefinedCymbalSkins[userSkinNamePrefix] = userDefinedCymbalSkin
                UserDefaults.setString(gson.toJson(userDefinedCymbalSkins), "userCymbalSkins")
            }
        }

        /**
         * Removes the skin's entry, if any, and its saved PNG file. Removing an absent prefix
         * still rewrites the store unchanged, and a missing file is skipped.
         */
        fun deleteSkinSettings(skinNamePrefix: String) {
            val usersSkinsJson = UserDefaults.string("userCymbalSkins")
            if (usersSkinsJson != null) {
                val userDefinedCymbalSkins = gson.fromJson<MutableMap<String, Any>>(usersSkinsJson, object : TypeToken<MutableMap<String, Any>>() {}.type)
                userDefinedCymbalSkins.remove(skinNamePrefix)
                UserDefaults.setString(gson.toJson(userDefinedCymbalSkins), "userCymbalSkins")
                Log.d("pwd DK", "pwd skin userCymbalSkins deleted createNewUserDefinedCymbalSkin $userDefinedCymbalSkins")
            }

            try {
                // Only the PNG name written by saveSelectedCymbalImage is deleted.
                val path = File(MyApp.appContext.filesDir, "$skinNamePrefix-material_BaseColor.png")
                Log.d("pwd DK", "pwd fileList will delete at path ${path.path}")
                if (path.exists()) path.delete()
            } catch (e: IOException) {
                Log.d("pwd DK", "pwd error deleting file $skinNamePrefix-material_BaseColor.png")
            }
        }

    /**
     * Builds a model's base-color texture: draws the logo text if the skin enables it, rotates by
     * the angle for this node and model, then uses drawInCanvas to lay both the retouched image
     * and the untouched source into the model's regions. A null source gives null.
     */
    fun getCymbalRetouchedBaseColor(sourceBitmapInput: Bitmap?, nodeName: String, modelName: String, userSkinNamePrefix: String) : Bitmap? {
            if (sourceBitmapInput == null) return null
            var baseImage: Bitmap = sourceBitmapInput

            // The hi-hat bottom never gets a logo, whatever the skin says.
            val isHiHatBase = modelName == "hiHatBottom"
            val isLogoOn = getUserSkinSetting(userSkinNamePrefix, "isLogoOn") == true

            // Both logoLetters and logoColor must be present with the expected types, otherwise
            // the logo is skipped without notice. A logoColor of 0.0 maps to white text; any other
            // number maps to black.
            if (isLogoOn && !isHiHatBase) {
                (getUserSkinSetting(userSkinNamePrefix, "logoLetters") as? String)?.let { text ->
                    (getUserSkinSetting(userSkinNamePrefix, "logoColor") as? Double)?.let { colorIndex ->
                        baseImage = drawText(baseImage, text, colorIndex.toInt())
                    }
                }
            }

            // Rotation applies only when the "<node>_<model>" key is listed and nonzero. The float
            // is truncated, so crashLeft_crash16 at 22.5 rotates by 22 degrees and rideBow_ride20
            // at -22.5 by -22.
            baseImage.let { image ->
                cymbalsRotations["${nodeName}_$modelName"]?.let { rotationInDegree ->
                    if (rotationInDegree != 0f) {
                        baseImage = this.rotateBitmap(image, rotationInDegree.toInt())
                    }
                }
            }

            // The original source, without logo or rotation, is passed as the base image for the
            // model's second region.
            val iconLightTexture = drawInCanvas(baseImage, sourceBitmapInput, modelName)
            return iconLightTexture
        }

        /**
         * Normal maps get no logo or rotation. The same image fills both regions, so a model
         * without a base rect gets it only once.
         */
        fun getCymbalRetouchedNormalMap(sourceBitmapInput: Bitmap?, modelName: String) : Bitmap? {
            return if (sourceBitmapInput == null) null else drawInCanvas(sourceBitmapInput, sourceBitmapInput, modelName)
        }

        // Rotation in degrees applied to the skin, keyed by "<node>_<model>"
        var cymbalsRotations: Map<String, Float> = mapOf(
            "crashLeft_crash16" to 22.5f,
            "crashLeft_crash18" to -70f,
            "crashLeft_china16" to -110f,
            "crashLeft_splash14" to -110f,

            "splash_crash16" to 50f,
            "splash_crash18" to -55f,
            "splash_china16" to -100f,
            "splash_splash14" to -100f,

            "crashRight_crash16" to 27f,
            "crashRight_crash18" to -60f,
            "crashRight_china16" to -105f,
            "crashRight_splash14" to -105f,

            "rideBow_ride20" to -22.5f,

            "openHiHatLeft_hiHatTop" to -70f,
            "openHiHatRight_hiHatTop" to -55f
        )

        /**
         * Rotates about the image center into a new bitmap. Only 90 and 270 swap width and height;
         * any other angle, including every value in cymbalsRotations, keeps the source size. The
         * rotated corners are then clipped, and the uncovered corners stay transparent.
         */
        private fun rotateBitmap(bitmap: Bitmap, rotationAngleDegree: Int): Bitmap {
            val (w, h) = if (rotationAngleDegree == 90 || rotationAngleDegree == 270) {
                bitmap.height to bitmap.width
            } else bitmap.width to bitmap.height

            val resultBitmap = Bitmap.createBitmap(w, h, bitmap.config)
            val canvas = Canvas(resultBitmap)
            val sourceRect = Rect(0, 0, w, h)
            val matrix = Matrix()
            val centerX = sourceRect.exactCenterX()
            val centerY = sourceRect.exactCenterY()
            // The steps run in this order: move the source center to the origin, rotate there,
            // then move it to the output center. This turns the image in place rather than about
            // its top-left corner.
            matrix.postTranslate((-bitmap.width / 2).toFloat(), (-bitmap.height / 2).toFloat())
            matrix.postRotate(rotationAngleDegree.toFloat())
            matrix.postTranslate(centerX, centerY)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            canvas.drawBitmap(bitmap, matrix, paint)
            matrix.reset()

            return resultBitmap
        }

        // Target area per model as fractions of the texture: left, top, right, bottom
        var imageRects: Map<String, DoubleArray> = mapOf(
            "crash16" to doubleArrayOf(0.0, 0.5, 0.962, 1.0),
            "crash18" to doubleArrayOf(0.0, 0.42578125, 0.5, 1.0),
            "ride20" to doubleArrayOf(0.0, 0.4277, 0.5, 1.0),
            "china16" to doubleArrayOf(0.0, 0.0, 0.84425, 0.5),
            "splash14" to doubleArrayOf(0.0, 0.5, 0.96875, 1.0),
            "hiHatTop" to doubleArrayOf(0.0, 0.0, 0.5, 0.5),
            "hiHatBottom" to doubleArrayOf(0.0, 0.0, 0.5, 0.5)
        )

        // Area for the untouched base image, same layout as imageRects
        var imageBaseRects: Map<String, DoubleArray> = mapOf(
            "crash16" to doubleArrayOf(0.0, 0.0, 0.962, 0.5),
            "crash18" to doubleArrayOf(0.5, 0.42578125, 1.0, 1.0),
            "china16" to doubleArrayOf(0.0, 0.5, 0.84425, 1.0),
            "splash14" to doubleArrayOf(0.0, 0.0, 0.96875, 0.5),
            "hiHatBottom" to doubleArrayOf(0.0, 0.5, 0.5, 1.0)
        )

        /**
         * Returns a new 1024×1024 ARGB texture. imageToDraw is scaled into the model's imageRects
         * area, and baseImage, when given and listed, into its imageBaseRects area. Models missing
         * from imageRects get imageToDraw back unchanged.
         */
        fun drawInCanvas(imageToDraw: Bitmap, baseImage: Bitmap?, modelName: String): Bitmap {
            val paint = Paint().apply { isAntiAlias = true }

            imageRects[modelName]?.let { textureRect ->
                val canvasImage = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
                Canvas(canvasImage).run {
                    // For crash16 on 1024 pixels this area is left 0, top 512, right 985 (1024 ×
                    // 0.962 = 985.09, truncated), bottom 1024.
                    drawBitmap(
                        imageToDraw,
                        null,
                        Rect(
                            (width * textureRect[0]).toInt(),
                            (height * textureRect[1]).toInt(),
                            (width * textureRect[2]).toInt(),
                            (height * textureRect[3]).toInt()
                        ),
                        paint
                    )

                    if (baseImage != null) {
                        // ride20 and hiHatTop have no entry here, so their second region of the
                        // new bitmap stays transparent.
                        imageBaseRects[modelName]?.let { baseRect ->
                            drawBitmap(
                                baseImage,
                                null,
                                Rect(
                                    (width * baseRect[0]).toInt(),
                                    (height * baseRect[1]).toInt(),
                                    (width * baseRect[2]).toInt(),
                                    (height * baseRect[3]).toInt()
                                ),
                                paint
                            )
                        }
                    }
                }
                return canvasImage
            }
            return imageToDraw
        }

        /**
         * Draws the bitmap scaled to 1024×1024, then writes the text twice at the same spot: a
         * filled pass in the main color, then an outline pass in the contrasting color on top.
         */
        fun drawText (bitmap: Bitmap, text: String, colorInput: Int) : Bitmap {
            var strokeColor = Color.WHITE
            // A colorInput of 0 gives white text with a black outline of width 4; any other value
            // gives black text with a white outline of width 1.
            val colorHexCode = if (colorInput == 0) Color.WHITE.also {
                strokeColor = Color.BLACK
            } else Color.BLACK

            val textPaint = Paint().apply {
                color = colorHexCode
                typeface = ResourcesCompat.getFont(MyApp.appContext, R.font.bowlby_one_sc)
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
                textSize = 128f
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 0f
            }

            val canvasBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(canvasBitmap)
            val rect = Rect(0, 0, canvasBitmap.width, canvasBitmap.height)
            canvas.drawBitmap(bitmap, null, rect, textPaint)
            // The text is centered horizontally at x 512, with its baseline at 0.88 of the height,
            // about 901 pixels down.
            canvas.drawText(text, canvasBitmap.width * 0.5f, canvasBitmap.height * 0.88f, textPaint)


            // The same paint is reused for the outline, so its color, style and width must be
            // changed before the second drawText.
            textPaint.color = strokeColor
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = if (colorInput == 0) 4f else 1f
            canvas.drawText(text, canvasBitmap.width * 0.5f, canvasBitmap.height * 0.88f, textPaint)

            return canvasBitmap
        }


    }
