#!/usr/bin/env bash
# Unpacks each AAR in $1: its classes.jar (and libs/*.jar) into the class folder $2, its res/ into
# $2/aar-res/<package>/res, where <package> is the AAR manifest's package (aapt's --extra-packages).
set -euo pipefail
src=$1; out=$2
mkdir -p "$out/aar-res"
for aar in "$src"/*.aar; do
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$out/aar-res/$pkg"
    cp -r "$tmp/res" "$out/aar-res/$pkg/"
  fi
  rm -rf "$tmp"
done
