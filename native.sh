#!/bin/bash
# The app's native libraries for the JVM (tests and the start command find them through
# java.library.path): libfennetec.so, the audio engine (src/main/cpp) with the audio-device
# stand-in (stubs/audio_device.c), and an empty libfilament-utils-jni.so (MainActivity loads
# both). Run by exec-maven-plugin (generate-sources) with the build folder as $1. Needs gcc.
set -euo pipefail
T=${1:-$PWD/target}/native
J=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$T"
gcc -O2 -shared -fPIC -I"$J/include" -I"$J/include/linux" -o "$T/libfennetec.so" \
  src/main/cpp/fennetec.c stubs/audio_device.c -lm -lpthread
gcc -shared -fPIC -x c /dev/null -o "$T/libfilament-utils-jni.so"
