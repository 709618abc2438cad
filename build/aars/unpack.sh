#!/bin/bash
# Unpacks every AAR in $1/aar: its classes (and libs/*.jar) into $1/classes, its res/ into $1/aar-res/<name>/res.
set -e
out="$1"
rm -rf "$out/aar-res"
mkdir -p "$out/classes" "$out/aar-res"
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$out/aar-x/$name"
  rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out/classes" -x "META-INF/*" || [ $? = 11 ]; }
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    rm -rf "$out/aar-res/$name"; mkdir -p "$out/aar-res/$name"
    cp -r "$tmp/res" "$out/aar-res/$name/res"
    [ -f "$tmp/AndroidManifest.xml" ] && cp "$tmp/AndroidManifest.xml" "$out/aar-res/$name/"
  fi
done
