#!/bin/bash
# Called by Maven (generate-sources) with the JDK's folder: builds the dbssmtur asset from
# src/main/sql with sqlite3 and MianActivity's native library with gcc into target/native, unpacks the AAR dependencies listed by
# maven-dependency-plugin, puts their classes on the class path (target/classes,
# or target/test-classes for test-only AARs), compiles all resources with aapt v1
# into target/resources.ap_ + R.java, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v sqlite3 >/dev/null || [ ! -f "$FW" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip sqlite3 >/dev/null
fi
T=target
rm -rf $T/assets && mkdir -p $T/assets $T/native
sqlite3 $T/assets/dbssmtur < src/main/sql/dbssmtur.sql
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" -o $T/native/libnative-lib.so src/main/cpp/native-lib.c
rm -rf $T/aar $T/generated-sources/r
# Remove the classes extracted by the previous run (the versions may have changed).
[ -f $T/aar-files.txt ] && (cd $T && xargs -d '\n' rm -f < aar-files.txt); rm -f $T/aar-files.txt
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
IFS=: read -ra main < <(cat $T/aars-main.txt; echo)
IFS=: read -ra all < <(cat $T/aars-test.txt; echo)
res=() pkgs=()
for f in "${all[@]}"; do
  [ -n "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  dest=$T/test-classes
  for m in "${main[@]}"; do [ "$m" = "$f" ] && dest=$T/classes; done
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    files=$(unzip -Z1 "$j" 2>/dev/null | grep -v '/$' || true)   # empty for resource-only AARs
    [ -n "$files" ] || continue
    unzip -q -o "$j" -d "$dest"
    sed "s#^#${dest#$T/}/#" <<<"$files" >> $T/aar-files.txt
  done
  if [ $dest = $T/classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res[@]}" -A $T/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenvotia.ssmphrasebookrutr
PROPS
