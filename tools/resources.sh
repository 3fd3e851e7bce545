#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks each AAR dependency's classes
# into target/classes, compiles their resources and src/main/res with aapt2 into
# target/resources.ap_ with the R classes of the app and of every library package, and writes the
# test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aapt2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/flat" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
packages=(com.selrono.noventatres)
links=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
  fi
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    [ -f "$out/flat/$name.flata" ] || "$aapt2" compile --dir "$dir/res" -o "$out/flat/$name.flata"
    links+=(-R "$out/flat/$name.flata")
  fi
done
rm -f "$out/flat/app.flata"
"$aapt2" compile --dir "$base/src/main/res" -o "$out/flat/app.flata"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
"$aapt2" link --auto-add-overlay -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${links[@]}" -R "$out/flat/app.flata" -o "$out/resources.ap_" \
  --java "$out/generated-sources/r" --custom-package com.obnolia.ja26tl --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.obnolia.ja26tl
PROPS
