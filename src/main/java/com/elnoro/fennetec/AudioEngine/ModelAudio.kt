/*
 * Plain holder for one audio item's text metadata and album-art Uri, with every value nullable and
 * null until set. Each public property below reads and writes the matching a-prefixed field, so
 * both names always share one storage slot.
 */
package com.elnoro.fennetec.AudioEngine

import android.net.Uri

class ModelAudio {

    /**
     * These fields are public vars too, so code can bypass the properties, and a write through
     * either name is seen by the other.
     */
    var aTitle: String?                = null
    var aAlbum: String?                = null
    var aArtist: String?               = null
    var aPath: String?                 = null
    var aFileName: String?             = null
    var aAlbumArtUri: Uri?             = null

    var title: String?
        get()         = aTitle
        set(title)    { aTitle = title             }

    var album: String?
        get()         = aAlbum
        set(album)    { aAlbum = album             }

    var artist: String?
        get()         = aArtist
        set(artist)   { aArtist = artist           }

    var path: String?
        get()         = aPath
        set(path)     { aPath = path               }

    var fileName: String?
        get()         = aFileName
        set(fileName) { aFileName = fileName       }

    var albumArtUri: Uri?
        get()         = aAlbumArtUri
        set(uri)      { aAlbumArtUri = uri         }

}
