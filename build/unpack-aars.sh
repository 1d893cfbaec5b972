#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aars (test ones to target/test-aars) on
# the class path, and runs Debian's aapt over the app's and the AARs' resources: it writes R for the
# app and for each library package, and the resource package that Robolectric reads.
set -eu
target=$1
framework_res=$2
res=(-S src/main/res)
packages=()
unpack() { # unpack AAR CLASSES-FOLDER
  local dir=$target/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(grep -o ' package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-classes"; done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework_res" \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
