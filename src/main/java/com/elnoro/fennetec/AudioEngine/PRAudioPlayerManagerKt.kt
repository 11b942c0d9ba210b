/*
 * Holds the single app-wide PRAudioPlayerManager that other code reaches through
 * audioPlayerManager.
 */
package com.elnoro.fennetec.AudioEngine

var audioPlayerManager = PRAudioPlayerManager()
