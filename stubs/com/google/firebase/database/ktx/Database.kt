// Stand-in for the Kotlin extension com.google.firebase.database.ktx.database (firebase-database,
// not served): the local database of FirebaseDatabase.getInstance().
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
