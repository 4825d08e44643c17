#!/usr/bin/env bash
# Compiles the app's res with aapt2 and links it over the libraries' compiled res (android-libs) against Debian's
# framework-res.apk: writes the R classes (the app's package, com.facebook and every library package with resources)
# and target/resources.ap_, which Robolectric loads.
set -euo pipefail
base=$1 target=$2 framework=$3
libs=$base/android-libs/target
mkdir -p "$target/r-flata" "$target/generated-sources/r"
rm -f "$target/r-flata/app.flata"
aapt2 compile --dir "$base/src/main/res" -o "$target/r-flata/app.flata"
args=()
for f in "$libs"/flata/*.flata; do args+=(-R "$f"); done
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${args[@]}" -R "$target/r-flata/app.flata" -A "$base/src/main/assets" \
  --min-sdk-version 21 --target-sdk-version 34 \
  --java "$target/generated-sources/r" --extra-packages "$(cat "$libs/extra-packages.txt"):com.facebook" \
  -o "$target/resources.ap_"
