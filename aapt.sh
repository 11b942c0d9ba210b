#!/bin/bash
# Android resources and AAR classes for the Maven build. Run by exec-maven-plugin (generate-sources)
# after maven-dependency-plugin has copied every AAR dependency to target/aar/. Needs Debian's
# aapt and android-framework-res (API 29), unzip and javac.
set -euo pipefail
T=${1:-$PWD/target} FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "aapt.sh: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
S=() P=(); [ -d src/main/res ] && S=(-S src/main/res); [ -d src/main/assets ] && S+=(-A src/main/assets -0 filamat -0 ktx -0 glb)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"; rm "$a"  # copied again next build: no stale versions
  # aapt 1 knows neither <id name=..>, nor a format on an android: attr, nor android:lStar (API 31);
  # android_lStar keeps the R field name ColorStateListItem_android_lStar that androidx.core reads
  [ -d "$d"/res ] && find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' -e '/name="android:/s/ format="[^"]*"//' \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes; done
  [ -d "$d"/res ] && S+=(-S "$d"/res)
  [ -s "$d"/R.txt ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml "${S[@]}" \
  -J $T/r -F $T/app.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
