#!/bin/bash
# Android build steps Maven has no plugin for here: puts the classes of each AAR on the class
# path, links the resources with aapt (R.java for the app and for every AAR with resources) and
# hands the resource APK and manifest to Robolectric.
# Usage: build/android.sh <framework-res.apk> <build directory>   (run by Maven from the project root)
set -euo pipefail
FRAMEWORK=$1
T=$2
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (androidx.test:monitor, which Robolectric needs)
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  d=$T/aar/x/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/test-classes
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages $EXTRA} \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r -F $T/resources.ap_

# the checked-in cn.jalvano.charging.Manifest stands for the one aapt writes for <permission>
rm -f $T/generated-sources/r/cn/jalvano/charging/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
