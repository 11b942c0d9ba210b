/*
 * Exposes one shared PRRecordingManager instance as a mutable top-level variable.
 */
package com.elnoro.fennetec.AudioEngine

var recordingManager = PRRecordingManager()
