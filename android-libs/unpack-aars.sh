#!/usr/bin/env bash
# Unpacks every AAR copied to target/aar-files: its classes go into target/classes (so this module's jar carries them),
# its res is compiled by aapt2 into target/flata/<name>.flata, and the packages of the AARs that have resources are
# listed in target/extra-packages.txt for the app's R classes.
set -euo pipefail
target=$1
cd "$target"
rm -rf aars flata && mkdir -p aars flata classes
packages=()
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "aars/$name"
  [ -f "aars/$name/classes.jar" ] && unzip -q -o "aars/$name/classes.jar" -d classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  for lib in "aars/$name"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
  if [ -s "aars/$name/R.txt" ] && [ -d "aars/$name/res" ]; then
    aapt2 compile --dir "aars/$name/res" -o "flata/$name.flata"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$name/AndroidManifest.xml" | head -1)")
  fi
done
(IFS=:; echo "${packages[*]}") > extra-packages.txt
