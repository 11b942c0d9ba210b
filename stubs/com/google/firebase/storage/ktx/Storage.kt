// Stand-in for the Kotlin extension com.google.firebase.storage.ktx.storage (firebase-storage, not
// served): the local storage of FirebaseStorage.getInstance().
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
