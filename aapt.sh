#!/bin/bash
# Android resources with Debian's aapt (run by the pom): puts each unpacked AAR's classes on the class path,
# writes R.java for android.jhpj.com and for each library package, the resources apk, and the
# test_config.properties through which Robolectric loads them.
# usage: aapt.sh BUILD_DIR FRAMEWORK_RES_APK
set -e
B=$1; FW=$2
cd "$(dirname "$0")"
AARS=$B/aars
mkdir -p "$AARS" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
for a in "$B"/aar-files/*.aar "$B"/aar-files-test/*.aar; do
  d=$AARS/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for j in "$B"/aar-files/*.aar; do
  j=$AARS/$(basename "$j" .aar)/classes.jar
  [ -f "$j" ] && unzip -qqo "$j" -d "$B/classes"
done
for d in "$B"/aar-files-test/*.aar; do rm -rf "$AARS/$(basename "$d" .aar)/res"; done
RES="-S src/main/res"
[ -d stubs/res ] && RES="$RES -S stubs/res"
PKGS=com.scwang.smartrefresh.layout
for d in "$AARS"/*; do
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -I "$FW" \
  -J "$B/generated-sources/r" --extra-packages "$PKGS" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=android.jhpj.com
PROPS
