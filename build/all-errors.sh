#!/bin/bash
# Compiles every source (src/main/java, stubs/, R made afresh by aapt from src/main/res) at once and prints
# every error: bash build/all-errors.sh > /tmp/errors.txt
# Uses its own temporary folder, so that several can run at once.
cd "$(dirname "$0")/.."
[ -f app/target/classpath.txt ] || mvn -q compile -Dmaven.main.skip=true >&2
out=$(mktemp -d)
if ! bash build/aapt.sh "$PWD" "$out/t" /usr/share/android-framework-res/framework-res.apk > "$out/aapt.txt" 2>&1; then
  echo "AAPT FAILED (R is missing below):"; cat "$out/aapt.txt"
fi
find src/main/java stubs "$out/t/generated-sources/r" -name '*.java' 2>/dev/null > "$out/sources.txt"
javac -proc:none -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 \
  -cp "$(cat app/target/classpath.txt)" -d "$out/classes" @"$out/sources.txt" 2>&1
rm -rf "$out"
